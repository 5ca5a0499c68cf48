package com.renmenex.myshopi.utils;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Network interceptor that adds the device information to the headers of the request
 */
final class DeviceInterceptor implements Interceptor {

    /**
     * Kept for as long as the client lives, so it should be a long-lived context such as the
     * application, not an activity.
     */
    private final Context context;

    private DeviceInterceptor(Context context) {
        this.context = context;
    }

    public static Interceptor create(Context context) {
        return new DeviceInterceptor(context);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return AppModule.attachDeviceHeader(context, chain);
    }
}
