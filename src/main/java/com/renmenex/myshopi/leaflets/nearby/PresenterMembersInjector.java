package com.renmenex.myshopi.leaflets.nearby;

import dagger.MembersInjector;

public final class PresenterMembersInjector implements MembersInjector<LeafletsPresenter> {
    @Override
    public void a(LeafletsPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class injection runs before loadLeaflets, so the view only receives a presenter
        // whose inherited members are already set.
        com.renmenex.myshopi.leaflets.common.views.PresenterMembersInjector.injectPresenter(instance);
        instance.loadLeaflets();
    }

    public static MembersInjector<LeafletsPresenter> create() {
        return new PresenterMembersInjector();
    }
}
