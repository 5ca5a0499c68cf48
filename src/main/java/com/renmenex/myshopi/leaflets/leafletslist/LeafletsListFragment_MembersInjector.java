/*
 * Fills a LeafletsListFragment from two providers. The list view provider goes to the shared base
 * fragment helper first; then a presenter is built and stored in the fragment's presenter field.
 * The order matters because building the presenter calls back into the fragment.
 */
package com.renmenex.myshopi.leaflets.leafletslist;

import com.renmenex.myshopi.leaflets.common.views.LeafletsFragmentMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LeafletsListFragment_MembersInjector
        implements MembersInjector<LeafletsListFragment> {
    private final Provider<LeafletsListView> viewProvider;
    private final Provider<LeafletsListPresenter> presenterProvider;

    public LeafletsListFragment_MembersInjector(
            Provider<LeafletsListView> viewProvider,
            Provider<LeafletsListPresenter> presenterProvider) {
        // Checked only when assertions are enabled; otherwise a null provider surfaces later, at
        // injectMembers.
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LeafletsListFragment> create(
            Provider<LeafletsListView> viewProvider,
            Provider<LeafletsListPresenter> presenterProvider) {
        return new LeafletsListFragment_MembersInjector(viewProvider, presenterProvider);
    }

    @Override
    public void injectMembers(LeafletsListFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Hands over the provider itself rather than a built LeafletsListView.
        LeafletsFragmentMembersInjector.injectProvider(instance, viewProvider);
        // Building the presenter also runs its members injector, so attachView has already
        // called setPresenter on this fragment before the field is set.
        instance.presenter = presenterProvider.get();
    }
}
