package com.renmenex.myshopi.leaflets.nearby;

/**
 * Bound to one presenter; each call triggers that presenter's onScreenRefresh.
 */
final class PresenterReloadAction implements rx.c.a_2 {
    private final LeafletsPresenter presenter;

    private PresenterReloadAction(LeafletsPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.c.a_2 create(LeafletsPresenter presenter) {
        return new PresenterReloadAction(presenter);
    }

    @Override
    public void call() {
        presenter.onScreenRefresh();
    }
}
