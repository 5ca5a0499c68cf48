/*
 * Wires the help screen's dependencies by hand and injects them into HelpAndFeedbackActivity.
 * Builder requires both a HelpAndFeedbackModule and an AppComponent2. initialize then chains the
 * providers: nested adapters read services from the app component, AppInfoFactory builds
 * ConnectionInfo, ViewProvider and PresenterFactory draw on the module, and
 * ActivityMembersInjector ties them together. No provider caches anything, so each get fetches or
 * builds its value again.
 */
package com.renmenex.myshopi.help_and_feedback;

import android.content.Context;

import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.database.dao.ParameterDao;
import com.renmenex.myshopi.helpers.DataHelper;
import com.renmenex.myshopi.helpers.network.NetworkChecker;
import com.renmenex.myshopi.utils.AppComponent2;
import com.renmenex.myshopi.utils.AppInfoFactory;
import com.renmenex.myshopi.utils.ConnectionInfo;
import com.renmenex.myshopi.utils.PreferencesHelper;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HelpAndFeedbackComponent implements ActivityInjector {
    /**
     * All of these are assigned once, in initialize, during construction.
     */
    private Provider<ParameterDao> parameterDaoProvider;
    private Provider<Context> contextProvider;
    private Provider<NetworkChecker> networkCheckerProvider;
    private Provider<ConnectionInfo> connectionInfoProvider;
    private Provider<PreferencesHelper> preferencesHelperProvider;
    private Provider<DataHelper> dataHelperProvider;
    private Provider<EventTracker> eventTrackerProvider;
    private Provider<HelpAndFeedbackContract.View2> helpAndFeedbackViewProvider;
    private Provider<HelpAndFeedbackContract.Presenter> helpAndFeedbackPresenterProvider;
    private MembersInjector<HelpAndFeedbackActivity> activityMembersInjector;

    private HelpAndFeedbackComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    private void initialize(Builder builder) {
        // The order matters. connectionInfoProvider needs contextProvider and
        // networkCheckerProvider, the presenter factory needs the four providers before it, and
        // the members injector needs the presenter provider, so each must be assigned before it is
        // used.
        parameterDaoProvider = new ConfigProvider(builder.appComponent);
        contextProvider = new ContextProvider(builder.appComponent);
        networkCheckerProvider = new ConnectivityProvider(builder.appComponent);
        connectionInfoProvider = AppInfoFactory.create(contextProvider, networkCheckerProvider);
        // PresenterProvider supplies the PreferencesHelper, which the presenter receives as its
        // resources argument.
        preferencesHelperProvider = new PresenterProvider(builder.appComponent);
        dataHelperProvider = new FeatureFlagsProvider(builder.appComponent);
        eventTrackerProvider = new AnalyticsProvider(builder.appComponent);
        // This yields the view held by the module, which is the activity passed to
        // HelpAndFeedbackModule in onCreate.
        helpAndFeedbackViewProvider = ViewProvider.create(builder.module);
        // networkCheckerProvider is shared by ConnectionInfo and the presenter, but each get asks
        // the app component again.
        helpAndFeedbackPresenterProvider = PresenterFactory.create(builder.module, preferencesHelperProvider,
                dataHelperProvider, eventTrackerProvider, networkCheckerProvider, helpAndFeedbackViewProvider);
        activityMembersInjector = ActivityMembersInjector.create(parameterDaoProvider, connectionInfoProvider,
                helpAndFeedbackPresenterProvider);
    }

    public static final class Builder {
        private HelpAndFeedbackModule module;
        private AppComponent2 appComponent;

        private Builder() {
            super();
        }

        /**
         * If either dependency was never set, build throws IllegalStateException naming the
         * missing class.
         */
        public ActivityInjector build() {
            if (module == null) {
                throw new IllegalStateException(HelpAndFeedbackModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
            }
            return new HelpAndFeedbackComponent(this);
        }

        public Builder module(HelpAndFeedbackModule module) {
            // checkNotNull throws NullPointerException at once, so a null module fails here rather
            // than in build.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent2 appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Every get calls appComponent.parameterDao() and throws NullPointerException with a message
     * if it returns null. The five adapters below follow the same pattern for their own services.
     */
    private static class ConfigProvider implements Provider<ParameterDao> {
        private final AppComponent2 appComponent;

        ConfigProvider(AppComponent2 appComponent) {
            super();
            this.appComponent = appComponent;
        }

        public ParameterDao provideConfig() {
            return Preconditions.checkNotNull(appComponent.parameterDao(), "Cannot return null from a non-@Nullable component method");
        }

        @Override
        public ParameterDao get() {
            return this.provideConfig();
        }
    }

    /**
     * Supplies the Context that AppInfoFactory uses to build ConnectionInfo.
     */
    private static class ContextProvider implements Provider<Context> {
        private final AppComponent2 appComponent;

        ContextProvider(AppComponent2 appComponent) {
            super();
            this.appComponent = appComponent;
        }

        public Context provideContext() {
            return Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method");
        }

        @Override
        public Context get() {
            return this.provideContext();
        }
    }

    /**
     * Supplies the NetworkChecker used by both ConnectionInfo and the presenter.
     */
    private static class ConnectivityProvider implements Provider<NetworkChecker> {
        private final AppComponent2 appComponent;

        ConnectivityProvider(AppComponent2 appComponent) {
            super();
            this.appComponent = appComponent;
        }

        public NetworkChecker provideConnectivity() {
            return Preconditions.checkNotNull(appComponent.networkChecker(), "Cannot return null from a non-@Nullable component method");
        }

        @Override
        public NetworkChecker get() {
            return this.provideConnectivity();
        }
    }

    private static class PresenterProvider implements Provider<PreferencesHelper> {
        private final AppComponent2 appComponent;

        PresenterProvider(AppComponent2 appComponent) {
            super();
            this.appComponent = appComponent;
        }

        public PreferencesHelper providePresenter() {
            return Preconditions.checkNotNull(appComponent.preferencesHelper(), "Cannot return null from a non-@Nullable component method");
        }

        @Override
        public PreferencesHelper get() {
            return this.providePresenter();
        }
    }

    private static class FeatureFlagsProvider implements Provider<DataHelper> {
        private final AppComponent2 appComponent;

        FeatureFlagsProvider(AppComponent2 appComponent) {
            super();
            this.appComponent = appComponent;
        }

        public DataHelper provideFeatureFlags() {
            return Preconditions.checkNotNull(appComponent.dataHelper(), "Cannot return null from a non-@Nullable component method");
        }

        @Override
        public DataHelper get() {
            return this.provideFeatureFlags();
        }
    }

    /**
     * Supplies the EventTracker that the presenter uses for terms and privacy clicks.
     */
    private static class AnalyticsProvider implements Provider<EventTracker> {
        private final AppComponent2 appComponent;

        AnalyticsProvider(AppComponent2 appComponent) {
            super();
            this.appComponent = appComponent;
        }

        public EventTracker provideAnalytics() {
            return Preconditions.checkNotNull(appComponent.eventTracker(), "Cannot return null from a non-@Nullable component method");
        }

        @Override
        public EventTracker get() {
            return this.provideAnalytics();
        }
    }

    /**
     * Each call pulls fresh values from every provider, including a newly built presenter.
     */
    @Override
    public void inject(HelpAndFeedbackActivity activity) {
        activityMembersInjector.injectMembers(activity);
    }
}
