/*
 * Builds a BundledIntentRouter from the DataHelper and AccountService providers, then runs members
 * injection on the new instance. Each get creates a fresh router and reads both providers again.
 * Dagger wires this factory through the static create method.
 */
package com.renmenex.myshopi.routing;

import com.renmenex.myshopi.account.common.AccountService;
import com.renmenex.myshopi.helpers.DataHelper;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Dagger factory for the {@link BundledIntentRouter}.
 *
 */
public final class BundledIntentRouterFactory implements Factory<BundledIntentRouter> {

    private final MembersInjector<BundledIntentRouter> membersInjector;
    private final Provider<DataHelper> featuresProvider;
    private final Provider<AccountService> sessionProvider;

    public BundledIntentRouterFactory(
            MembersInjector<BundledIntentRouter> membersInjector,
            Provider<DataHelper> featuresProvider,
            Provider<AccountService> sessionProvider) {
        // These asserts only run with assertions enabled. A null provider would otherwise fail on
        // the first get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert featuresProvider != null;
        this.featuresProvider = featuresProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public BundledIntentRouter get() {
        return createRouter();
    }

    public BundledIntentRouter createRouter() {
        // Construction comes first because injection needs the instance. injectMembers returns
        // that same router after its injected members are set.
        return MembersInjectors.injectMembers(membersInjector, new BundledIntentRouter(featuresProvider.get(), sessionProvider.get()));
    }

    public static Factory<BundledIntentRouter> create(
            MembersInjector<BundledIntentRouter> membersInjector,
            Provider<DataHelper> featuresProvider,
            Provider<AccountService> sessionProvider) {
        return new BundledIntentRouterFactory(membersInjector, featuresProvider, sessionProvider);
    }
}
