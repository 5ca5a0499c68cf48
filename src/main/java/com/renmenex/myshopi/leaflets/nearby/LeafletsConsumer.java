package com.renmenex.myshopi.leaflets.nearby;

import java.lang.invoke.LambdaForm$Hidden;
import java.util.List;

/**
 * Binds one presenter and sends each received leaflet list to showLast.
 */
final class LeafletsConsumer implements rx.c.b_2 {

    private final LeafletsPresenter presenter;

    private LeafletsConsumer(LeafletsPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.c.b_2 create(LeafletsPresenter presenter) {
        return new LeafletsConsumer(presenter);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object leaflets) {
        // The value must be a List; its elements are not checked here.
        presenter.showLast((List) leaflets);
    }
}
