/*
 * Source of LeafletBundle responses, either for a LeafletRequest or for a request by coordinates;
 * LeafletServiceClient implements it over Retrofit.
 */
package com.renmenex.myshopi.leaflets.common.functions;

import com.renmenex.myshopi.leaflets.common.models.CoordinateLeafletRequest;
import com.renmenex.myshopi.leaflets.common.models.LeafletBundle;
import com.renmenex.myshopi.leaflets.common.models.LeafletRequest;

import rx.Observable;

public interface LeafletFetcher {
    Observable<LeafletBundle> fetchLeaflets(LeafletRequest request);

    Observable<LeafletBundle> fetchCoordinateLeaflets(CoordinateLeafletRequest request);
}
