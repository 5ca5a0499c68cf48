/*
 * onCompleted callback that tells its presenter to bind whatever leaflet was stored last; it does
 * not run when the stream ends in an error.
 */
package com.renmenex.myshopi.leaflets.knippedleaflet;

import rx.functions.Action0;

final class ShowLeafletAction implements Action0 {

    private final KnippedLeafletPresenter presenter;

    private ShowLeafletAction(KnippedLeafletPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action0 create(KnippedLeafletPresenter presenter) {
        return new ShowLeafletAction(presenter);
    }

    @Override
    public void call() {
        presenter.bindLeaflet();
    }
}
