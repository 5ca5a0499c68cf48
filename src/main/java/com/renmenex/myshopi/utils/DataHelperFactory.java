package com.renmenex.myshopi.utils;

import android.content.Context;

import com.renmenex.myshopi.database.dao.ParameterDao;
import com.renmenex.myshopi.helpers.DataHelper;
import com.renmenex.myshopi.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Use DataHelperFactory.create to create an instance
 */
public final class DataHelperFactory implements Factory<DataHelper> {

    /**
     * Adapts AppModule.provideDataHelper to a Provider; the DataHelper it yields is a
     * DeviceFeatureFlags.
     */
    private final AppModule module;

    private final Provider<Context> contextProvider;
    private final Provider<ParameterDao> configProvider;
    private final Provider<AppPreferences> settingsProvider;

    public DataHelperFactory(AppModule module,
                             Provider<Context> contextProvider,
                             Provider<ParameterDao> configProvider,
                             Provider<AppPreferences> settingsProvider) {
        // Asserts run only when enabled, so in normal runs a null provider fails at get() instead.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert configProvider != null;
        this.configProvider = configProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public DataHelper get() {
        // Order is context, config, settings to match provideDataHelper; AnalyticsTrackerFactory
        // takes settings before config, so argument lists should not be copied between them. Every
        // call builds a new DeviceFeatureFlags.
        return Preconditions.checkNotNull(
                module.provideDataHelper(contextProvider.get(), configProvider.get(), settingsProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Creates a new instance for the provided {@link AppModule} and its required dependency.
     *
     * @param module           the {@link AppModule}
     * @param contextProvider  the required dependency
     * @param configProvider   the required dependency
     * @param settingsProvider the required dependency
     * @returns the instance such that all invocations of {@link #get} return a reference the
     * {@link DataHelper} instance provided by the {@link AppModule#provideDataHelper} method.
     */
    public static Factory<DataHelper> create(AppModule module,
                                             Provider<Context> contextProvider,
                                             Provider<ParameterDao> configProvider,
                                             Provider<AppPreferences> settingsProvider) {
        return new DataHelperFactory(module, contextProvider, configProvider, settingsProvider);
    }
}
