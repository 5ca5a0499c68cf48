package com.renmenex.myshopi.leaflets.nearby;

import com.renmenex.myshopi.account.common.AccountService;
import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.callbacks2.AppCallbacks;
import com.renmenex.myshopi.helpers.DataHelper;
import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.utils.PreferencesHelper;

/**
 * Creates a new LeafletsPresenter on every b() call and pulls each dependency from its provider at
 * that moment; nothing is cached.
 */
public final class PresenterFactory implements a.a.b_2<LeafletsPresenter> {
    private final a.b_2<LeafletsPresenter> presenterMembersInjector;
    private final javax.a.a_2<LeafletsContract.View2> viewProvider;
    private final javax.a.a_2<AppPreferences> serviceProvider;
    private final javax.a.a_2<DataHelper> helpersProvider;
    private final javax.a.a_2<LeafletApi> commonProvider;
    private final javax.a.a_2<AccountService> accountProvider;
    private final javax.a.a_2<AppCallbacks> prefsProvider;
    private final javax.a.a_2<PreferencesHelper> utilsProvider;
    private final javax.a.a_2<EventTracker> analyticsProvider;

    public PresenterFactory(
            a.b_2<LeafletsPresenter> presenterMembersInjector,
            javax.a.a_2<LeafletsContract.View2> viewProvider,
            javax.a.a_2<AppPreferences> serviceProvider,
            javax.a.a_2<DataHelper> helpersProvider,
            javax.a.a_2<LeafletApi> commonProvider,
            javax.a.a_2<AccountService> accountProvider,
            javax.a.a_2<AppCallbacks> prefsProvider,
            javax.a.a_2<PreferencesHelper> utilsProvider,
            javax.a.a_2<EventTracker> analyticsProvider) {
        // These asserts run only with assertions enabled. Without them, a null dependency provider
        // fails at its first b() call in providePresenter.
        assert presenterMembersInjector != null;
        this.presenterMembersInjector = presenterMembersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
        assert helpersProvider != null;
        this.helpersProvider = helpersProvider;
        assert commonProvider != null;
        this.commonProvider = commonProvider;
        assert accountProvider != null;
        this.accountProvider = accountProvider;
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
        assert utilsProvider != null;
        this.utilsProvider = utilsProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public LeafletsPresenter b() {
        return providePresenter();
    }

    /**
     * Arguments must follow LeafletsPresenter's constructor order. serviceProvider supplies the
     * AppPreferences and analyticsProvider the EventTracker, so the field names do not mark the
     * types.
     */
    public LeafletsPresenter providePresenter() {
        return a.a.c_2.a(
                presenterMembersInjector,
                new LeafletsPresenter(
                        viewProvider.b(),
                        serviceProvider.b(),
                        helpersProvider.b(),
                        commonProvider.b(),
                        accountProvider.b(),
                        prefsProvider.b(),
                        utilsProvider.b(),
                        analyticsProvider.b()));
    }

    /**
     * Static entry point used by LeafletsComponent; it takes the same argument order as the
     * constructor.
     */
    public static a.a.b_2<LeafletsPresenter> create(
            a.b_2<LeafletsPresenter> presenterMembersInjector,
            javax.a.a_2<LeafletsContract.View2> viewProvider,
            javax.a.a_2<AppPreferences> serviceProvider,
            javax.a.a_2<DataHelper> helpersProvider,
            javax.a.a_2<LeafletApi> commonProvider,
            javax.a.a_2<AccountService> accountProvider,
            javax.a.a_2<AppCallbacks> prefsProvider,
            javax.a.a_2<PreferencesHelper> utilsProvider,
            javax.a.a_2<EventTracker> analyticsProvider) {
        return new PresenterFactory(
                presenterMembersInjector,
                viewProvider,
                serviceProvider,
                helpersProvider,
                commonProvider,
                accountProvider,
                prefsProvider,
                utilsProvider,
                analyticsProvider);
    }
}
