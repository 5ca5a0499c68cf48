package com.renmenex.myshopi.leaflets.common.functions;

import com.renmenex.myshopi.leaflets.common.models.LeafletBundle;

import rx.functions.Func1;

/**
 * Shared stateless instance that hands a LeafletBundle to LeafletManagerImpl.hasAreaResult. Other
 * input throws ClassCastException.
 */
final class AreaResultNotNullFilter implements Func1 {
    private static final AreaResultNotNullFilter instance = new AreaResultNotNullFilter();

    private AreaResultNotNullFilter() { }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object model) {
        return LeafletManagerImpl.hasAreaResult((LeafletBundle) model);
    }
}
