package com.renmenex.myshopi.utils;

import android.content.Context;

import com.renmenex.myshopi.helpers.network.NetworkChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Use StorageFactory.create to create an instance
 */
public final class StorageFactory implements Factory<NetworkChecker> {

    /**
     * Adapts AppModule.provideStorage, which despite its name yields a NetworkChecker.
     */
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public StorageFactory(AppModule module, Provider<Context> contextProvider) {
        // Asserts run only when enabled; a null argument otherwise fails at get().
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public NetworkChecker get() {
        // Builds a new NetworkChecker from the provided context on every call.
        return Preconditions.checkNotNull(module.provideStorage(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Creates a new instance for the provided {@link AppModule} and its required dependency.
     *
     * @param module                   the {@link AppModule}
     * @param contextProvider          the required dependency
     * @returns the instance such that all invocations of {@link #get} return a reference the
     * {@link NetworkChecker} instance provided by the {@link AppModule#provideStorage} method.
     */
    public static Factory<NetworkChecker> create(AppModule module, Provider<Context> contextProvider) {
        return new StorageFactory(module, contextProvider);
    }
}
