package com.renmenex.myshopi.leaflets.common.functions;

import java.util.List;

import rx.functions.Func1;

/**
 * Shared stateless instance that hands a List to LeafletManagerImpl.hasItems4. Other input fails
 * the cast.
 */
final class LeafletListTransform4000 implements Func1 {
    private static final LeafletListTransform4000 instance = new LeafletListTransform4000();

    private LeafletListTransform4000() { }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object leafletList) {
        return LeafletManagerImpl.hasItems4((List) leafletList);
    }
}
