/*
 * Sets the four service fields of a StorePresenter from Dagger providers. The create factory and
 * the constructor keep one Provider per field. injectMembers then calls get on each provider and
 * assigns the result straight to the fields, which StorePresenter keeps package-visible for this
 * purpose.
 */
package com.renmenex.myshopi.storelocator.presenter;

import com.renmenex.myshopi.account.common.AccountService;
import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;
import com.renmenex.myshopi.storelocator.data.RetailerRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class StorePresenter_MembersInjector implements MembersInjector<StorePresenter> {
    private final Provider<LeafletApi> leafletServiceProvider;
    private final Provider<AccountService> accountManagerProvider;
    private final Provider<RetailerRepository> storeServiceProvider;
    private final Provider<EventTracker> analyticsProvider;

    public StorePresenter_MembersInjector(
            Provider<LeafletApi> leafletServiceProvider,
            Provider<AccountService> accountManagerProvider,
            Provider<RetailerRepository> storeServiceProvider,
            Provider<EventTracker> analyticsProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
        // stored and fails later, in injectMembers.
        assert leafletServiceProvider != null;
        this.leafletServiceProvider = leafletServiceProvider;
        assert accountManagerProvider != null;
        this.accountManagerProvider = accountManagerProvider;
        assert storeServiceProvider != null;
        this.storeServiceProvider = storeServiceProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<StorePresenter> create(
            Provider<LeafletApi> leafletServiceProvider,
            Provider<AccountService> accountManagerProvider,
            Provider<RetailerRepository> storeServiceProvider,
            Provider<EventTracker> analyticsProvider) {
        return new StorePresenter_MembersInjector(
                leafletServiceProvider, accountManagerProvider, storeServiceProvider, analyticsProvider);
    }

    @Override
    public void injectMembers(StorePresenter instance) {
        // A null target is rejected at once with a clear message, before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get is called again on every injection, so whether instances are shared depends on each
        // provider's scope.
        instance.leafletService = leafletServiceProvider.get();
        instance.accountManager = accountManagerProvider.get();
        instance.storeService = storeServiceProvider.get();
        instance.analytics = analyticsProvider.get();
    }
}
