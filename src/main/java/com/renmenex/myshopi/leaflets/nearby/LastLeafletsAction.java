/*
 * Binds one LeafletsPresenter and forwards each list it receives to presenter.showLast.
 * loadLeaflets uses it in doOnNext, after the start-date-sorted list has been cut to six.
 */
package com.renmenex.myshopi.leaflets.nearby;

import java.util.List;

import rx.functions.Action1;

final class LastLeafletsAction implements Action1 {
    private final LeafletsPresenter presenter;

    private LastLeafletsAction(LeafletsPresenter view) {
        this.presenter = view;
    }

    public static Action1 create(LeafletsPresenter view) {
        return new LastLeafletsAction(view);
    }

    @Override
    public void call(Object arg) {
        presenter.showLast((List) arg);
    }
}
