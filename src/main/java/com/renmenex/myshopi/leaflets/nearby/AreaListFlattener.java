package com.renmenex.myshopi.leaflets.nearby;

import com.renmenex.myshopi.leaflets.common.models.LeafletArea;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Hands the argument, cast to a list of LeafletArea, to Observable.from. Only the List type is
 * checked at runtime; element types are not.
 */
final class AreaListFlattener implements Func1 {
    private static final AreaListFlattener INSTANCE = new AreaListFlattener();

    public static Func1 getInstance() {
        return INSTANCE;
    }

    private AreaListFlattener() {
    }

    @Override
    public Object call(Object arg) {
        return Observable.from((List<LeafletArea>) arg);
    }
}
