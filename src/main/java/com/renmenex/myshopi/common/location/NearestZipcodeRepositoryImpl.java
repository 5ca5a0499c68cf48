/*
 * Repository that passes each nearest-zipcode request straight to its remote and returns the
 * remote's observable unchanged, with no caching or mapping.
 */
package com.renmenex.myshopi.common.location;

import com.renmenex.myshopi.leaflets.common.models.CoordinateLeafletRequest;
import com.renmenex.myshopi.common.models.ZipCodeContainer;

import rx.Observable;

/**
 * Class NearestZipcodeRepositoryImpl.
 */
public class NearestZipcodeRepositoryImpl implements NearestZipcodeRepository {

    /**
     * The only data source, so its emissions and errors reach callers unchanged.
     */
    private NearestZipcodeRemote remote;

    public NearestZipcodeRepositoryImpl(NearestZipcodeRemote remote) {
        this.remote = remote;
    }

    @Override
    public Observable<ZipCodeContainer> findNearestZipcode(CoordinateLeafletRequest request) {
        return remote.findNearestZipcode(request);
    }
}
