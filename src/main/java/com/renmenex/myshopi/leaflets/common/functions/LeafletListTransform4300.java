package com.renmenex.myshopi.leaflets.common.functions;

import java.util.List;

import rx.functions.Func1;

/**
 * Shared stateless instance that hands a List to LeafletManagerImpl.hasItems3. Other input fails
 * the cast.
 */
final class LeafletListTransform4300 implements Func1 {
    private static final LeafletListTransform4300 instance = new LeafletListTransform4300();

    private LeafletListTransform4300() { }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object leafletList) {
        return LeafletManagerImpl.hasItems3((List) leafletList);
    }
}
