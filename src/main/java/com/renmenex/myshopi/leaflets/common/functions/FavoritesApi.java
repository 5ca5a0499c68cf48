/*
 * Contract for the favorites service: one lookup returning retailer IDs for a LeafletRequest, and
 * subscribe and unsubscribe calls whose Observables carry no payload, only completion or error.
 */
package com.renmenex.myshopi.leaflets.common.functions;

import com.renmenex.myshopi.leaflets.common.models.LeafletNotificationRequest;
import com.renmenex.myshopi.leaflets.common.models.LeafletRequest;
import com.renmenex.myshopi.leaflets.common.models.LeafletRetailerIds;

import rx.Observable;

public interface FavoritesApi {
    Observable<LeafletRetailerIds> getFavorites(LeafletRequest request);

    Observable<Void> subscribe(LeafletNotificationRequest subscriptionRequest);

    Observable<Void> unsubscribe(LeafletNotificationRequest subscriptionRequest);
}
