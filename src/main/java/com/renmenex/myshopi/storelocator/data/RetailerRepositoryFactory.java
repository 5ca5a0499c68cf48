/*
 * Builds a new RetailerRepository on every get call from fresh values of its three providers;
 * create is the static way to obtain the factory.
 */
package com.renmenex.myshopi.storelocator.data;

import com.renmenex.myshopi.database.dao.ParameterDao;
import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RetailerRepositoryFactory implements Factory<RetailerRepository> {
    private final Provider<OkHttpClient> clientProvider;
    private final Provider<LeafletApi> sessionProvider;
    private final Provider<ParameterDao> settingsProvider;

    public RetailerRepositoryFactory(Provider<OkHttpClient> clientProvider, Provider<LeafletApi> sessionProvider, Provider<ParameterDao> settingsProvider) {
        // These asserts run only when assertions are enabled, so otherwise a null provider is
        // accepted here and only fails later, in get.
        assert clientProvider != null;
        this.clientProvider = clientProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public RetailerRepository get() {
        // Nothing is cached, so each call constructs a separate repository and Retrofit service.
        return new RetailerRepository(clientProvider.get(), sessionProvider.get(), settingsProvider.get());
    }

    public static Factory<RetailerRepository> create(Provider<OkHttpClient> clientProvider, Provider<LeafletApi> sessionProvider, Provider<ParameterDao> settingsProvider) {
        return new RetailerRepositoryFactory(clientProvider, sessionProvider, settingsProvider);
    }
}
