/*
 * Holds the view given at construction; getView returns that same object, and provideScreenModule
 * wraps whatever view it is passed in a new LeafletScreenModule on each call.
 */
package com.renmenex.myshopi.leaflets.browse;

import com.renmenex.myshopi.leaflets.common.views.LeafletContract;

public class LeafletModule {
    private final LeafletContract.Presenter view;

    public LeafletModule(LeafletContract.Presenter view) {
        this.view = view;
    }

    LeafletScreenModule provideScreenModule(LeafletContract.Presenter view) {
        return new LeafletScreenModule(view);
    }

    LeafletContract.Presenter getView() {
        return view;
    }
}
