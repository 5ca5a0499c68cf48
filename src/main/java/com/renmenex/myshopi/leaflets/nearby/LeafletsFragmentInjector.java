/*
 * Fills a LeafletsFragment's injected members. The list view provider goes in first, through
 * LeafletsFragmentMembersInjector, then presenter3 is set from the presenter provider, whose get()
 * builds and attaches a new presenter.
 */
package com.renmenex.myshopi.leaflets.nearby;

import com.renmenex.myshopi.leaflets.common.views.LeafletsFragmentMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LeafletsFragmentInjector implements MembersInjector<LeafletsFragment> {
    private final Provider<LeafletsListView> viewProvider;

    private final Provider<LeafletsPresenter> presenterProvider;

    public LeafletsFragmentInjector(
            Provider<LeafletsListView> viewProvider,
            Provider<LeafletsPresenter> presenterProvider) {
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(LeafletsFragment instance) {
        // A null fragment is rejected before either provider is touched, so no presenter is built
        // for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        LeafletsFragmentMembersInjector.injectProvider(instance, viewProvider);
        // Each injection creates a separate presenter, because PresenterFactory caches nothing.
        instance.presenter3 = presenterProvider.get();
    }

    public static MembersInjector<LeafletsFragment> create(
            Provider<LeafletsListView> viewProvider,
            Provider<LeafletsPresenter> presenterProvider) {
        return new LeafletsFragmentInjector(viewProvider, presenterProvider);
    }
}
