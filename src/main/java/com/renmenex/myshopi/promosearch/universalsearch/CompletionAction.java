/*
 * Stateless completion callback shared as one instance; when a result stream finishes normally, it
 * lowers the GlobalCounter that loading raised.
 */
package com.renmenex.myshopi.promosearch.universalsearch;

import com.renmenex.myshopi.common.GlobalCounter;

import rx.functions.Action0;

final class CompletionAction implements Action0 {

    private static final CompletionAction instance = new CompletionAction();

    private CompletionAction() {
    }

    public static Action0 getInstance() {
        return instance;
    }

    @Override
    public void call() {
        GlobalCounter.decrement();
    }

}
