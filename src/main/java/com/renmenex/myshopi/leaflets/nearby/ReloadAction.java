package com.renmenex.myshopi.leaflets.nearby;

/**
 * Invoked as a see-all callback; it keeps a reference to the presenter and forwards every call to
 * it.
 */
final class ReloadAction implements SeeAllCallback {

    private final LeafletsPresenter presenter;

    private ReloadAction(LeafletsPresenter presenter) {
        this.presenter = presenter;
    }

    public static SeeAllCallback create(LeafletsPresenter presenter) {
        return new ReloadAction(presenter);
    }

    @Override
    public void onSeeAll() {
        // Each call re-runs selectNearest on the presenter; nothing is cached here.
        presenter.selectNearest();
    }
}
