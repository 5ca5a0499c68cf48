/*
 * Holds the view contract given by the fragment and supplies it, along with a new
 * FavoritesLeafletAdapter built from a given presenter, to this package's factories.
 */
package com.renmenex.myshopi.leaflets.favorites;

import com.renmenex.myshopi.leaflets.common.views.LeafletContract;

public class FavoritesModule {

    private final LeafletContract.Presenter presenter;

    public FavoritesModule(LeafletContract.Presenter presenter) {
        this.presenter = presenter;
    }

    LeafletContract.Presenter providePresenter() {
        return this.presenter;
    }

    FavoritesLeafletAdapter provideAdapter(LeafletContract.Presenter presenter) {
        return new FavoritesLeafletAdapter(presenter);
    }
}
