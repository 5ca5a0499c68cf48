package com.renmenex.myshopi.leaflets.common.functions;

import java.util.List;

import rx.functions.Func1;

/**
 * Shared stateless instance that hands a List to LeafletManagerImpl.hasItems. Other input fails
 * the cast.
 */
final class LeafletListTransform4800 implements Func1 {
    private static final LeafletListTransform4800 instance = new LeafletListTransform4800();

    private LeafletListTransform4800() { }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object leafletList) {
        return LeafletManagerImpl.hasItems((List) leafletList);
    }
}
