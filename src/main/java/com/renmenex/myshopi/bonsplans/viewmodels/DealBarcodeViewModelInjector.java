/*
 * A Dagger MembersInjector for DealBarcodeViewModel. It holds one Provider for each injectable
 * field and, on each injectMembers call, fills the card API, analytics tracker and loyalty-card
 * DAO fields of the given instance from those providers.
 */
package com.renmenex.myshopi.bonsplans.viewmodels;

import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.database.dao.LoyaltyCardDao;
import com.renmenex.myshopi.loyaltycards.common.api.FidallApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DealBarcodeViewModelInjector implements MembersInjector<DealBarcodeViewModel> {
    private final Provider<FidallApi> cardRepositoryProvider;
    private final Provider<EventTracker> analyticsProvider;
    private final Provider<LoyaltyCardDao> loyaltyCardManagerProvider;

    public DealBarcodeViewModelInjector(
            Provider<FidallApi> cardRepositoryProvider,
            Provider<EventTracker> analyticsProvider,
            Provider<LoyaltyCardDao> loyaltyCardManagerProvider) {
        // Java evaluates these asserts only when assertions are enabled at runtime. Otherwise a
        // null provider is stored as is and fails later, on its first get() call.
        assert cardRepositoryProvider != null;
        this.cardRepositoryProvider = cardRepositoryProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert loyaltyCardManagerProvider != null;
        this.loyaltyCardManagerProvider = loyaltyCardManagerProvider;
    }

    public static MembersInjector<DealBarcodeViewModel> create(
            Provider<FidallApi> cardRepositoryProvider,
            Provider<EventTracker> analyticsProvider,
            Provider<LoyaltyCardDao> loyaltyCardManagerProvider) {
        // A static factory that simply forwards the three providers to the constructor.
        return new DealBarcodeViewModelInjector(cardRepositoryProvider, analyticsProvider, loyaltyCardManagerProvider);
    }

    @Override
    public void injectMembers(DealBarcodeViewModel instance) {
        // Fails fast with a clear message instead of failing on the first field assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call to injectMembers asks every provider again. Whether the instance gets a new
        // object or a shared one depends on how the provider is bound.
        instance.cardRepository = cardRepositoryProvider.get();
        instance.analytics = analyticsProvider.get();
        instance.loyaltyCardManager = loyaltyCardManagerProvider.get();
    }
}
