/*
 * See-all callback that showLast gives to the last-leaflets section. onSeeAll calls selectLast,
 * which asks the view to select tab 2.
 */
package com.renmenex.myshopi.leaflets.nearby;

final class SeeAllByDateAction implements SeeAllCallback {
    private final LeafletsPresenter presenter;

    private SeeAllByDateAction(LeafletsPresenter presenter) {
        this.presenter = presenter;
    }

    public static SeeAllCallback create(LeafletsPresenter presenter) {
        return new SeeAllByDateAction(presenter);
    }

    @Override
    public void onSeeAll() {
        presenter.selectLast();
    }
}
