/*
 * Terminate hook for the combined leaflet load: calls onScreenRefresh on the bound presenter once
 * the concatenated streams complete or fail.
 */
package com.renmenex.myshopi.leaflets.nearby;

import rx.functions.Action0;

final class PresenterReloadAction implements Action0 {
    private final LeafletsPresenter presenter;

    private PresenterReloadAction(LeafletsPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action0 create(LeafletsPresenter presenter) {
        return new PresenterReloadAction(presenter);
    }

    @Override
    public void call() {
        presenter.onScreenRefresh();
    }
}
