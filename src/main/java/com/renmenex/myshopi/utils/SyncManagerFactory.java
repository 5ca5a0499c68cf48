package com.renmenex.myshopi.utils;

import android.content.Context;

import com.renmenex.myshopi.analytics.azure.AzureApiClient;
import com.renmenex.myshopi.analytics.azure.AzureLogger;
import com.renmenex.myshopi.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Use SyncManagerFactory.create to create an instance
 */
public final class SyncManagerFactory implements Factory<AzureLogger> {

    /**
     * Adapts AppModule.provideSyncManager to a Provider and keeps no state beyond the module and
     * its three upstream providers.
     */
    private final AppModule module;

    private final Provider<Context> contextProvider;
    private final Provider<AppPreferences> settingsProvider;
    private final Provider<AzureApiClient> syncOptionsProvider;

    public SyncManagerFactory(
            AppModule module,
            Provider<Context> contextProvider,
            Provider<AppPreferences> settingsProvider,
            Provider<AzureApiClient> syncOptionsProvider) {
        // These asserts run only when assertions are enabled; otherwise a null argument shows up
        // later as a failure in get().
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert syncOptionsProvider != null;
        this.syncOptionsProvider = syncOptionsProvider;
    }

    @Override
    public AzureLogger get() {
        // The three providers are asked on every call, in parameter order, and nothing is cached
        // here, so each call builds a new AzureAnalyticsLogger. A null result throws
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideSyncManager(contextProvider.get(), settingsProvider.get(), syncOptionsProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Creates a new instance for the provided {@link AppModule} and its required dependency.
     *
     * @param module               the {@link AppModule}
     * @param contextProvider      the required dependency
     * @param settingsProvider     the required dependency
     * @param syncOptionsProvider  the required dependency
     * @returns the instance such that all invocations of {@link #get} return a reference the
     * {@link AzureLogger} instance provided by the {@link AppModule#provideSyncManager} method.
     */
    public static Factory<AzureLogger> create(
            AppModule module,
            Provider<Context> contextProvider,
            Provider<AppPreferences> settingsProvider,
            Provider<AzureApiClient> syncOptionsProvider) {
        return new SyncManagerFactory(module, contextProvider, settingsProvider, syncOptionsProvider);
    }
}
