package com.renmenex.myshopi.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/**
 * Reads strings, colors and integers from the application resources, so presenters do not need
 * a Context.
 */
public class PreferencesHelper {

    private final Context context;

    public PreferencesHelper(Context context) {
        this.context = context;
    }

    public String getString(int resId) {
        return context.getString(resId);
    }

    public String getString(int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }

    public int getColor(int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public int getInteger(int resId) {
        return context.getResources().getInteger(resId);
    }

}
