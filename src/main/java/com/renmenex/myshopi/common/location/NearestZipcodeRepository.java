/*
 * Contract that callers use to look up the nearest zip code for a coordinate request as an
 * observable.
 */
package com.renmenex.myshopi.common.location;

import com.renmenex.myshopi.leaflets.common.models.CoordinateLeafletRequest;
import com.renmenex.myshopi.common.models.ZipCodeContainer;

import rx.Observable;

public interface NearestZipcodeRepository {

    Observable<ZipCodeContainer> findNearestZipcode(CoordinateLeafletRequest request);

}
