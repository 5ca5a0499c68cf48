package com.renmenex.myshopi.leaflets.common.functions;

import java.util.List;

import rx.functions.Func1;

/**
 * Shared stateless instance that hands a List to LeafletManagerImpl.hasItems2. Other input fails
 * the cast.
 */
final class LeafletListTransform4600 implements Func1 {
    private static final LeafletListTransform4600 instance = new LeafletListTransform4600();

    private LeafletListTransform4600() { }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object leafletList) {
        return LeafletManagerImpl.hasItems2((List) leafletList);
    }
}
