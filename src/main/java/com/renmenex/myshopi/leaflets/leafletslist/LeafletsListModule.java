/*
 * Holds the fragment, typed as LeafletContract.Presenter, and the leaflets it shows, and exposes
 * both to the factories. createView wraps the presenter it is given in a new LeafletsListView on
 * each call.
 */
package com.renmenex.myshopi.leaflets.leafletslist;

import com.renmenex.myshopi.leaflets.common.models.Leaflet2;
import com.renmenex.myshopi.leaflets.common.views.LeafletContract;

import java.util.List;

public class LeafletsListModule {

    private final LeafletContract.Presenter view;
    private final List<Leaflet2> leaflets;

    public LeafletsListModule(LeafletContract.Presenter view, List<Leaflet2> leaflets) {
        this.view = view;
        this.leaflets = leaflets;
    }

    LeafletContract.Presenter getView() {
        return view;
    }

    LeafletsListView createView(LeafletContract.Presenter presenter) {
        return new LeafletsListView(presenter);
    }

    List<Leaflet2> getLeaflets() {
        return leaflets;
    }
}
