/*
 * Declares the app's leaflet data operations: lists and single lookups of leaflets, retailers,
 * coupons, areas and tags, and adding or removing favorite retailers, all returned as Observables,
 * plus void refresh and clearCache calls.
 */
package com.renmenex.myshopi.leaflets.common.functions;

import android.support.v4.util.Pair;

import com.renmenex.myshopi.leaflets.common.models.LeafletArea;
import com.renmenex.myshopi.leaflets.common.models.LeafletRetailer;
import com.renmenex.myshopi.leaflets.common.models.LeafletTag;
import com.renmenex.myshopi.leaflets.common.models.Leaflet2;
import com.renmenex.myshopi.printablecoupons.models.PrintableCoupon;

import java.util.List;
import java.util.UUID;

import rx.Observable;

public interface LeafletApi {
    Observable<List<Leaflet2>> getLeaflets();

    /**
     * Leaflets, coupons and tags are looked up by String ID, and retailers by UUID or by code.
     */
    Observable<Leaflet2> getLeaflet(String uuid);

    Observable<Leaflet2> getLeafletDetail(String uuid);

    Observable<List<LeafletRetailer>> getRetailers();

    Observable<LeafletRetailer> getRetailer(UUID uuid);

    Observable<LeafletRetailer> getRetailerByCode(String code);

    Observable<List<PrintableCoupon>> getCoupons();

    Observable<PrintableCoupon> fetchCoupon(String uuid);

    Observable<List<LeafletArea>> getAreas();

    Observable<List<LeafletTag>> getTags();

    Observable<LeafletTag> getTag(String id);

    Observable<Void> addFavoriteRetailer(LeafletRetailer retailer);

    Observable<Void> removeFavoriteRetailer(LeafletRetailer retailer);

    /**
     * Each emitted pair holds a retailer and a Boolean flag for it.
     */
    Observable<Pair<LeafletRetailer, Boolean>> getRetailerSubscriptions();

    void refresh();

    void clearCache();
}
