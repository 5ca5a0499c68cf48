package com.renmenex.myshopi.leaflets.common.functions;

import com.renmenex.myshopi.leaflets.common.models.LeafletBundle;

import rx.functions.Func1;

/**
 * Shared stateless instance that hands a LeafletBundle to LeafletManagerImpl.hasResult. Other
 * input throws ClassCastException.
 */
final class ModelTransform4500 implements Func1 {
    private static final ModelTransform4500 instance = new ModelTransform4500();

    private ModelTransform4500() { }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object model) {
        return LeafletManagerImpl.hasResult((LeafletBundle) model);
    }
}
