/*
 * Error callback of the store load stream; it casts the item to Throwable and calls onLoadError,
 * which shows the error and logs it.
 */
package com.renmenex.myshopi.storelocator.presenter;

final class LoadErrorAction implements rx.functions.Action1 {

    private final StorePresenter presenter;

    private LoadErrorAction(StorePresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(StorePresenter presenter) {
        return new LoadErrorAction(presenter);
    }

    @Override
    public void call(Object object) {
        presenter.onLoadError((Throwable) object);
    }
}
