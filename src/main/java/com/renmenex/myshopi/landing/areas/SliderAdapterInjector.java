package com.renmenex.myshopi.landing.areas;

import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.cashbacks.cache.CashbackCache;
import com.renmenex.myshopi.helpers.network.NetworkChecker;

/**
 * Fills PromotionArea's package-visible fields from three providers, matched by type rather than
 * by the providers' names.
 */
public final class SliderAdapterInjector implements a.b_2<PromotionArea> {
    private final javax.a.a_2<EventTracker> apiProvider;
    private final javax.a.a_2<NetworkChecker> preferencesProvider;
    private final javax.a.a_2<CashbackCache> cashbackRepositoryProvider;

    public SliderAdapterInjector(javax.a.a_2<EventTracker> apiProvider, javax.a.a_2<NetworkChecker> preferencesProvider, javax.a.a_2<CashbackCache> cashbackRepositoryProvider) {
        super();
        // The asserts only run when assertions are enabled. Otherwise a null provider goes
        // unnoticed until injection.
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert cashbackRepositoryProvider != null;
        this.cashbackRepositoryProvider = cashbackRepositoryProvider;
    }

    public static a.b_2<PromotionArea> create(javax.a.a_2<EventTracker> apiProvider, javax.a.a_2<NetworkChecker> preferencesProvider, javax.a.a_2<CashbackCache> cashbackRepositoryProvider) {
        return new SliderAdapterInjector(apiProvider, preferencesProvider, cashbackRepositoryProvider);
    }

    @Override
    public void a(PromotionArea instance) {
        // A null instance is rejected before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The EventTracker goes to analytics, the NetworkChecker to connectivity and the
        // CashbackCache to cashbackRepository.
        instance.analytics = this.apiProvider.b();
        instance.connectivity = this.preferencesProvider.b();
        instance.cashbackRepository = this.cashbackRepositoryProvider.b();
    }
}
