package com.renmenex.myshopi.leaflets.common.functions;

import java.util.List;

import rx.functions.Func1;

/**
 * Shared stateless instance that hands a List to LeafletManagerImpl.hasTagList. Other input fails
 * the cast.
 */
final class TagListNotNullFilter implements Func1 {
    private static final TagListNotNullFilter instance = new TagListNotNullFilter();

    private TagListNotNullFilter() { }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object leafletList) {
        return LeafletManagerImpl.hasTagList((List) leafletList);
    }
}
