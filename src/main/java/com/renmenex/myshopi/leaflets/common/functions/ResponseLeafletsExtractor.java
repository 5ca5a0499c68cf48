/*
 * Stateless shared Func1 that maps an emitted LeafletBundle to its leaflets, narrowing a fetched
 * bundle stream to leaflets; other input fails the cast.
 */
package com.renmenex.myshopi.leaflets.common.functions;

import com.renmenex.myshopi.leaflets.common.models.LeafletBundle;

import rx.functions.Func1;

final class ResponseLeafletsExtractor implements Func1 {

    private static final ResponseLeafletsExtractor INSTANCE = new ResponseLeafletsExtractor();

    private ResponseLeafletsExtractor() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object bundle) {
        return ((LeafletBundle) bundle).getLeaflets();
    }
}
