/*
 * Stateless singleton mapping function that casts its input to LeafletArea and returns that area's
 * leaflets, for use in an Rx map step.
 */
package com.renmenex.myshopi.leaflets.nearby;

import com.renmenex.myshopi.leaflets.common.models.LeafletArea;

import rx.functions.Func1;

final class AreaLeafletsMapper implements Func1 {

    private static final AreaLeafletsMapper INSTANCE = new AreaLeafletsMapper();

    private AreaLeafletsMapper() {
    }

    public static Func1 get() {
        return INSTANCE;
    }

    @Override
    public Object call(Object area) {
        return ((LeafletArea) area).getLeaflets();
    }
}
