package com.renmenex.myshopi.utils;

import android.content.Context;

import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.database.dao.ParameterDao;
import com.renmenex.myshopi.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Use AnalyticsTrackerFactory.create to create an instance
 */
public final class AnalyticsTrackerFactory implements Factory<EventTracker> {

    /**
     * Adapts AppModule.provideAnalyticsTracker to a Provider, holding the module and three
     * upstream providers.
     */
    private final AppModule module;

    private final Provider<Context> contextProvider;
    private final Provider<AppPreferences> settingsProvider;
    private final Provider<ParameterDao> configProvider;

    public AnalyticsTrackerFactory(
            AppModule module,
            Provider<Context> contextProvider,
            Provider<AppPreferences> settingsProvider,
            Provider<ParameterDao> configProvider) {
        // Asserts run only when assertions are enabled; in normal runs a null provider fails at
        // get() instead.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert configProvider != null;
        this.configProvider = configProvider;
    }

    @Override
    public EventTracker get() {
        // Argument order is context, settings, config, matching provideAnalyticsTracker. Each call
        // creates a new Google Analytics tracker from the stored tracking ID and a new
        // GoogleEventTracker; nothing is cached here.
        return Preconditions.checkNotNull(
                module.provideAnalyticsTracker(contextProvider.get(), settingsProvider.get(), configProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Creates a new instance for the provided {@link AppModule} and its required dependency.
     *
     * @param module                   the {@link AppModule}
     * @param contextProvider          the required dependency
     * @param settingsProvider         the required dependency
     * @param configProvider           the required dependency
     * @returns the instance such that all invocations of {@link #get} return a reference the
     * {@link EventTracker} instance provided by the {@link AppModule#provideAnalyticsTracker} method.
     */
    public static Factory<EventTracker> create(
            AppModule module,
            Provider<Context> contextProvider,
            Provider<AppPreferences> settingsProvider,
            Provider<ParameterDao> configProvider) {
        return new AnalyticsTrackerFactory(module, contextProvider, settingsProvider, configProvider);
    }
}
