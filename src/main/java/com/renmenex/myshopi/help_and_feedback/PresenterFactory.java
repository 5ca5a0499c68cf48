/*
 * Builds the presenter by calling HelpAndFeedbackModule.providePresenter with one value from each
 * of five providers. The component creates it once through create. Each get then fetches fresh
 * arguments and returns a new presenter, and it throws NullPointerException with a message if the
 * module returns null.
 */
package com.renmenex.myshopi.help_and_feedback;

import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.helpers.DataHelper;
import com.renmenex.myshopi.helpers.network.NetworkChecker;
import com.renmenex.myshopi.utils.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PresenterFactory implements Factory<HelpAndFeedbackContract.Presenter> {
    private final HelpAndFeedbackModule module;

    private final Provider<PreferencesHelper> resourceProvider;

    private final Provider<DataHelper> featureFlagsProvider;

    private final Provider<EventTracker> analyticsProvider;

    private final Provider<NetworkChecker> connectivityProvider;

    private final Provider<HelpAndFeedbackContract.View2> viewProvider;

    /**
     * The asserts only run when JVM assertions are enabled, so a null provider may otherwise
     * surface first in providePresenter.
     */
    public PresenterFactory(HelpAndFeedbackModule module, Provider<PreferencesHelper> resourceProvider, Provider<DataHelper> featureFlagsProvider, Provider<EventTracker> analyticsProvider, Provider<NetworkChecker> connectivityProvider, Provider<HelpAndFeedbackContract.View2> viewProvider) {
        super();
        assert module != null;
        this.module = module;
        assert resourceProvider != null;
        this.resourceProvider = resourceProvider;
        assert featureFlagsProvider != null;
        this.featureFlagsProvider = featureFlagsProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert connectivityProvider != null;
        this.connectivityProvider = connectivityProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    public HelpAndFeedbackContract.Presenter providePresenter() {
        // The arguments follow providePresenter's parameter order: resources, featureFlags,
        // analytics, connectivity, view. Each has a different type, so a swap would fail to
        // compile.
        return Preconditions.checkNotNull(module.providePresenter(resourceProvider.get(), featureFlagsProvider.get(), analyticsProvider.get(), connectivityProvider.get(), viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HelpAndFeedbackContract.Presenter> create(HelpAndFeedbackModule module, Provider<PreferencesHelper> resourceProvider, Provider<DataHelper> featureFlagsProvider, Provider<EventTracker> analyticsProvider, Provider<NetworkChecker> connectivityProvider, Provider<HelpAndFeedbackContract.View2> viewProvider) {
        return new PresenterFactory(module, resourceProvider, featureFlagsProvider, analyticsProvider, connectivityProvider, viewProvider);
    }

    @Override
    public HelpAndFeedbackContract.Presenter get() {
        return this.providePresenter();
    }
}
