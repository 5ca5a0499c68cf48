/*
 * Creates a new FavoritesPresenter on each get(). It pulls the view contract and six app-level
 * services from their providers and passes them to the presenter constructor in that order. It
 * then runs the members injector on the new instance before returning it. In
 * LeafletsOffersComponentImpl that injector is FavoritesPresenterMembersInjector, whose run
 * attaches the presenter to its view.
 */
package com.renmenex.myshopi.leaflets.favorites;

import com.renmenex.myshopi.account.common.AccountService;
import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.callbacks2.AppCallbacks;
import com.renmenex.myshopi.helpers.DataHelper;
import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;
import com.renmenex.myshopi.leaflets.common.views.LeafletContract;
import com.renmenex.myshopi.preferences.AppPreferences;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FavoritesPresenterFactory implements Factory<FavoritesPresenter> {
    /**
     * Applied to each presenter after construction, because member injection needs the finished
     * instance.
     */
    private final MembersInjector<FavoritesPresenter> membersInjector;
    /**
     * Supplies the fragment-side view contract that the presenter receives as its view.
     */
    private final Provider<LeafletContract.Presenter> viewProvider;
    /**
     * In the component this is backed by AppComponent2.settings().
     */
    private final Provider<AppPreferences> preferencesProvider;
    private final Provider<DataHelper> dataHelperProvider;
    /**
     * In the component this is backed by AppComponent2.leafletRepository().
     */
    private final Provider<LeafletApi> leafletApiProvider;
    private final Provider<AccountService> accountServiceProvider;
    private final Provider<AppCallbacks> appCallbacksProvider;
    private final Provider<EventTracker> eventTrackerProvider;

    /**
     * Each assert is checked only when the JVM runs with assertions enabled. Without them a null
     * provider is stored and fails with a NullPointerException on the first get().
     */
    public FavoritesPresenterFactory(MembersInjector<FavoritesPresenter> membersInjector, Provider<LeafletContract.Presenter> viewProvider, Provider<AppPreferences> preferencesProvider, Provider<DataHelper> dataHelperProvider, Provider<LeafletApi> leafletApiProvider, Provider<AccountService> accountServiceProvider, Provider<AppCallbacks> appCallbacksProvider, Provider<EventTracker> eventTrackerProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert dataHelperProvider != null;
        this.dataHelperProvider = dataHelperProvider;
        assert leafletApiProvider != null;
        this.leafletApiProvider = leafletApiProvider;
        assert accountServiceProvider != null;
        this.accountServiceProvider = accountServiceProvider;
        assert appCallbacksProvider != null;
        this.appCallbacksProvider = appCallbacksProvider;
        assert eventTrackerProvider != null;
        this.eventTrackerProvider = eventTrackerProvider;
    }

    @Override
    public FavoritesPresenter get() {
        // Every call queries all providers afresh in constructor order, so each presenter gets
        // whatever instances the providers return at that moment. MembersInjectors.injectMembers
        // returns the same instance after injecting it.
        return MembersInjectors.injectMembers(
                membersInjector,
                new FavoritesPresenter(
                        viewProvider.get(),
                        preferencesProvider.get(),
                        dataHelperProvider.get(),
                        leafletApiProvider.get(),
                        accountServiceProvider.get(),
                        appCallbacksProvider.get(),
                        eventTrackerProvider.get()));
    }

    /**
     * Static entry point used by LeafletsOffersComponentImpl.initialize; it forwards its arguments
     * unchanged to the constructor and returns the result typed as Factory.
     */
    public static Factory<FavoritesPresenter> create(MembersInjector<FavoritesPresenter> membersInjector, Provider<LeafletContract.Presenter> viewProvider, Provider<AppPreferences> preferencesProvider, Provider<DataHelper> dataHelperProvider, Provider<LeafletApi> leafletApiProvider, Provider<AccountService> accountServiceProvider, Provider<AppCallbacks> appCallbacksProvider, Provider<EventTracker> eventTrackerProvider) {
        return new FavoritesPresenterFactory(
                membersInjector,
                viewProvider,
                preferencesProvider,
                dataHelperProvider,
                leafletApiProvider,
                accountServiceProvider,
                appCallbacksProvider,
                eventTrackerProvider);
    }
}
