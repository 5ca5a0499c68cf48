/*
 * Leaflet adapter for the promo search carousel that turns each Leaflet2 into a
 * LeafletPromoSearchModel card. Card text comes from the leaflet and from LeafletUtils, using the
 * inherited context, tracker and preferences members. Each card's anonymous listener forwards view
 * events to the LeafletItemListener, passing the leaflet the card was built for.
 */
package com.renmenex.myshopi.promosearch.common.views;

import android.view.View;

import com.renmenex.myshopi.leaflets.common.functions.LeafletUtils;
import com.renmenex.myshopi.leaflets.common.models.Leaflet2;
import com.renmenex.myshopi.leaflets.common.views.LeafletAdapter;
import com.renmenex.myshopi.leaflets.common.views.LeafletItemListener;
import com.renmenex.myshopi.leaflets.common.views.LeafletView;
import com.renmenex.myshopi.utils.App;

public class PromoSearchLeafletController extends LeafletAdapter {

    public PromoSearchLeafletController(LeafletItemListener listener) {
        super(listener);
    }

    @Override
    protected LeafletPromoSearchModel createModel(final Leaflet2 leaflet) {

        // The retailer name serves as the card title. The final leaflet parameter is captured, so
        // each callback reports its own card's leaflet.
        return new LeafletPromoSearchModel(
                leaflet.getCoverUrl(),
                leaflet.getRetailerName(),
                LeafletUtils.getValidityText(leaflet, context),
                LeafletUtils.formatDistance(leaflet, tracker, preferences),
                leaflet.isFavorite(),
                new LeafletView.LeafletViewListener() {
                    @Override
                    public void onOpen(View leafletView) {
                        listener.onItemOpened(leaflet);
                    }

                    @Override
                    public void onShare(View leafletView) {
                        listener.onItemFavoriteToggled(leaflet);
                    }

                    @Override
                    public void onFavoriteChanged(Boolean isRemove) {
                        // A null flag is ignored and nothing is forwarded.
                        if (isRemove != null) {
                            listener.onItemShared(leaflet);
                        }
                    }
                }
        );
    }

    /**
     * Asks the application's Dagger component to fill this adapter's injected members.
     */
    @Override
    protected void inject() {
        App.getInstance().getAppComponent().inject(PromoSearchLeafletController.this);
    }
}
