/*
 * RxJava completion callback for adding a favorite. It keeps the presenter and the name given to
 * create, then passes that name to onFavoriteSubscribed.
 */
package com.renmenex.myshopi.storelocator.presenter;

final class FavoriteAction implements rx.functions.Action0 {

    private final StorePresenter presenter;

    private final String favoriteName;

    private FavoriteAction(StorePresenter presenter, String favoriteName) {
        this.presenter = presenter;
        this.favoriteName = favoriteName;
    }

    public static rx.functions.Action0 create(StorePresenter presenter, String name) {
        return new FavoriteAction(presenter, name);
    }

    @Override
    public void call() {
        presenter.onFavoriteSubscribed(this.favoriteName);
    }
}
