/*
 * Fills a LeafletsOffersFragment's injected members. The adapter provider goes to the shared
 * LeafletsFragmentMembersInjector, and the presenter field is set directly from one get() of the
 * presenter provider.
 */
package com.renmenex.myshopi.leaflets.favorites;

import com.renmenex.myshopi.leaflets.common.views.LeafletsFragmentMembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class LeafletsOffersFragmentMembersInjector implements MembersInjector<LeafletsOffersFragment> {
    private final Provider<FavoritesLeafletAdapter> adapterProvider;
    private final Provider<FavoritesPresenter> presenterProvider;

    public LeafletsOffersFragmentMembersInjector(Provider<FavoritesLeafletAdapter> adapterProvider, Provider<FavoritesPresenter> presenterProvider) {

        // Asserts are checked only when assertions are enabled; otherwise a null provider is
        // stored and fails during injection.
        assert adapterProvider != null;
        this.adapterProvider = adapterProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LeafletsOffersFragment> create(Provider<FavoritesLeafletAdapter> adapterProvider, Provider<FavoritesPresenter> presenterProvider) {

        return new LeafletsOffersFragmentMembersInjector(adapterProvider, presenterProvider);
    }

    @Override
    public void injectMembers(LeafletsOffersFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        LeafletsFragmentMembersInjector.injectProvider(instance, adapterProvider);
        // When wired by LeafletsOffersComponentImpl, this get() builds a new FavoritesPresenter
        // that is already attached to its view when it is assigned here.
        instance.favoritesPresenter = presenterProvider.get();
    }
}
