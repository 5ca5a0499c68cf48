package com.renmenex.myshopi.leaflets.common.views;

import com.renmenex.myshopi.leaflets.common.models.BaseLeaflet;

/**
 * Callbacks for actions on a single leaflet: open, share and favorite toggle.
 */
public interface LeafletItemListener {

    void onItemOpened(BaseLeaflet leaflet);

    void onItemShared(BaseLeaflet leaflet);

    void onItemFavoriteToggled(BaseLeaflet leaflet);

}
