/*
 * Contract between the promo search screen and its presenter. The view side also receives leaflet
 * item callbacks through LeafletItemListener and gets its presenter through ResultCallback2, as
 * PromoSearchFragment does in onResult. The presenter reports leaflet choices and retries and
 * follows lifecycle events through LifecycleListener.
 */
package com.renmenex.myshopi.promosearch.common.views;

import android.support.v4.util.Pair;

import com.renmenex.myshopi.leaflets.common.models.Leaflet2;
import com.renmenex.myshopi.leaflets.common.models.LeafletRetailer;
import com.renmenex.myshopi.leaflets.common.views.LeafletItemListener;
import com.renmenex.myshopi.promosearch.common.api.ProductItem;
import com.renmenex.myshopi.utils.LifecycleListener;
import com.renmenex.myshopi.utils.ResultCallback2;

import java.util.List;

public interface PromoSearchContract {

    interface PromoSearchView extends LeafletItemListener, ResultCallback2<Presenter> {
        void showEmptyState();

        void showEmpty();

        void showProgress();

        void hideProgress();

        void showError(String errorMessage);

        /**
         * Leaflets arrive in first and products in second. An empty list simply leaves its section
         * out, as PromoSearchController shows.
         */
        void showContent(Pair<List<Leaflet2>, List<ProductItem>> data);

        void showRetailer(LeafletRetailer retailer);

        void updateRetailerFavorite(LeafletRetailer retailer, boolean refresh);

        void setRetailerFavorite(LeafletRetailer group, boolean isFavorite);

        void showMessage(String messageRes);

        void openProductDetail(ProductItem productItem);
    }

    interface Presenter extends LifecycleListener {
        void onLeafletSelected(Leaflet2 leaflet);

        void onLeafletLongPressed(Leaflet2 leaflet);

        void onRetry();
    }
}
