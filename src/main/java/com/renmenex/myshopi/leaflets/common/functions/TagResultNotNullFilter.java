package com.renmenex.myshopi.leaflets.common.functions;

import com.renmenex.myshopi.leaflets.common.models.LeafletBundle;

import rx.functions.Func1;

/**
 * Shared stateless instance that hands a LeafletBundle to LeafletManagerImpl.hasTagResult. Other
 * input throws ClassCastException.
 */
final class TagResultNotNullFilter implements Func1 {
    private static final TagResultNotNullFilter instance = new TagResultNotNullFilter();

    private TagResultNotNullFilter() { }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object model) {
        return LeafletManagerImpl.hasTagResult((LeafletBundle) model);
    }
}
