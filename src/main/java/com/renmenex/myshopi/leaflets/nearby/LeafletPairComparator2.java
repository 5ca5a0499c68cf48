/*
 * Two-argument Rx function bound to one LeafletsPresenter. It casts both inputs to Leaflet2 and
 * returns whatever compareDistance gives for that pair, keeping the argument order, so swapping
 * the inputs swaps the arguments.
 */
package com.renmenex.myshopi.leaflets.nearby;

import com.renmenex.myshopi.leaflets.common.models.Leaflet2;

import rx.functions.Func2;

final class LeafletPairComparator2 implements Func2 {

    private final LeafletsPresenter presenter;

    private LeafletPairComparator2(LeafletsPresenter presenter) {
        this.presenter = presenter;
    }

    public static Func2 create(LeafletsPresenter presenter) {
        return new LeafletPairComparator2(presenter);
    }

    @Override
    public Object call(Object first, Object second) {
        return presenter.compareDistance((Leaflet2) first, (Leaflet2) second);
    }
}
