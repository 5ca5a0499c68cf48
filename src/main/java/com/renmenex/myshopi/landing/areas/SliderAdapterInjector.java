/*
 * Fills a PromotionArea's injected fields from three Dagger providers. Each provider is read by
 * the type it supplies, not by its parameter name: the EventTracker provider sets analytics, the
 * NetworkChecker provider sets connectivity, and the CashbackCache provider sets
 * cashbackRepository. The constructor stores the providers, and injectMembers asks each of them
 * for an instance every time it runs.
 */
package com.renmenex.myshopi.landing.areas;

import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.cashbacks.cache.CashbackCache;
import com.renmenex.myshopi.helpers.network.NetworkChecker;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SliderAdapterInjector implements MembersInjector<PromotionArea> {
    private final Provider<EventTracker> apiProvider;
    private final Provider<NetworkChecker> preferencesProvider;
    private final Provider<CashbackCache> cashbackRepositoryProvider;

    public SliderAdapterInjector(Provider<EventTracker> apiProvider, Provider<NetworkChecker> preferencesProvider, Provider<CashbackCache> cashbackRepositoryProvider) {
        super();
        // These asserts run only when assertions are enabled. Otherwise a null provider is stored
        // and fails later, at injectMembers.
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert cashbackRepositoryProvider != null;
        this.cashbackRepositoryProvider = cashbackRepositoryProvider;
    }

    public static MembersInjector<PromotionArea> create(Provider<EventTracker> apiProvider, Provider<NetworkChecker> preferencesProvider, Provider<CashbackCache> cashbackRepositoryProvider) {
        return new SliderAdapterInjector(apiProvider, preferencesProvider, cashbackRepositoryProvider);
    }

    @Override
    public void injectMembers(PromotionArea instance) {
        // A null target is rejected with an explicit message before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called on every injection, so whether two PromotionAreas share an instance
        // depends on how each provider is bound.
        instance.analytics = this.apiProvider.get();
        instance.connectivity = this.preferencesProvider.get();
        instance.cashbackRepository = this.cashbackRepositoryProvider.get();
    }
}
