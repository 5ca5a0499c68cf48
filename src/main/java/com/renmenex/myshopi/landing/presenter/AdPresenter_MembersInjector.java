/*
 * Dagger members injector that fills AdPresenter's adConfig, userSettings and connectivity fields,
 * which are package-private so this class in the same package can assign them directly.
 */
package com.renmenex.myshopi.landing.presenter;

import com.renmenex.myshopi.helpers.DataHelper;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.utils.OneShotFlag;

import dagger.MembersInjector;

public final class AdPresenter_MembersInjector implements MembersInjector<AdPresenter> {
    private final javax.inject.Provider<DataHelper> helpersProvider;
    private final javax.inject.Provider<AppPreferences> settingsProvider;
    private final javax.inject.Provider<OneShotFlag> connectivityProvider;

    public AdPresenter_MembersInjector(
            javax.inject.Provider<DataHelper> helpersProvider,
            javax.inject.Provider<AppPreferences> settingsProvider,
            javax.inject.Provider<OneShotFlag> connectivityProvider
    ) {
        // Assertions run only when enabled, so with them off a null provider surfaces as a
        // NullPointerException in injectMembers.
        assert helpersProvider != null;
        this.helpersProvider = helpersProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert connectivityProvider != null;
        this.connectivityProvider = connectivityProvider;
    }

    public static MembersInjector<AdPresenter> create(
            javax.inject.Provider<DataHelper> helpersProvider,
            javax.inject.Provider<AppPreferences> settingsProvider,
            javax.inject.Provider<OneShotFlag> connectivityProvider
    ) {
        return new AdPresenter_MembersInjector(helpersProvider, settingsProvider, connectivityProvider);
    }

    @Override
    public void injectMembers(AdPresenter instance) {
        // Fails fast on a null target before any provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection calls every provider's get(), so what each presenter receives depends on
        // how those bindings are scoped.
        instance.adConfig = helpersProvider.get();
        instance.userSettings = settingsProvider.get();
        instance.connectivity = connectivityProvider.get();
    }
}
