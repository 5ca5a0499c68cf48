package com.renmenex.myshopi.leaflets.common.views;

import com.renmenex.myshopi.leaflets.common.models.LeafletRetailer;
import com.renmenex.myshopi.leaflets.common.models.LeafletTag;
import com.renmenex.myshopi.utils.BasePresenter;
import com.renmenex.myshopi.utils.LifecycleListener;
import com.renmenex.myshopi.leaflets.common.models.Leaflet2;

import java.util.List;

/**
 * View and presenter pair for leaflet screens. The roles are named the other way round: View is
 * what the presenters (LeafletsBasePresenter) implement and Presenter is what the screens
 * (BaseLeafletsFragment) implement.
 */
public interface LeafletContract {

    /**
     * Presenter side of a leaflet screen. It extends LifecycleListener, so every implementation
     * must also handle onSessionStart and onSessionEnd.
     */
    interface View extends LifecycleListener {

        void onViewDestroyed();

        void onRefreshRequested();

        void onLeafletClicked(Leaflet2 leaflet);

        void onLeafletLocationClicked(Leaflet2 leaflet);

        void onFavoriteClicked(Leaflet2 leaflet);

        void loadLeafletsPage(String leafletId, int page);

        void loadTags(String tagId);

        void searchLeaflets(String leafletId);

        void onSortOrderChanged(int option);

        void onSortingRequested();
    }

    /**
     * Screen side of a leaflet screen. It extends LeafletItemListener, so any implementation must
     * also handle onItemOpened, onItemShared and onItemFavoriteToggled besides the calls below.
     */
    interface Presenter extends LeafletItemListener, BasePresenter<View> {

        void setPresenter(View presenter);

        void showLeaflets(List<Leaflet2> leaflets);

        void showLeafletsFor(String location, List<Leaflet2> leaflets);

        void clearLeaflets();

        void setContentVisible(boolean empty);

        void hideRefreshIndicator();

        void showSortingDialog(int option);

        void onSortingResult(int option);

        void showError(String message);

        void showDefaultError();

        void showInfo(String message);

        void showDefaultInfo();

        void showEmptyState();

        void openLeaflet(Leaflet2 leaflet);

        void openRetailer(LeafletRetailer retailer);

        void openTag(LeafletTag tag);

        void setFavorites(LeafletRetailer retailer, boolean isFavorite);

        void showRetailerLeaflets(LeafletRetailer retailer);
    }

}
