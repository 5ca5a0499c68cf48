/*
 * Stateless Rx callback shared as one instance; it casts each result to Void, a type whose only
 * ordinary value is null, and passes it to LeafletsBasePresenter.access$3500.
 */
package com.renmenex.myshopi.leaflets.common.views;

import rx.functions.Action1;

final class VoidResultAction implements Action1 {
    private static final VoidResultAction INSTANCE = new VoidResultAction();

    private VoidResultAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object result) {
        LeafletsBasePresenter.access$3500((Void)result);
    }
}
