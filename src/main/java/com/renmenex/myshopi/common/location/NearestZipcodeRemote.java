/*
 * Contract for the network source that, given a coordinate request, emits the zip code container
 * nearest to it.
 */
package com.renmenex.myshopi.common.location;

import com.renmenex.myshopi.leaflets.common.models.CoordinateLeafletRequest;
import com.renmenex.myshopi.common.models.ZipCodeContainer;

import rx.Observable;

public interface NearestZipcodeRemote {

    Observable<ZipCodeContainer> findNearestZipcode(CoordinateLeafletRequest request);

}
