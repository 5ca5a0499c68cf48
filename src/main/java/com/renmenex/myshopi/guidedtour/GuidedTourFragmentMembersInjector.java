/*
 * Dagger members injector that fills GuidedTourFragment's helper field from a DataHelper provider.
 * The provider is captured once and queried on every injectMembers call, which rejects a null
 * target with NullPointerException.
 */
package com.renmenex.myshopi.guidedtour;

import com.renmenex.myshopi.helpers.DataHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GuidedTourFragmentMembersInjector implements MembersInjector<GuidedTourFragment> {

    private final Provider<DataHelper> helperProvider;

    public GuidedTourFragmentMembersInjector(Provider<DataHelper> helperProvider) {
        // Checked only when assertions are enabled; otherwise a null provider fails later, during
        // injection.
        assert helperProvider != null;
        this.helperProvider = helperProvider;
    }

    public static MembersInjector<GuidedTourFragment> create(Provider<DataHelper> helperProvider) {
        return new GuidedTourFragmentMembersInjector(helperProvider);
    }

    @Override
    public void injectMembers(GuidedTourFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.helper = helperProvider.get();
    }
}
