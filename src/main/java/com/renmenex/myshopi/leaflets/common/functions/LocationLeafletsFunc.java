/*
 * Used by concatMap on the default-location branch of loadCurrentResult: each Location becomes the
 * fetch from fetchNearCoordinates, so locations are fetched one after another rather than in
 * parallel.
 */
package com.renmenex.myshopi.leaflets.common.functions;

import android.location.Location;

import com.renmenex.myshopi.leaflets.common.models.LeafletBundle;

import rx.Observable;
import rx.functions.Func1;

final class LocationLeafletsFunc implements Func1<Location, Observable<LeafletBundle>> {
    public static Func1<Location, Observable<LeafletBundle>> of(LeafletManagerImpl observable) {
        return new LocationLeafletsFunc(observable);
    }
    private LocationLeafletsFunc(LeafletManagerImpl observable) { owner = observable; }
    @Override
    public Observable<LeafletBundle> call(Location location) {
        return owner.fetchNearCoordinates(location);
    }
    private final LeafletManagerImpl owner;
}
