/*
 * Holds the view the presenter will drive and builds that presenter. ViewProvider reads getView,
 * and PresenterFactory calls providePresenter, so each call returns a new
 * HelpAndFeedbackPresenter.
 */
package com.renmenex.myshopi.help_and_feedback;

import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.helpers.DataHelper;
import com.renmenex.myshopi.helpers.network.NetworkChecker;
import com.renmenex.myshopi.utils.PreferencesHelper;

public class HelpAndFeedbackModule {
    private final HelpAndFeedbackContract.View2 view;

    /**
     * A null view is accepted here, but ViewProvider rejects it when asked for the view.
     */
    public HelpAndFeedbackModule(HelpAndFeedbackContract.View2 view) {
        this.view = view;
    }

    HelpAndFeedbackContract.View2 getView() {
        return view;
    }

    HelpAndFeedbackContract.Presenter providePresenter(PreferencesHelper resources, DataHelper featureFlags, EventTracker analytics, NetworkChecker connectivity, HelpAndFeedbackContract.View2 view) {
        return new HelpAndFeedbackPresenter(resources, featureFlags, analytics, connectivity, view);
    }
}
