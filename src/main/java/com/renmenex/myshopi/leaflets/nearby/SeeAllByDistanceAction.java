/*
 * See-all callback bound to one LeafletsPresenter; each onSeeAll call forwards to selectNearest,
 * with no arguments and no state of its own.
 */
package com.renmenex.myshopi.leaflets.nearby;

final class SeeAllByDistanceAction implements SeeAllCallback {

    private final LeafletsPresenter presenter;

    private SeeAllByDistanceAction(LeafletsPresenter presenter) {
        this.presenter = presenter;
    }

    public static SeeAllCallback create(LeafletsPresenter presenter) {
        return new SeeAllByDistanceAction(presenter);
    }

    @Override
    public void onSeeAll() {
        presenter.selectNearest();
    }
}
