/*
 * onNext callback bound to one presenter. It casts each emitted item to Leaflet2 and stores it,
 * replacing any earlier one, without binding it to the view; binding waits for completion.
 */
package com.renmenex.myshopi.leaflets.knippedleaflet;

import com.renmenex.myshopi.leaflets.common.models.Leaflet2;

import rx.functions.Action1;

final class LeafletLoadedAction implements Action1 {

    private final KnippedLeafletPresenter presenter;

    private LeafletLoadedAction(KnippedLeafletPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(KnippedLeafletPresenter presenter) {
        return new LeafletLoadedAction(presenter);
    }

    @Override
    public void call(Object leaflet) {
        presenter.setLeaflet((Leaflet2) leaflet);
    }
}
