package com.renmenex.myshopi.utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Network interceptor that adds the account session token to the headers of the request
 */
final class TokenInterceptor implements Interceptor {

    /**
     * Holds no state, so one shared instance can be added to every client that needs the token.
     */
    private static final Interceptor INSTANCE = new TokenInterceptor();

    private TokenInterceptor() {
    }

    public static Interceptor getInstance() {
        return INSTANCE;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return AppModule.attachToken(chain);
    }
}
