package com.renmenex.myshopi.di.network;

import com.renmenex.myshopi.callbacks2.AppCallbacks;
import com.renmenex.myshopi.callbacks2.NoOpAppCallbacks;

/**
 * Dagger module providing the network {@link AppCallbacks}.
 */
public class NetworkModule {

    public NetworkModule() {
        // No-Op
    }

    /**
     * Returns a new NoOpAppCallbacks on every call, so no instance is shared between injections.
     */
    AppCallbacks createNetwork() {
        return new NoOpAppCallbacks();
    }
}
