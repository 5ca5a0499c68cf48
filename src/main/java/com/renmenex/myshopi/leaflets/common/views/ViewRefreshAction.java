package com.renmenex.myshopi.leaflets.common.views;

/**
 * Stateless singleton; each call passes its argument, cast to Void, to
 * LeafletsBasePresenter.onRemoveFavoriteDone.
 */
final class ViewRefreshAction implements rx.c.b_2 {
    private static final ViewRefreshAction INSTANCE = new ViewRefreshAction();

    public static rx.c.b_2 getInstance() {
        return INSTANCE;
    }

    private ViewRefreshAction() {
    }

    @Override
    public void call(Object arg) {
        LeafletsBasePresenter.onRemoveFavoriteDone((Void) arg);
    }
}
