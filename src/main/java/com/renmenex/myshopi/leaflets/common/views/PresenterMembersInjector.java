/*
 * Members injector for LeafletsBasePresenter whose injection step just calls refreshSortOrder on
 * the instance. The static injectPresenter does the same without the null check, so a null there
 * fails on the call itself.
 */
package com.renmenex.myshopi.leaflets.common.views;

import dagger.MembersInjector;

public final class PresenterMembersInjector<T extends LeafletContract.Presenter> implements MembersInjector<LeafletsBasePresenter<T>> {
    @Override
    public void injectMembers(LeafletsBasePresenter<T> instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.refreshSortOrder();
        }
    }

    public static <T extends LeafletContract.Presenter> void injectPresenter(LeafletsBasePresenter<T> instance) {
        instance.refreshSortOrder();
    }
}
