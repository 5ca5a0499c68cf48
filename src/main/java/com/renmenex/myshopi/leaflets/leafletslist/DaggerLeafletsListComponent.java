/*
 * Builds the objects for one leaflets list screen and injects them into a LeafletsListFragment.
 * The Builder collects a LeafletsListModule, which carries the fragment and its leaflets, and an
 * AppComponent2 for app-wide services. initialize then chains the factories so that each provider
 * exists before the factories that read it. inject runs the fragment members injector, which hands
 * over the list view provider and takes a presenter from presenterProvider. No provider here
 * caches, so each get builds a new object or asks the AppComponent2 again.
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
import com.renmenex.myshopi.utils.AppComponent2;

import java.util.List;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerLeafletsListComponent implements LeafletsListComponent {
    /**
     * Supplies the fragment, as the view, to both the list view provider and the presenter.
     */
    private Provider<LeafletContract.Presenter> viewProvider;
    /**
     * Each get builds a new LeafletsListView around the value of viewProvider.
     */
    private Provider<LeafletsListView> listViewProvider;
    private MembersInjector<LeafletsListPresenter> presenterMembersInjector;
    private Provider<List<Leaflet2>> leafletsProvider;
    private Provider<LeafletsListPresenter> presenterProvider;
    private MembersInjector<LeafletsListFragment> fragmentMembersInjector;
    private Provider<AppPreferences> configProvider;
    private Provider<DataHelper> helperProvider;
    private Provider<LeafletApi> repositoryProvider;
    private Provider<AccountService> sessionProvider;
    private Provider<AppCallbacks> preferencesProvider;
    private Provider<EventTracker> serviceProvider;

    /**
     * Reached only from Builder.build, after both builder fields have been checked as non-null;
     * the assert runs only when assertions are enabled.
     */
    private DaggerLeafletsListComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // Order matters below because each factory receives providers by reference when it is
        // created. A provider must be assigned before any factory that takes it; otherwise that
        // factory gets null, and its assert or its first get fails.
        this.viewProvider = LeafletsListModule_ProvideViewFactory.create(builder.leafletsListModule);

        this.listViewProvider =
                LeafletsListModule_ProvideListViewFactory.create(builder.leafletsListModule, viewProvider);

        this.presenterMembersInjector = LeafletsListPresenter_MembersInjector.create();

        this.leafletsProvider = LeafletsListModule_ProvideLeafletsFactory.create(builder.leafletsListModule);

        // Reads builder.appComponent once into a final field. Each get then calls settings again
        // and turns a null result into a NullPointerException carrying the message below, so null
        // is never passed on to the presenter.
        this.configProvider = new Provider<AppPreferences>() {
            private final AppComponent2 appComponent = builder.appComponent;

            @Override
            public AppPreferences get() {
                return Preconditions.checkNotNull(
                        appComponent.settings(), "Cannot return null from a non-@Nullable component method");
            }
        };

        this.helperProvider = new Provider<DataHelper>() {
            private final AppComponent2 appComponent = builder.appComponent;

            @Override
            public DataHelper get() {
                return Preconditions.checkNotNull(
                        appComponent.dataHelper(), "Cannot return null from a non-@Nullable component method");
            }
        };

        this.repositoryProvider = new Provider<LeafletApi>() {
            private final AppComponent2 appComponent = builder.appComponent;

            @Override
            public LeafletApi get() {
                return Preconditions.checkNotNull(
                        appComponent.leafletRepository(), "Cannot return null from a non-@Nullable component method");
            }
        };

        this.sessionProvider = new Provider<AccountService>() {
            private final AppComponent2 appComponent = builder.appComponent;

            @Override
            public AccountService get() {
                return Preconditions.checkNotNull(
                        appComponent.accountService(), "Cannot return null from a non-@Nullable component method");
            }
        };

        this.preferencesProvider = new Provider<AppCallbacks>() {
            private final AppComponent2 appComponent = builder.appComponent;

            @Override
            public AppCallbacks get() {
                return Preconditions.checkNotNull(
                        appComponent.appCallbacks(), "Cannot return null from a non-@Nullable component method");
            }
        };

        // This is the last of six AppComponent2 bridges, and all six follow the pattern of
        // configProvider; none of them is called until a presenter is built.
        this.serviceProvider = new Provider<EventTracker>() {
            private final AppComponent2 appComponent = builder.appComponent;

            @Override
            public EventTracker get() {
                return Preconditions.checkNotNull(
                        appComponent.eventTracker(), "Cannot return null from a non-@Nullable component method");
            }
        };

        // Must list the providers in the order that LeafletsListPresenter_Factory.create declares
        // them.
        this.presenterProvider =
                LeafletsListPresenter_Factory.create(
                        presenterMembersInjector,
                        viewProvider,
                        leafletsProvider,
                        configProvider,
                        helperProvider,
                        repositoryProvider,
                        sessionProvider,
                        preferencesProvider,
                        serviceProvider);

        // Depends on presenterProvider, so it is assigned last.
        this.fragmentMembersInjector =
                LeafletsListFragment_MembersInjector.create(listViewProvider, presenterProvider);
    }

    /**
     * Each call builds a fresh presenter through presenterProvider, so injecting the same fragment
     * twice links a second presenter to it.
     */
    @Override
    public void inject(LeafletsListFragment fragment) {
        fragmentMembersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private LeafletsListModule leafletsListModule;

        private AppComponent2 appComponent;

        private Builder() {}

        /**
         * Setters may be called in any order. build checks the module first, so when both fields
         * are missing the exception names LeafletsListModule.
         */
        public LeafletsListComponent build() {
            if (leafletsListModule == null) {
                throw new IllegalStateException(LeafletsListModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
            }
            return new DaggerLeafletsListComponent(this);
        }

        /**
         * Rejects null at once with a NullPointerException, so a null value fails here rather than
         * at build.
         */
        public Builder leafletsListModule(LeafletsListModule leafletsListModule) {
            this.leafletsListModule = Preconditions.checkNotNull(leafletsListModule);
            return this;
        }

        public Builder appComponent(AppComponent2 appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
