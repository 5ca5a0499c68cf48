package com.renmenex.myshopi.leaflets.nearby;

import dagger.MembersInjector;

public final class PresenterMembersInjector implements MembersInjector<LeafletsPresenter> {
    @Override
    public void injectMembers(LeafletsPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class injection runs before attachView, so the view only receives a presenter
        // whose inherited members are already set.
        com.renmenex.myshopi.leaflets.common.views.PresenterMembersInjector.injectPresenter(instance);
        instance.attachView();
    }

    public static MembersInjector<LeafletsPresenter> create() {
        return new PresenterMembersInjector();
    }
}
