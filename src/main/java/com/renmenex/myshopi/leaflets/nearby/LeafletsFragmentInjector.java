package com.renmenex.myshopi.leaflets.nearby;

import com.renmenex.myshopi.leaflets.common.views.LeafletsFragmentMembersInjector;

/**
 * Sets the fragment's list-view provider and its presenter3 field.
 */
public final class LeafletsFragmentInjector implements a.b_2<LeafletsFragment> {
    private final javax.a.a_2<LeafletsListView> viewProvider;

    private final javax.a.a_2<LeafletsPresenter> presenterProvider;

    public LeafletsFragmentInjector(
            javax.a.a_2<LeafletsListView> viewProvider,
            javax.a.a_2<LeafletsPresenter> presenterProvider) {
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void a(LeafletsFragment instance) {
        // A null fragment is rejected before any field is written. presenter3 gets a freshly built
        // presenter each time inject runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        LeafletsFragmentMembersInjector.injectProvider(instance, viewProvider);
        instance.presenter3 = presenterProvider.b();
    }

    public static a.b_2<LeafletsFragment> create(
            javax.a.a_2<LeafletsListView> viewProvider,
            javax.a.a_2<LeafletsPresenter> presenterProvider) {
        return new LeafletsFragmentInjector(viewProvider, presenterProvider);
    }
}
