package com.renmenex.myshopi.leaflets.nearby;

import java.lang.invoke.LambdaForm$Hidden;
import java.util.List;
import rx.functions.Action1;

/**
 * Binds one presenter and sends each received leaflet list to showLast.
 */
final class LeafletsConsumer implements Action1 {

    private final LeafletsPresenter presenter;

    private LeafletsConsumer(LeafletsPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(LeafletsPresenter presenter) {
        return new LeafletsConsumer(presenter);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object leaflets) {
        // The value must be a List; its elements are not checked here.
        presenter.showLast((List) leaflets);
    }
}
