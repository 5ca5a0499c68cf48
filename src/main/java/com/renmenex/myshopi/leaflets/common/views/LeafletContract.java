package com.renmenex.myshopi.leaflets.common.views;

import com.renmenex.myshopi.leaflets.common.models.BaseLeaflet;
import com.renmenex.myshopi.leaflets.common.models.LeafletRetailer;
import com.renmenex.myshopi.leaflets.common.models.LeafletTag;
import com.renmenex.myshopi.utils.BasePresenter;
import com.renmenex.myshopi.utils.LifecycleListener;

import java.util.List;

/**
 * View and presenter pair for leaflet screens.
 */
public interface LeafletContract {

    /**
     * View extends LifecycleListener, so every implementation must also handle its lifecycle
     * callbacks.
     */
    interface View extends LifecycleListener {

        void showTitle(String title);

        void showSectionTitle(String title, int position);

        void showLeaflet(BaseLeaflet leaflet);

        void updateLeaflet(BaseLeaflet leaflet);

        void removeLeaflet(BaseLeaflet viewDataForItem);

        void showProgress();

        void hideProgress();

        void showError(String message);

        void showRetailerList();

        void showSortingOptions(int currentValue);

        void showEmptyView();
    }

    /**
     * Presenter extends LeafletItemListener, so any implementation must also handle onItemOpened,
     * onItemShared and onItemFavoriteToggled besides the screen events below.
     */
    interface Presenter extends LeafletItemListener, BasePresenter<View> {

        void onLeafletSelected(BaseLeaflet leaflet);

        void onLeafletsLoaded(String title, List<BaseLeaflet> leaflets);

        void onRetailerClicked(LeafletRetailer retailer);

        void onRetailerFavoriteToggled(LeafletRetailer retailer, boolean isFavorite);

        void onRetailerUnfavorited(LeafletRetailer retailer);

        void onTagSelected(LeafletTag tag);

        void onSearchSubmitted(String query);

        void onSearchQueryChanged(String query);

        void onRefresh();

        void onFilterClicked();

        void onRetailersRequested();

        void onSortingSelected(int value);

        void onFavoritesFilterChanged(boolean isChecked);

        void onSortClicked();

        void onLoadMore();

        void onPageChanged(int page);

        void onLeafletsReordered(List<BaseLeaflet> leaflets);
    }

}
