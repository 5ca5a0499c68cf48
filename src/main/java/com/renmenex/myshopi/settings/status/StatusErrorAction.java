/*
 * Ties the connectivity stream's error callback to the presenter's onStatusError, which marks the
 * server as not connected and logs the error.
 */
package com.renmenex.myshopi.settings.status;

import rx.functions.Action1;

final class StatusErrorAction implements Action1<Throwable> {

    private final SyncStatusPresenter presenter;

    private StatusErrorAction(SyncStatusPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<Throwable> create(SyncStatusPresenter presenter) {
        return new StatusErrorAction(presenter);
    }

    @Override public void call(Throwable throwable) {
        presenter.onStatusError(throwable);
    }

}
