/*
 * Shared stateless action whose call casts its argument to Void, so only null gets through, and
 * hands it to LeafletsBasePresenter.onRemoveFavoriteDone.
 */
package com.renmenex.myshopi.leaflets.common.views;

import rx.functions.Action1;

final class ViewRefreshAction implements Action1 {
    private static final ViewRefreshAction INSTANCE = new ViewRefreshAction();

    public static Action1 getInstance() {
        return INSTANCE;
    }

    private ViewRefreshAction() {
    }

    @Override
    public void call(Object arg) {
        LeafletsBasePresenter.onRemoveFavoriteDone((Void) arg);
    }
}
