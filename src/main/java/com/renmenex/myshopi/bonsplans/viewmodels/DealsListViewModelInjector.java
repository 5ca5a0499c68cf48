/*
 * A Dagger MembersInjector for DealsListViewModel. It holds providers for the deals repository,
 * the card API, the analytics tracker and the loyalty-card DAO. On each injectMembers call it
 * assigns one value from each provider to the matching package-private field of the given
 * instance, and the view model relies on all four of those fields being set.
 */
package com.renmenex.myshopi.bonsplans.viewmodels;

import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.bonsplans.repositories.DealsRepository;
import com.renmenex.myshopi.database.dao.LoyaltyCardDao;
import com.renmenex.myshopi.loyaltycards.common.api.FidallApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DealsListViewModelInjector implements MembersInjector<DealsListViewModel> {
    private final Provider<DealsRepository> dealsRepositoryProvider;
    private final Provider<FidallApi> loyaltyCardRepositoryProvider;
    private final Provider<EventTracker> analyticsProvider;
    private final Provider<LoyaltyCardDao> loyaltyCardManagerProvider;

    public DealsListViewModelInjector(
            Provider<DealsRepository> dealsRepositoryProvider,
            Provider<FidallApi> loyaltyCardRepositoryProvider,
            Provider<EventTracker> analyticsProvider,
            Provider<LoyaltyCardDao> loyaltyCardManagerProvider) {
        // These asserts are checked only when Java assertions are enabled. In a normal run a null
        // provider is stored and fails when get() is first called during injection.
        assert dealsRepositoryProvider != null;
        this.dealsRepositoryProvider = dealsRepositoryProvider;
        assert loyaltyCardRepositoryProvider != null;
        this.loyaltyCardRepositoryProvider = loyaltyCardRepositoryProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert loyaltyCardManagerProvider !=null;
        this.loyaltyCardManagerProvider = loyaltyCardManagerProvider;
    }

    public static MembersInjector<DealsListViewModel> create(
            Provider<DealsRepository> dealsRepositoryProvider,
            Provider<FidallApi> loyaltyCardRepositoryProvider,
            Provider<EventTracker> analyticsProvider,
            Provider<LoyaltyCardDao> loyaltyCardManagerProvider) {
        // A static factory that passes the four providers, in the same order, to the constructor.
        return new DealsListViewModelInjector(dealsRepositoryProvider, loyaltyCardRepositoryProvider, analyticsProvider, loyaltyCardManagerProvider);
    }

    @Override
    public void injectMembers(DealsListViewModel instance) {
        // Rejects a null target with an explicit NullPointerException before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each provider is queried again on every injection. Whether a new or a shared object
        // comes back depends on its binding.
        instance.dealsRepository = dealsRepositoryProvider.get();
        instance.loyaltyCardRepository = loyaltyCardRepositoryProvider.get();
        instance.analytics = analyticsProvider.get();
        instance.loyaltyCardManager = loyaltyCardManagerProvider.get();
    }
}
