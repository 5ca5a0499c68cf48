/*
 * Decides what the help screen lists and what each action does. loadItems builds headers,
 * separators and numbered items and hands them to the view. onItemClicked maps those numbers back
 * to view actions. Terms and privacy clicks log an analytics event, then either open the page or
 * report that there is no connection. The presenter keeps no mutable state, and every effect goes
 * through the view.
 */
package com.renmenex.myshopi.help_and_feedback;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.common.material_list.items.HeaderItem;
import com.renmenex.myshopi.common.material_list.items.SeparatorItem;
import com.renmenex.myshopi.common.material_list.views.MaterialItem;
import com.renmenex.myshopi.help_and_feedback.items.HelpAndFeedbackItem;
import com.renmenex.myshopi.helpers.DataHelper;
import com.renmenex.myshopi.helpers.network.NetworkChecker;
import com.renmenex.myshopi.utils.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class HelpAndFeedbackPresenter implements HelpAndFeedbackContract.Presenter {

    private final PreferencesHelper resources;
    private final DataHelper featureFlags;
    private final EventTracker analytics;
    private final NetworkChecker connectivity;
    private final HelpAndFeedbackContract.View2 view;

    public HelpAndFeedbackPresenter(final PreferencesHelper resources, final DataHelper featureFlags,
                                    final EventTracker analytics, final NetworkChecker connectivity,
                                    final HelpAndFeedbackContract.View2 view) {
        this.resources = resources;
        this.featureFlags = featureFlags;
        this.analytics = analytics;
        this.connectivity = connectivity;
        this.view = view;
    }

    @Override
    public void loadItems() {
        List<MaterialItem> items = new ArrayList<>();

        // The help block (a header, ids 0 to 2 and a separator) appears only when the flag is on.
        // That gives 9 items in total, against 4 with the flag off.
        if (featureFlags.isHelpSectionEnabled()) {
            items.add(new HeaderItem(resources.getString(R.string.help_and_feedback_help)));
            // These ids must match the cases in onItemClicked. Renumbering one side alone would
            // send a tap to the wrong action.
            items.add(new HelpAndFeedbackItem(0, resources.getString(R.string.help_and_feedback_faq), null, R.drawable.ic_faq));
            items.add(new HelpAndFeedbackItem(1, resources.getString(R.string.help_and_feedback_cashback_refund), null, R.drawable.ic_cashback_video));
            items.add(new HelpAndFeedbackItem(2, resources.getString(R.string.help_and_feedback_guided_tour), null, R.drawable.ic_guided_tour));
            items.add(new SeparatorItem());
        }

        items.add(new HeaderItem(resources.getString(R.string.help_and_feedback_comments)));
        items.add(new HelpAndFeedbackItem(3, resources.getString(R.string.help_and_feedback_recommend_myshopi), null, R.drawable.ic_share_material));
        items.add(new HelpAndFeedbackItem(4, resources.getString(R.string.help_and_feedback_contact_us), null, R.drawable.ic_pref_email));
        items.add(new HelpAndFeedbackItem(5, resources.getString(R.string.help_and_feedback_rate_myshopi), null, R.drawable.ic_star));

        view.showHelpItems(items);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onItemClicked(final int id) {
        // An id with no case falls through and does nothing.
        switch (id) {
            case 0:
                view.openFaq();
                break;
            case 1:
                view.openCashbackVideo();
                break;
            case 2:
                view.openGuidedTour();
                break;
            case 3:
                view.recommendApp();
                break;
            case 4:
                view.sendFeedbackEmail();
                break;
            case 5:
                view.rateApp();
                break;
        }
    }

    @Override
    public void onTermsClicked() {
        // The event is tracked before the connectivity check, so it is logged even when the device
        // is offline.
        analytics.trackEvent("Cashback", "GeneralConditions");

        if (connectivity.isOnline()) {
            view.openTermsAndConditions();
        } else {
            view.showNoConnectionError();
        }
    }

    @Override
    public void onPrivacyClicked() {
        analytics.trackEvent("Cashback", "PrivateLife");

        if (connectivity.isOnline()) {
            view.openPrivacyPolicy();
        } else {
            view.showNoConnectionError();
        }
    }
}
