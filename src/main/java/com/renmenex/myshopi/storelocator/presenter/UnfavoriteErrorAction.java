/*
 * Error callback for removing a favorite. It casts the item to Throwable and calls
 * onUnsubscribeError with the stored string; the presenter fills it with the retailer ID so the
 * rollback re-adds the right entry.
 */
package com.renmenex.myshopi.storelocator.presenter;

final class UnfavoriteErrorAction implements rx.functions.Action1 {

    private final StorePresenter presenter;

    private final String favoriteName;

    private UnfavoriteErrorAction(StorePresenter presenter, String favoriteName) {
        this.presenter = presenter;
        this.favoriteName = favoriteName;
    }

    public static rx.functions.Action1 create(StorePresenter presenter, String favoriteName) {
        return new UnfavoriteErrorAction(presenter, favoriteName);
    }

    @Override
    public void call(Object object) {
        presenter.onUnsubscribeError(this.favoriteName, (Throwable) object);
    }
}
