package com.renmenex.myshopi.leaflets.common.functions;

import java.util.List;

import rx.functions.Func1;

/**
 * Shared stateless instance that hands a List to LeafletManagerImpl.hasItems5. Other input fails
 * the cast.
 */
final class LeafletListTransform3500 implements Func1 {
    private static final LeafletListTransform3500 instance = new LeafletListTransform3500();

    private LeafletListTransform3500() { }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object leafletList) {
        return LeafletManagerImpl.hasItems5((List) leafletList);
    }
}
