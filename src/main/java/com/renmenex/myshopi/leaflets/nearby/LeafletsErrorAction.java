package com.renmenex.myshopi.leaflets.nearby;

/**
 * Routes a Throwable to showError on the captured presenter. Any other argument type throws
 * ClassCastException.
 */
final class LeafletsErrorAction implements rx.c.b_2 {
    private final LeafletsPresenter presenter;

    private LeafletsErrorAction(LeafletsPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.c.b_2 create(LeafletsPresenter presenter) {
        return new LeafletsErrorAction(presenter);
    }

    @Override
    public void call(Object arg) {
        presenter.showError((Throwable) arg);
    }
}
