/*
 * Completion callback of the store load stream. It runs after the Store and retailer callbacks and
 * tells the presenter to show the stored Store.
 */
package com.renmenex.myshopi.storelocator.presenter;

final class ViewRefreshAction implements rx.functions.Action0 {

    private final StorePresenter presenter;

    private ViewRefreshAction(StorePresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action0 create(StorePresenter presenter) {
        return new ViewRefreshAction(presenter);
    }

    @Override
    public void call() {
        presenter.showStore();
    }
}
