/*
 * doOnNext step that runs before the retailer map. It stores each loaded Store on the presenter,
 * so that showStore and toggleFavorite can use it later.
 */
package com.renmenex.myshopi.storelocator.presenter;

import com.renmenex.myshopi.storelocator.model.Store;

final class StoreLoadedAction implements rx.functions.Action1 {

    private final StorePresenter presenter;

    private StoreLoadedAction(StorePresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(StorePresenter presenter) {
        return new StoreLoadedAction(presenter);
    }

    @Override
    public void call(Object object) {
        presenter.setStore((Store) object);
    }
}
