package com.renmenex.myshopi.leaflets.common.functions;

import com.renmenex.myshopi.leaflets.common.models.LeafletBundle;

import rx.functions.Func1;

/**
 * Shared stateless instance that hands a LeafletBundle to LeafletManagerImpl.hasResult2. Other
 * input throws ClassCastException.
 */
final class ModelTransform4200 implements Func1 {
    private static final ModelTransform4200 instance = new ModelTransform4200();

    private ModelTransform4200() { }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object model) {
        return LeafletManagerImpl.hasResult2((LeafletBundle) model);
    }
}
