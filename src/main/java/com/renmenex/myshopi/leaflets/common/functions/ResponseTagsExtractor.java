/*
 * Stateless shared Func1 that maps an emitted LeafletBundle to its tags, narrowing a fetched
 * bundle stream to tags; other input fails the cast.
 */
package com.renmenex.myshopi.leaflets.common.functions;

import com.renmenex.myshopi.leaflets.common.models.LeafletBundle;

import rx.functions.Func1;

final class ResponseTagsExtractor implements Func1 {

    private static final ResponseTagsExtractor INSTANCE = new ResponseTagsExtractor();

    private ResponseTagsExtractor() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object bundle) {
        return ((LeafletBundle) bundle).getTags();
    }
}
