package com.renmenex.myshopi.leaflets.knippedleaflet;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * The only place bindLeaflet is triggered from the leaflet subscription.
 */
final class ShowLeafletAction implements rx.c.a_2 {

    private final KnippedLeafletPresenter presenter;

    private ShowLeafletAction(KnippedLeafletPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.c.a_2 create(KnippedLeafletPresenter presenter) {
        return new ShowLeafletAction(presenter);
    }

    @Override
    @LambdaForm$Hidden
    public void call() {
        presenter.bindLeaflet();
    }
}
