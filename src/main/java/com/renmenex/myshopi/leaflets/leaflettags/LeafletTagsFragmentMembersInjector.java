/*
 * Fills the fragment's package-private presenter, adapter and session fields from three providers.
 * The component creates it and calls injectMembers on each inject.
 */
package com.renmenex.myshopi.leaflets.leaflettags;

import com.renmenex.myshopi.utils.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeafletTagsFragmentMembersInjector
        implements MembersInjector<LeafletTagsFragment> {

    private final Provider<LeafletTagContract.LeafletTagPresenter> presenterProvider;

    private final Provider<LeafletTagController> adapterProvider;

    private final Provider<PreferencesHelper> sessionProvider;

    public LeafletTagsFragmentMembersInjector(
            Provider<LeafletTagContract.LeafletTagPresenter> presenterProvider,
            Provider<LeafletTagController> adapterProvider,
            Provider<PreferencesHelper> sessionProvider) {
       // These asserts only run when assertions are enabled. Otherwise a null provider shows up
       // later as NullPointerException in injectMembers.
       assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert adapterProvider != null;
        this.adapterProvider = adapterProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
    }

    public static MembersInjector<LeafletTagsFragment> create(
            Provider<LeafletTagContract.LeafletTagPresenter> presenterProvider,
            Provider<LeafletTagController> adapterProvider,
            Provider<PreferencesHelper> sessionProvider) {
        return new LeafletTagsFragmentMembersInjector(
                presenterProvider, adapterProvider, sessionProvider);
    }

    @Override
    public void injectMembers(LeafletTagsFragment instance) {
        // A null fragment fails at once with NullPointerException, before any provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each get goes to a non-caching factory, so every injection makes a new presenter and
        // controller, both bound to the same screen as the module.
        instance.presenter = presenterProvider.get();
        instance.adapter = adapterProvider.get();
        instance.session = sessionProvider.get();
    }
}
