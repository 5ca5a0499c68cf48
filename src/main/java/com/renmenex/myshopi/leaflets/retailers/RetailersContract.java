/*
 * Defines the two sides of the retailers screen. The presenter reacts to lifecycle events,
 * refreshes and clicks. The view shows tags, the empty state and the refresh indicator, and opens
 * a retailer.
 */
package com.renmenex.myshopi.leaflets.retailers;

import com.renmenex.myshopi.leaflets.common.models.LeafletRetailer;
import com.renmenex.myshopi.utils.LifecycleListener;
import com.renmenex.myshopi.utils.ResultCallback2;

import java.util.List;

public interface RetailersContract {

    interface Presenter extends LifecycleListener {

        void refresh();

        void onRetailerClicked(LeafletRetailer retailer);

        void unsubscribe();

        @Override
        void onSessionStart();

    }

    interface View2 extends ResultCallback2<Presenter> {

        void openRetailer(LeafletRetailer retailer);

        void showRetailers(String tagName, List<LeafletRetailer> leafletRetailers);

        void clearRetailers();

        /**
         * In the fragment, showLeaflets passes the click to the presenter, and openRetailer is the
         * call that navigates.
         */
        void showLeaflets(LeafletRetailer retailer);

        void showEmptyState();

        void stopRefreshing();
    }

}
