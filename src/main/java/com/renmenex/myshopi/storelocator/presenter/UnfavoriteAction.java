/*
 * Completion callback for removing a favorite. It keeps the presenter and the name given to
 * create, and passes that name to onFavoriteUnsubscribed for tracking and the removed message.
 */
package com.renmenex.myshopi.storelocator.presenter;

final class UnfavoriteAction implements rx.functions.Action0 {

    private final StorePresenter presenter;

    private final String retailerName;

    private UnfavoriteAction(StorePresenter presenter, String favoriteName) {
        this.presenter = presenter;
        this.retailerName = favoriteName;
    }

    public static rx.functions.Action0 create(StorePresenter presenter, String favoriteName) {
        return new UnfavoriteAction(presenter, favoriteName);
    }

    @Override
    public void call() {
        presenter.onFavoriteUnsubscribed(retailerName);
    }
}
