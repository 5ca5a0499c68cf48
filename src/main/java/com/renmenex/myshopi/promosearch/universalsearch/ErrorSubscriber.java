/*
 * Adapts an RxJava error callback to the presenter by casting the received object to Throwable and
 * passing it to showError.
 */
package com.renmenex.myshopi.promosearch.universalsearch;

import rx.functions.Action1;

final class ErrorSubscriber implements Action1 {

    private final UniversalSearchPresenter presenter;

    private ErrorSubscriber(UniversalSearchPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(UniversalSearchPresenter presenter) {
        return new ErrorSubscriber(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.showError((Throwable) o);
    }

}
