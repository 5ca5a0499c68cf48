/*
 * Leaflet item model that keeps all of LeafletItemModel's data and behaviour and only swaps the
 * layout it inflates for the promo search variant.
 */
package com.renmenex.myshopi.promosearch.common.views;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.leaflets.common.views.LeafletItemModel;
import com.renmenex.myshopi.leaflets.common.views.LeafletView;

public class LeafletPromoSearchBase extends LeafletItemModel {

    public LeafletPromoSearchBase(String coverUrl, String title, String date, String distance, boolean isFavorite, LeafletView.LeafletViewListener listener) {
        super(coverUrl, title, date, distance, isFavorite, listener);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.leaflet_model_promosearch;
    }
}
