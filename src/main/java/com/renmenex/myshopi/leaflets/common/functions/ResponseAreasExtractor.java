/*
 * Stateless shared Func1 that maps an emitted LeafletBundle to its areas, so a fetched bundle
 * stream can be narrowed to areas; other input fails the cast.
 */
package com.renmenex.myshopi.leaflets.common.functions;

import com.renmenex.myshopi.leaflets.common.models.LeafletBundle;

import rx.functions.Func1;

final class ResponseAreasExtractor implements Func1 {

    private static final ResponseAreasExtractor INSTANCE = new ResponseAreasExtractor();

    private ResponseAreasExtractor() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object bundle) {
        return ((LeafletBundle) bundle).getAreas();
    }
}
