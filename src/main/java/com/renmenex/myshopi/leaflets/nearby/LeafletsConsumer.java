/*
 * The cast to a raw List is unchecked, so the elements are not verified here; they reach
 * showNearest as they are, and a value that is not a List throws ClassCastException.
 */
package com.renmenex.myshopi.leaflets.nearby;

import java.util.List;

import rx.functions.Action1;

/**
 * Binds one presenter and sends each received leaflet list to showNearest.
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
    public void call(Object leaflets) {
        presenter.showNearest((List) leaflets);
    }
}
