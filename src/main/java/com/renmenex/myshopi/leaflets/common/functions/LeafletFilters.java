/*
 * Finds one item in a stream of lists. Each method flattens the lists in order with concatMap and
 * applies firstOrDefault with a key predicate. That emits the first matching item and stops, or
 * emits null once the source completes with no match. Callers therefore get a single value that
 * may be null, while errors from the source still pass through.
 */
package com.renmenex.myshopi.leaflets.common.functions;

import com.renmenex.myshopi.leaflets.common.models.Leaflet2;
import com.renmenex.myshopi.leaflets.common.models.LeafletRetailer;
import com.renmenex.myshopi.leaflets.common.models.LeafletTag;
import com.renmenex.myshopi.printablecoupons.models.PrintableCoupon;

import java.util.List;

import rx.Observable;

/**
 * Picks single items out of the manager's list streams: each list is emitted item by item and the
 * first item matching the key is returned, or null when none matches (callers filter out null).
 */
final class LeafletFilters {

    private LeafletFilters() {
    }

    static Observable<PrintableCoupon> filterCouponsById(Observable<List<PrintableCoupon>> coupons, String couponId) {
        // concatMap keeps list order, so with duplicates the earliest item wins: for lists [c1,
        // c2] and [c3], where c2 and c3 both match, c2 is emitted.
        return coupons.concatMap(Observable::from)
                .firstOrDefault(null, CouponKeyFunc.of(couponId));
    }

    static Observable<Leaflet2> filterByLeafletId(Observable<List<Leaflet2>> leaflets, String leafletId) {
        return leaflets.concatMap(FromListFunc.getInstance())
                .firstOrDefault(null, LeafletKeyFunc.of(leafletId));
    }

    static Observable<Leaflet2> filterByLeafletGroupId(Observable<List<Leaflet2>> leaflets, String leafletId) {
        return leaflets.concatMap(FromItemsFunc.getInstance())
                .firstOrDefault(null, LeafletFavoriteFunc.of(leafletId));
    }

    static Observable<LeafletTag> filterTagsById(Observable<List<LeafletTag>> tags, String tagId) {
        return tags.concatMap(Observable::from)
                .firstOrDefault(null, TagKeyFunc.of(tagId));
    }

    static Observable<LeafletRetailer> filterRetailersByName(Observable<List<LeafletRetailer>> retailers, String retailerName) {
        return retailers.concatMap(Observable::from)
                .firstOrDefault(null, RetailerKeyFunc.of(retailerName));
    }

    /**
     * Same shape as filterRetailersByName, but keyed by id through matchesRetailerId.
     */
    static Observable<LeafletRetailer> filterRetailersById(Observable<List<LeafletRetailer>> retailers, String retailerId) {
        return retailers.concatMap(Observable::from)
                .firstOrDefault(null, retailer -> matchesRetailerId(retailerId, retailer));
    }

    static boolean matchesCouponId(String couponId, PrintableCoupon coupon) {
        // equals is called on the key, so a null key throws NullPointerException, while an item
        // whose id is null simply does not match.
        return couponId.equals(coupon.getPrintableCouponID());
    }

    static boolean matchesLeafletId(String leafletId, Leaflet2 leaflet) {
        return leafletId.equals(leaflet.getLeafletId());
    }

    /** A leaflet matches when the key is its group id or, failing that, its own id. */
    static boolean matchesLeafletGroupOrId(String id, Leaflet2 leaflet) {
        // Example: key "42" matches a leaflet with group id "42", and also one with group id "7"
        // and leaflet id "42".
        return id.equals(leaflet.getLeafletGroupId()) || id.equals(leaflet.getLeafletId());
    }

    static boolean matchesTagId(String tagId, LeafletTag tag) {
        return tagId.equals(tag.getID());
    }

    static boolean matchesRetailerName(String retailerName, LeafletRetailer retailer) {
        return retailerName.equals(retailer.getName());
    }

    static boolean matchesRetailerId(String retailerId, LeafletRetailer retailer) {
        return retailerId.equals(retailer.getID());
    }
}
