package com.renmenex.myshopi.leaflets.common.functions;

import com.renmenex.myshopi.leaflets.common.models.LeafletBundle;

import rx.functions.Func1;

/**
 * Shared stateless instance that hands a LeafletBundle to LeafletManagerImpl.hasResult3. Other
 * input throws ClassCastException.
 */
final class ModelTransform3900 implements Func1 {
    private static final ModelTransform3900 instance = new ModelTransform3900();

    private ModelTransform3900() { }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object model) {
        return LeafletManagerImpl.hasResult3((LeafletBundle) model);
    }
}
