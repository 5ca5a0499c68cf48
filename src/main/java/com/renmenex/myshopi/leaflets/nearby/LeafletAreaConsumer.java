/*
 * Action bound to one LeafletsPresenter that casts each received value to LeafletArea and passes
 * it to showArea; a value of any other type throws ClassCastException.
 */
package com.renmenex.myshopi.leaflets.nearby;

import com.renmenex.myshopi.leaflets.common.models.LeafletArea;

import rx.functions.Action1;

final class LeafletAreaConsumer implements Action1 {

    private final LeafletsPresenter presenter;

    private LeafletAreaConsumer(LeafletsPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(LeafletsPresenter presenter) {
        return new LeafletAreaConsumer(presenter);
    }

    @Override
    public void call(Object area) {
        presenter.showArea((LeafletArea) area);
    }
}
