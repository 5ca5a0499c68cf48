package com.renmenex.myshopi.leaflets.nearby;

import java.util.List;

/**
 * Forwards the list from the last-leaflets stream to showLast on the captured presenter.
 */
final class LastLeafletsAction implements rx.c.b_2 {
    private final LeafletsPresenter presenter;

    private LastLeafletsAction(LeafletsPresenter view) {
        this.presenter = view;
    }

    public static rx.c.b_2 create(LeafletsPresenter view) {
        return new LastLeafletsAction(view);
    }

    @Override
    public void call(Object arg) {
        presenter.showLast((List) arg);
    }
}
