/*
 * Completes a constructed LeafletsListPresenter. It holds no state, so one instance can serve
 * every presenter.
 */
package com.renmenex.myshopi.leaflets.leafletslist;

import com.renmenex.myshopi.leaflets.common.views.PresenterMembersInjector;

import dagger.MembersInjector;

/**
 * Runs after construction. Base presenter injection comes first, then attachView registers the
 * presenter with the view.
 */
public final class LeafletsListPresenter_MembersInjector
        implements MembersInjector<LeafletsListPresenter> {

    public LeafletsListPresenter_MembersInjector() {}

    public static MembersInjector<LeafletsListPresenter> create() {
        return new LeafletsListPresenter_MembersInjector();
    }

    @Override
    public void injectMembers(LeafletsListPresenter instance) {
        // A null presenter is rejected before either step runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        PresenterMembersInjector.injectPresenter(instance);
        // Calls setPresenter on the view, which LeafletsListFragment receives during its own
        // injection.
        instance.attachView();
    }
}
