/*
 * Dagger members injector that sets the adapter field of a BaseLeafletsFragment by calling get()
 * on the supplied Provider.
 */
package com.renmenex.myshopi.leaflets.common.views;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class LeafletsFragmentMembersInjector<T extends LeafletAdapter> implements MembersInjector<BaseLeafletsFragment<T>> {

    private final Provider<T> provider;

    public LeafletsFragmentMembersInjector(Provider<T> provider) {
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public void injectMembers(BaseLeafletsFragment<T> instance) {
        // A null fragment throws NullPointerException; the static injectProvider below makes no
        // such check.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.adapter = provider.get();
    }

    public static <T extends LeafletAdapter> void injectProvider(BaseLeafletsFragment<T> instance, Provider<T> provider) {
        instance.adapter = provider.get();
    }


}
