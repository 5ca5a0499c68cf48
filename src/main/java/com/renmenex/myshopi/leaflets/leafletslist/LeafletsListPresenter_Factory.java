/*
 * Builds a LeafletsListPresenter from eight providers and then runs its members injector, which
 * links the presenter to its view. Each get resolves all eight providers again and returns a new
 * presenter; nothing is cached. Providers and constructor arguments pair up by position. Several
 * field names do not match the types they carry, such as preferencesProvider for AppCallbacks and
 * serviceProvider for EventTracker, so edits should follow the types.
 */
package com.renmenex.myshopi.leaflets.leafletslist;

import com.renmenex.myshopi.account.common.AccountService;
import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.callbacks2.AppCallbacks;
import com.renmenex.myshopi.helpers.DataHelper;
import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;
import com.renmenex.myshopi.leaflets.common.models.Leaflet2;
import com.renmenex.myshopi.leaflets.common.views.LeafletContract;
import com.renmenex.myshopi.preferences.AppPreferences;

import java.util.List;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class LeafletsListPresenter_Factory implements Factory<LeafletsListPresenter> {
    /**
     * Runs on every presenter this factory returns, after the constructor.
     */
    private final MembersInjector<LeafletsListPresenter> presenterMembersInjector;
    /**
     * Supplies the first constructor argument, the view; on this screen that is the fragment.
     */
    private final Provider<LeafletContract.Presenter> viewProvider;
    private final Provider<List<Leaflet2>> leafletsProvider;
    /**
     * Supplies the AppPreferences argument, named settings in the presenter.
     */
    private final Provider<AppPreferences> configProvider;
    private final Provider<DataHelper> helperProvider;
    /**
     * Supplies the LeafletApi argument, named repository in the presenter.
     */
    private final Provider<LeafletApi> repositoryProvider;
    /**
     * Supplies the AccountService argument, named accountManager in the presenter.
     */
    private final Provider<AccountService> sessionProvider;
    /**
     * Supplies the AppCallbacks argument, named favoritesTracker in the presenter.
     */
    private final Provider<AppCallbacks> preferencesProvider;
    /**
     * Supplies the EventTracker argument, named analytics in the presenter.
     */
    private final Provider<EventTracker> serviceProvider;

    public LeafletsListPresenter_Factory(
            MembersInjector<LeafletsListPresenter> presenterMembersInjector,
            Provider<LeafletContract.Presenter> viewProvider,
            Provider<List<Leaflet2>> leafletsProvider,
            Provider<AppPreferences> configProvider,
            Provider<DataHelper> helperProvider,
            Provider<LeafletApi> repositoryProvider,
            Provider<AccountService> sessionProvider,
            Provider<AppCallbacks> preferencesProvider,
            Provider<EventTracker> serviceProvider) {
        // Asserts are checked only when assertions are enabled; otherwise a null provider is
        // stored and fails at the first get.
        assert presenterMembersInjector != null;
        this.presenterMembersInjector = presenterMembersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert leafletsProvider != null;
        this.leafletsProvider = leafletsProvider;
        assert configProvider != null;
        this.configProvider = configProvider;
        assert helperProvider != null;
        this.helperProvider = helperProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public LeafletsListPresenter get() {
        // Arguments are resolved left to right, and the first provider that throws stops
        // construction. The members injector runs on the finished object, so attachView sees
        // every field set.
        return MembersInjectors.injectMembers(
                presenterMembersInjector,
                new LeafletsListPresenter(
                        viewProvider.get(),
                        leafletsProvider.get(),
                        configProvider.get(),
                        helperProvider.get(),
                        repositoryProvider.get(),
                        sessionProvider.get(),
                        preferencesProvider.get(),
                        serviceProvider.get()));
    }

    /**
     * Static entry point used by the component, with the same parameters in the same order as the
     * constructor.
     */
    public static Factory<LeafletsListPresenter> create(
            MembersInjector<LeafletsListPresenter> presenterMembersInjector,
            Provider<LeafletContract.Presenter> viewProvider,
            Provider<List<Leaflet2>> leafletsProvider,
            Provider<AppPreferences> configProvider,
            Provider<DataHelper> helperProvider,
            Provider<LeafletApi> repositoryProvider,
            Provider<AccountService> sessionProvider,
            Provider<AppCallbacks> preferencesProvider,
            Provider<EventTracker> serviceProvider) {
        return new LeafletsListPresenter_Factory(
                presenterMembersInjector,
                viewProvider,
                leafletsProvider,
                configProvider,
                helperProvider,
                repositoryProvider,
                sessionProvider,
                preferencesProvider,
                serviceProvider);
    }

    /**
     * Same as get, so each call also builds a new presenter and calls attachView again.
     */
    public LeafletsListPresenter providePresenter() {
        return get();
    }
}
