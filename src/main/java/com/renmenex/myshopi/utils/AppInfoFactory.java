/*
 * Dagger factory that builds a new ConnectionInfo on each get, taking its Context and
 * NetworkChecker from the two providers at that moment.
 */
package com.renmenex.myshopi.utils;

import android.content.Context;

import com.renmenex.myshopi.helpers.network.NetworkChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppInfoFactory implements Factory<ConnectionInfo> {

    private final Provider<Context> contextProvider;

    private final Provider<NetworkChecker> networkCheckerProvider;

    public AppInfoFactory(Provider<Context> contextProvider, Provider<NetworkChecker> networkCheckerProvider) {
        // These checks run only when assertions are enabled; without them a null provider is
        // stored as is.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert networkCheckerProvider != null;
        this.networkCheckerProvider = networkCheckerProvider;
    }

    @Override
    public ConnectionInfo get() {
        return new ConnectionInfo(contextProvider.get(), networkCheckerProvider.get());
    }

    /**
     * Same as the constructor, but the result is typed as Factory.
     */
    public static Factory<ConnectionInfo> create(Provider<Context> contextProvider,
                                                 Provider<NetworkChecker> networkCheckerProvider) {
        return new AppInfoFactory(contextProvider, networkCheckerProvider);
    }

}
