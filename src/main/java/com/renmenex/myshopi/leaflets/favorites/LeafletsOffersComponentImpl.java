/*
 * Wires the favourites screen's object graph by hand. A Builder collects the FavoritesModule and
 * the app-wide AppComponent2, build() checks that both are set, and initialize creates each
 * provider once, in dependency order. Module-backed factories supply the view contract and the
 * adapter, while the nested provider classes read six services from AppComponent2 on every call.
 * FavoritesPresenterFactory combines them, and inject hands the fragment to
 * LeafletsOffersFragmentMembersInjector.
 */
package com.renmenex.myshopi.leaflets.favorites;

import com.renmenex.myshopi.account.common.AccountService;
import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.callbacks2.AppCallbacks;
import com.renmenex.myshopi.helpers.DataHelper;
import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;
import com.renmenex.myshopi.leaflets.common.views.LeafletContract;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.utils.AppComponent2;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

public final class LeafletsOffersComponentImpl implements LeafletsOffersComponent {
    /**
     * These fields cannot be final because they are assigned in initialize rather than in the
     * constructor; each is set there exactly once.
     */
    private  Provider<LeafletContract.Presenter> presenterProvider;
    private  Provider<FavoritesLeafletAdapter> adapterProvider;
    private  MembersInjector<FavoritesPresenter> favoritesPresenterMembersInjector;
    private  Provider<AppPreferences> appPreferencesProvider;
    private  Provider<DataHelper> dataHelperProvider;
    private  Provider<LeafletApi> leafletApiProvider;
    private  Provider<AccountService> accountServiceProvider;
    private  Provider<AppCallbacks> appCallbacksProvider;
    private  Provider<EventTracker> eventTrackerProvider;
    private  Provider<FavoritesPresenter> favoritesPresenterProvider;
    private  MembersInjector<LeafletsOffersFragment> leafletsOffersFragmentMembersInjector;

    /**
     * Private, so instances come only from Builder.build, which has already checked both
     * dependencies.
     */
    private LeafletsOffersComponentImpl(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each provider is created before any factory that takes it, because the factories copy the
     * reference at creation time. Creating adapterProvider before presenterProvider, for example,
     * would hand AdapterFactory a null.
     */
    private void initialize(final Builder builder) {


        // The adapter factory and the presenter factory share this one view-contract provider, so
        // both receive the object registered in FavoritesModule.
        this.presenterProvider = PresenterFactory.create(builder.favoritesModule);

        this.adapterProvider =
                AdapterFactory.create(builder.favoritesModule, presenterProvider);

        this.favoritesPresenterMembersInjector = FavoritesPresenterMembersInjector.create();

        // The six wrappers below share the same AppComponent2 and look their service up on every
        // get(), not at wiring time.
        this.appPreferencesProvider =
                new AppPreferencesProvider(builder.appComponent);

        this.dataHelperProvider =
                new DataHelperProvider(builder.appComponent);

        this.leafletApiProvider =
                new LeafletApiProvider(builder.appComponent);

        this.accountServiceProvider =
                new AccountServiceProvider(builder.appComponent);

        this.appCallbacksProvider =
                new AppCallbacksProvider(builder.appComponent);

        this.eventTrackerProvider =
                new EventTrackerProvider(builder.appComponent);

        // The argument order must match FavoritesPresenterFactory.create: view, preferences, data
        // helper, API, account, callbacks, tracker.
        this.favoritesPresenterProvider =
                FavoritesPresenterFactory.create(
                        favoritesPresenterMembersInjector,
                        presenterProvider,
                        appPreferencesProvider,
                        dataHelperProvider,
                        leafletApiProvider,
                        accountServiceProvider,
                        appCallbacksProvider,
                        eventTrackerProvider);

        // Created last because it needs both the adapter provider and the presenter provider.
        this.leafletsOffersFragmentMembersInjector =
                LeafletsOffersFragmentMembersInjector.create(adapterProvider, favoritesPresenterProvider);
    }

    @Override
    public void inject(LeafletsOffersFragment leafletsOffersFragment) {
        leafletsOffersFragmentMembersInjector.injectMembers(leafletsOffersFragment);
    }

    /**
     * Each setter rejects null at once through Preconditions.checkNotNull, so build() only has to
     * detect setters that were never called.
     */
    public static final class Builder {
        private FavoritesModule favoritesModule;

        private AppComponent2 appComponent;

        private Builder() {}

        /**
         * For example, setting only appComponent and then calling build() throws
         * IllegalStateException naming FavoritesModule, because the module is checked first.
         */
        public LeafletsOffersComponent build() {
            if (favoritesModule == null) {
                throw new IllegalStateException(FavoritesModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
            }
            return new LeafletsOffersComponentImpl(this);
        }

        public Builder favoritesModule(FavoritesModule favoritesModule) {
            this.favoritesModule = Preconditions.checkNotNull(favoritesModule);
            return this;
        }

        public Builder appComponent(AppComponent2 appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Each nested provider keeps the component and calls one of its accessors on every get(),
     * throwing NullPointerException with this message if that accessor returns null.
     */
    private static class EventTrackerProvider implements Provider<EventTracker> {
        private final AppComponent2 appComponent;

        EventTrackerProvider(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }


        @Override
        public EventTracker get() {
            return Preconditions.checkNotNull(appComponent.eventTracker(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class AppCallbacksProvider implements Provider<AppCallbacks> {
        private final AppComponent2 appComponent;

        AppCallbacksProvider(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }


        @Override
        public AppCallbacks get() {
            return Preconditions.checkNotNull(appComponent.appCallbacks(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class AccountServiceProvider implements Provider<AccountService> {
        private final AppComponent2 appComponent;

        AccountServiceProvider(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }


        @Override
        public AccountService get() {
            return Preconditions.checkNotNull(appComponent.accountService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class LeafletApiProvider implements Provider<LeafletApi> {
        private final AppComponent2 appComponent;

        LeafletApiProvider(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }


        @Override
        public LeafletApi get() {
            // LeafletApi is read from the accessor leafletRepository(), and AppPreferences further
            // down from settings(); these accessor names differ from their types.
            return Preconditions.checkNotNull(appComponent.leafletRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class DataHelperProvider implements Provider<DataHelper> {
        private final AppComponent2 appComponent;

        DataHelperProvider(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }


        @Override
        public DataHelper get() {
            return Preconditions.checkNotNull(appComponent.dataHelper(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class AppPreferencesProvider implements Provider<AppPreferences> {
        private final AppComponent2 appComponent;

        AppPreferencesProvider(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }


        @Override
        public AppPreferences get() {
            return Preconditions.checkNotNull(appComponent.settings(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
