/*
 * Dagger MembersInjector that fills three fields of a Tab_Fragments: analytics from the
 * EventTracker provider, cashbackRepository from the CashbackCache provider and dataService from
 * the BadgeCounter provider. Each injectMembers call asks each provider again, so whether
 * instances are shared depends on the providers.
 */
package com.renmenex.myshopi.shoppinglist.activities.helpers;

import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.cashbacks.cache.CashbackCache;
import com.renmenex.myshopi.utils.BadgeCounter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabFragmentsMembersInjector implements MembersInjector<Tab_Fragments> {

    private final Provider<EventTracker> apiProvider;
    private final Provider<CashbackCache> cashbackManagerProvider;
    private final Provider<BadgeCounter> appUtilsProvider;

    /**
     * The asserts run only when assertions are enabled; otherwise a null provider is stored and
     * fails at its first injection.
     */
    public TabFragmentsMembersInjector(Provider<EventTracker> apiProvider, Provider<CashbackCache> cashbackManagerProvider, Provider<BadgeCounter> appUtilsProvider) {
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert cashbackManagerProvider != null;
        this.cashbackManagerProvider = cashbackManagerProvider;
        assert appUtilsProvider != null;
        this.appUtilsProvider = appUtilsProvider;
    }

    public static MembersInjector<Tab_Fragments> create(Provider<EventTracker> apiProvider, Provider<CashbackCache> cashbackManagerProvider, Provider<BadgeCounter> appUtilsProvider) {
        return new TabFragmentsMembersInjector(apiProvider, cashbackManagerProvider, appUtilsProvider);
    }

    @Override
    public void injectMembers(Tab_Fragments instance) {
        // A null instance is rejected with a NullPointerException before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.analytics = apiProvider.get();
        instance.cashbackRepository = cashbackManagerProvider.get();
        instance.dataService = appUtilsProvider.get();
    }
}
