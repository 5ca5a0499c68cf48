/*
 * onNext callback of the load stream. It casts each mapped item to LeafletRetailer and calls
 * onRetailerLoaded, which records the favorite state and sets the view's toggle.
 */
package com.renmenex.myshopi.storelocator.presenter;

import com.renmenex.myshopi.leaflets.common.models.LeafletRetailer;

final class RetailerLoadedAction implements rx.functions.Action1 {

    private final StorePresenter presenter;

    private RetailerLoadedAction(StorePresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(StorePresenter presenter) {
        return new RetailerLoadedAction(presenter);
    }

    @Override
    public void call(Object object) {
        presenter.onRetailerLoaded((LeafletRetailer) object);
    }
}
