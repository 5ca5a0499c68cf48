/*
 * Dagger members injector for Import_Promo_Activity. injectMembers takes one value from each of
 * its two providers and stores them in the activity's analytics and cashbackManager fields.
 * parseData reads cashbackManager on a worker thread, so injection has to run before the
 * activity's super.onCreate starts that thread.
 */
package com.renmenex.myshopi.shoppinglist.activities.imports;

import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.cashbacks.cache.CashbackCache;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PromoImportInjector implements MembersInjector<Import_Promo_Activity> {
    private final Provider<EventTracker> analyticsProvider;
    private final Provider<CashbackCache> cashbackManagerProvider;

    /**
     * The assertions run only when Java assertions are enabled. Otherwise a null provider surfaces
     * only when injectMembers calls get.
     */
    public PromoImportInjector(Provider<EventTracker> analyticsProvider, Provider<CashbackCache> cashbackManagerProvider) {
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert cashbackManagerProvider != null;
        this.cashbackManagerProvider = cashbackManagerProvider;
    }

    public static MembersInjector<Import_Promo_Activity> create(Provider<EventTracker> analyticsProvider, Provider<CashbackCache> cashbackManagerProvider) {
        return new PromoImportInjector(analyticsProvider, cashbackManagerProvider);
    }

    @Override
    public void injectMembers(Import_Promo_Activity instance) {
        // A null activity raises NullPointerException before either provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.analytics = analyticsProvider.get();
        instance.cashbackManager = cashbackManagerProvider.get();
    }

}
