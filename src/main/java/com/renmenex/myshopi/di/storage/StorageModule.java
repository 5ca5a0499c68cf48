package com.renmenex.myshopi.di.storage;

import com.renmenex.myshopi.callbacks.Callback;
import com.renmenex.myshopi.callbacks.NoOpCallback;

/**
 * Dagger module providing the storage {@link Callback}.
 */
public class StorageModule {
    public StorageModule() {
        // No-Op
    }

    /**
     * Returns a new NoOpCallback on every call, so no instance is shared between injections.
     */
    Callback createStorage() {
        return new NoOpCallback();
    }
}
