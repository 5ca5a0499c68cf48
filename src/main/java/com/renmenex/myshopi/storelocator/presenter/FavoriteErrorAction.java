/*
 * RxJava error callback for adding a favorite. It casts the item to Throwable and hands it, with
 * the string given to create, to onSubscribeError; the presenter fills that string with the
 * retailer ID.
 */
package com.renmenex.myshopi.storelocator.presenter;

final class FavoriteErrorAction implements rx.functions.Action1 {

    private final StorePresenter presenter;

    private final String favoriteName;

    private FavoriteErrorAction(StorePresenter presenter, String favoriteName) {
        this.presenter = presenter;
        this.favoriteName = favoriteName;
    }

    public static rx.functions.Action1 create(StorePresenter presenter, String favoriteName) {
        return new FavoriteErrorAction(presenter, favoriteName);
    }

    @Override
    public void call(Object object) {
        presenter.onSubscribeError(this.favoriteName, (Throwable) object);
    }

}
