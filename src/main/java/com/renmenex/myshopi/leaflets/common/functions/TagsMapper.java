/*
 * Stateless RxJava Func1 shared as one instance: call casts its input to LeafletBundle and returns
 * getTags(), so an input of any other type throws ClassCastException.
 */
package com.renmenex.myshopi.leaflets.common.functions;

import com.renmenex.myshopi.leaflets.common.models.LeafletBundle;

import rx.functions.Func1;

final class TagsMapper implements Func1 {
    private static final TagsMapper instance = new TagsMapper();

    private TagsMapper() { }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object model) {
        return ((LeafletBundle) model).getTags();
    }
}
