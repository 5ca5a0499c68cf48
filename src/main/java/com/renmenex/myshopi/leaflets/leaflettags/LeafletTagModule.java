/*
 * Keeps the screen that the component hands out. Each call to providePresenter or provideAdapter
 * creates a new presenter or controller bound to the screen passed in.
 */
package com.renmenex.myshopi.leaflets.leaflettags;

import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;

public class LeafletTagModule {
    private final LeafletTagContract.LeafletTagsScreen view;

    public LeafletTagModule(LeafletTagContract.LeafletTagsScreen view) {
        this.view = view;
    }

    LeafletTagContract.LeafletTagsScreen provideView() {
        return view;
    }

    LeafletTagContract.LeafletTagPresenter providePresenter(LeafletApi repository, LeafletTagContract.LeafletTagsScreen view) {
        return new LeafletTagPresenterImpl(repository, view);
    }

    LeafletTagController provideAdapter(LeafletTagContract.LeafletTagsScreen view) {
        return new LeafletTagController(view);
    }
}
