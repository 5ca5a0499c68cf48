/*
 * Holds the view it was built with and supplies three things: that view, a new presenter over a
 * given repository and view, and a new controller over a given view.
 */
package com.renmenex.myshopi.leaflets.retailers;

import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;

public class RetailersModule {

    private final RetailersContract.View2 view;

    public RetailersModule(RetailersContract.View2 view) {
        this.view = view;
    }

    RetailersContract.View2 provideView() {
        return view;
    }

    RetailersContract.Presenter providePresenter(
        LeafletApi repository,
        RetailersContract.View2 view
    ) {
        return new RetailersPresenter(repository, view);
    }

    /**
     * Each call builds a separate controller.
     */
    LeafletRetailersController provideController(RetailersContract.View2 view) {
        return new LeafletRetailersController(view);
    }
}
