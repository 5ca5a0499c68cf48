/*
 * Callbacks for opening, sharing and toggling the favorite state of one Leaflet2.
 */
package com.renmenex.myshopi.leaflets.common.views;

import com.renmenex.myshopi.leaflets.common.models.Leaflet2;

public interface LeafletItemListener {

    void onItemOpened(Leaflet2 leaflet);

    void onItemShared(Leaflet2 leaflet);

    void onItemFavoriteToggled(Leaflet2 leaflet);

}
