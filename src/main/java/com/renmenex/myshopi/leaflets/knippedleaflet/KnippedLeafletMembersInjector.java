/*
 * Sets the activity's package-visible presenter field from a provider. Each injectMembers call
 * asks the provider again, so injecting a second time replaces the presenter.
 */
package com.renmenex.myshopi.leaflets.knippedleaflet;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class KnippedLeafletMembersInjector implements MembersInjector<KnippedLeafletActivity> {
    private final Provider<KnippedLeafletPresenter> presenterProvider;

    public KnippedLeafletMembersInjector(Provider<KnippedLeafletPresenter> presenterProvider) {
        // The assert only fires when assertions are enabled, which Java leaves off by default.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<KnippedLeafletActivity> create(Provider<KnippedLeafletPresenter> presenterProvider) {
        return new KnippedLeafletMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(KnippedLeafletActivity instance) {
        // A null activity is rejected with an explicit exception before the provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
