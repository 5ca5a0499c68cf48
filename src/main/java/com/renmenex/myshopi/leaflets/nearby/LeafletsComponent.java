/*
 * Builds the object graph for the nearby-leaflets fragment by hand, using Dagger runtime types.
 * The Builder must receive both a LeafletsModule and an AppComponent2 before build. initialize
 * then wires providers in dependency order: the view from the module, the list view from that
 * view, seven services pulled from AppComponent2, and a presenter factory fed by all of them.
 * inject hands the fragment to LeafletsFragmentInjector, which sets the list view provider and a
 * newly built presenter. The component holds only providers, never built objects.
 */
package com.renmenex.myshopi.leaflets.nearby;

import com.renmenex.myshopi.account.common.AccountService;
import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.callbacks2.AppCallbacks;
import com.renmenex.myshopi.helpers.DataHelper;
import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.utils.AppComponent2;
import com.renmenex.myshopi.utils.PreferencesHelper;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LeafletsComponent implements LeafletsInjector {
    /**
     * Returns the fragment stored in the module; the list view and presenter providers both take
     * it as a dependency.
     */
    private Provider<LeafletsContract.View2> provideViewProvider;

    /**
     * Builds a new LeafletsListView around the view on each get().
     */
    private Provider<LeafletsListView> provideListViewProvider;

    /**
     * Runs on every new presenter: base-class injection first, then attachView.
     */
    private MembersInjector<LeafletsPresenter> presenterMembersInjector;

    private Provider<AppPreferences> serviceProvider;

    private Provider<DataHelper> helpersProvider;

    private Provider<LeafletApi> commonProvider;

    private Provider<AccountService> accountProvider;

    private Provider<AppCallbacks> prefsProvider;

    private Provider<PreferencesHelper> utilsProvider;

    private Provider<EventTracker> analyticsProvider;

    /**
     * Not cached: each get() builds and attaches a new LeafletsPresenter.
     */
    private Provider<LeafletsPresenter> presenterProvider;

    private MembersInjector<LeafletsFragment> fragmentInjector;

    /**
     * The assert runs only with assertions enabled. build always passes its own Builder, whose
     * module and appComponent it has already checked.
     */
    private LeafletsComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(Builder builder) {

        // Assigned first because the list view provider and presenter factory capture this field's
        // current value; if it were assigned later they would capture null.
        this.provideViewProvider = ViewProvider.create(builder.module);

        this.provideListViewProvider =
                ListViewProvider.create(builder.module, provideViewProvider);

        this.presenterMembersInjector = PresenterMembersInjector.create();

        // None of these factories caches. Every get() call asks appComponent again, so each new
        // presenter gets whatever appComponent returns at that moment.
        this.serviceProvider = new ApiFactory(builder.appComponent);

        this.helpersProvider = new HelpersFactory(builder.appComponent);

        this.commonProvider = new CommonFactory(builder.appComponent);

        this.accountProvider = new AccountFactory(builder.appComponent);

        this.prefsProvider = new PrefsFactory(builder.appComponent);

        this.utilsProvider = new UtilsFactory(builder.appComponent);

        this.analyticsProvider = new ServiceFactory(builder.appComponent);

        // Each get() pulls the view and all seven services from the providers above. A null from
        // AppComponent2 therefore surfaces here as a factory's NullPointerException, and no
        // presenter is built.
        this.presenterProvider =
                PresenterFactory.create(
                        presenterMembersInjector,
                        provideViewProvider,
                        serviceProvider,
                        helpersProvider,
                        commonProvider,
                        accountProvider,
                        prefsProvider,
                        utilsProvider,
                        analyticsProvider);

        // Built last because it needs both the list view provider and the presenter provider.
        this.fragmentInjector =
                LeafletsFragmentInjector.create(provideListViewProvider, presenterProvider);
    }

    /**
     * Each call gives the fragment a newly built presenter, because PresenterFactory creates one
     * on every get().
     */
    @Override
    public void inject(LeafletsFragment fragment) {
        // A null fragment throws NullPointerException inside LeafletsFragmentInjector.
        fragmentInjector.injectMembers(fragment);
    }

    /**
     * Collects the two required inputs. The setters return the builder for chaining, may be called
     * in any order or more than once, and the last value wins.
     */
    public static final class Builder {
        private LeafletsModule module;

        private AppComponent2 appComponent;

        private Builder() {
        }

        public LeafletsInjector build() {
            // The checks run in order: with neither input set, the message names LeafletsModule;
            // once that is set, it names AppComponent2.
            if (module == null) {
                throw new IllegalStateException(LeafletsModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
            }
            return new LeafletsComponent(this);
        }

        public Builder leafletsModule(LeafletsModule module) {
            // checkNotNull throws NullPointerException on null right away, so build only sees null
            // when a setter was never called.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent2 appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Like each nested factory below, turns a null from AppComponent2 into a NullPointerException
     * with the message shown; this one returns eventTracker().
     */
    private static class ServiceFactory implements Provider<EventTracker> {
        private final AppComponent2 appComponent;

        ServiceFactory(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public EventTracker get() {
            return provideService();
        }

        public EventTracker provideService() {
            return Preconditions.checkNotNull(
                    appComponent.eventTracker(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Returns appComponent.preferencesHelper(), which the presenter uses to read section titles.
     */
    private static class UtilsFactory implements Provider<PreferencesHelper> {
        private final AppComponent2 appComponent;

        UtilsFactory(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PreferencesHelper get() {
            return provideUtils();
        }

        public PreferencesHelper provideUtils() {
            return Preconditions.checkNotNull(
                    appComponent.preferencesHelper(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Returns appComponent.appCallbacks().
     */
    private static class PrefsFactory implements Provider<AppCallbacks> {
        private final AppComponent2 appComponent;

        PrefsFactory(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppCallbacks get() {
            return providePrefs();
        }

        public AppCallbacks providePrefs() {
            return Preconditions.checkNotNull(
                    appComponent.appCallbacks(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Returns appComponent.accountService().
     */
    private static class AccountFactory implements Provider<AccountService> {
        private final AppComponent2 appComponent;

        AccountFactory(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AccountService get() {
            return provideAccount();
        }

        public AccountService provideAccount() {
            return Preconditions.checkNotNull(
                    appComponent.accountService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Returns appComponent.leafletRepository(), the source of getAreas and getLeaflets in the
     * presenter.
     */
    private static class CommonFactory implements Provider<LeafletApi> {
        private final AppComponent2 appComponent;

        CommonFactory(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public LeafletApi get() {
            return provideCommon();
        }

        public LeafletApi provideCommon() {
            return Preconditions.checkNotNull(
                    appComponent.leafletRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Returns appComponent.dataHelper(), which the presenter queries before building its second
     * stream.
     */
    private static class HelpersFactory implements Provider<DataHelper> {
        private final AppComponent2 appComponent;

        HelpersFactory(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public DataHelper get() {
            return provideHelpers();
        }

        public DataHelper provideHelpers() {
            return Preconditions.checkNotNull(
                    appComponent.dataHelper(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Returns appComponent.settings() as the AppPreferences dependency.
     */
    private static class ApiFactory implements Provider<AppPreferences> {
        private final AppComponent2 appComponent;

        ApiFactory(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppPreferences get() {
            return provideApi();
        }

        public AppPreferences provideApi() {
            return Preconditions.checkNotNull(
                    appComponent.settings(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
