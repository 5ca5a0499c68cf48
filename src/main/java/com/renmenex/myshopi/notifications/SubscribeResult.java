/*
 * Gson-mapped subscribe reply. Success means PushInformationsResult equals 1; a reply without that
 * key leaves the int at 0, which counts as failure.
 */
package com.renmenex.myshopi.notifications;

import android.support.annotation.Keep;

@Keep
public class SubscribeResult
{
    @com.google.gson.annotations.SerializedName("PushInformationsResult")
    private int mStatusCode;

    public boolean isSuccess()
    {
        return mStatusCode == 1;
    }
}
