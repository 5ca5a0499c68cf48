/*
 * Error handler of the combined leaflet load. It casts the error to Throwable and calls showError
 * on the bound presenter, which logs it and makes content visible.
 */
package com.renmenex.myshopi.leaflets.nearby;

import rx.functions.Action1;

final class LeafletsErrorAction implements Action1 {
    private final LeafletsPresenter presenter;

    private LeafletsErrorAction(LeafletsPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(LeafletsPresenter presenter) {
        return new LeafletsErrorAction(presenter);
    }

    @Override
    public void call(Object arg) {
        presenter.showError((Throwable) arg);
    }
}
