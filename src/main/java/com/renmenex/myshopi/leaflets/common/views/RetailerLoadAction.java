/*
 * Deferred action that captures a presenter and a string when created. On each call it passes both
 * to the static LeafletsBasePresenter.loadTags; it takes no argument itself.
 */
package com.renmenex.myshopi.leaflets.common.views;

import rx.functions.Action0;

final class RetailerLoadAction implements Action0 {
    private final LeafletsBasePresenter view;
    private final String name;

    private RetailerLoadAction(LeafletsBasePresenter presenter, String model) {
        this.view = presenter;
        this.name = model;
    }

    public static Action0 create(LeafletsBasePresenter presenter, String model) {
        return new RetailerLoadAction(presenter, model);
    }

    @Override
    public void call() {
        LeafletsBasePresenter.loadTags(view, name);
    }
}
