package com.renmenex.myshopi.help_and_feedback;

import com.renmenex.myshopi.common.material_list.views.MaterialItem;

import java.util.List;

/**
 * MVP contract of the help and feedback screen.
 */
public interface HelpAndFeedbackContract {

    interface Presenter {
        void loadItems();
        void onResume();
        void onItemClicked(int id);
        void onTermsClicked();
        void onPrivacyClicked();
    }

    interface View2 {
        void setPresenter(Presenter presenter);
        void showHelpItems(List<MaterialItem> items);
        /** Item 0: the FAQ. */
        void openFaq();
        /** Item 1: the cashback refund video. */
        void openCashbackVideo();
        /** Item 2: the guided tour. */
        void openGuidedTour();
        /** Item 3: recommend the app. */
        void recommendApp();
        void sendFeedbackEmail();
        void rateApp();
        void openPrivacyPolicy();
        void openTermsAndConditions();
        void showNoConnectionError();
    }
}
