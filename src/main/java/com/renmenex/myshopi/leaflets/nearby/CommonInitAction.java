/*
 * Shared stateless action that increments GlobalCounter. LeafletsPresenter.loadLeaflets runs it
 * through doOnSubscribe, so each subscription to the combined load increments the counter once.
 */
package com.renmenex.myshopi.leaflets.nearby;

import com.renmenex.myshopi.common.GlobalCounter;

import rx.functions.Action0;

final class CommonInitAction implements Action0 {
    private static final CommonInitAction INSTANCE = new CommonInitAction();

    public static Action0 getInstance() {
        return INSTANCE;
    }

    private CommonInitAction() {
    }

    @Override
    public void call() {
        GlobalCounter.increment();
    }
}
