/*
 * Supplies the SdkInitializer, always a new B4sSdkInitializer bound to the given Application.
 */
package com.renmenex.myshopi.modules.sdk;

import android.app.Application;

public class SdkModule {

    SdkInitializer provideInitializer(Application application) {
        return new B4sSdkInitializer(application);
    }
}
