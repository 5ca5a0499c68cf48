/*
 * Dagger factory that builds a SearchService from an OkHttpClient provider and a ParameterDao
 * provider.
 */
package com.renmenex.myshopi.landing.data;

import com.renmenex.myshopi.database.dao.ParameterDao;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

public final class SearchServiceFactory implements Factory<SearchService> {
    private final javax.inject.Provider<OkHttpClient> clientProvider;
    private final javax.inject.Provider<ParameterDao> configProvider;

    @Override
    public SearchService get() {
        // Not cached: each get() asks both providers again and builds a new SearchService with its
        // own Retrofit proxy, so a shared instance has to be held elsewhere.
        return newService();
    }

    public SearchServiceFactory(
            javax.inject.Provider<OkHttpClient> clientProvider,
            javax.inject.Provider<ParameterDao> configProvider
    ) {
        // These checks only run when the JVM has assertions enabled; otherwise a null provider
        // fails later, inside newService.
        assert clientProvider != null;
        this.clientProvider = clientProvider;
        assert configProvider != null;
        this.configProvider = configProvider;
    }

    public SearchService newService() {
        return new SearchService(clientProvider.get(), configProvider.get());
    }

    public static Factory<SearchService> create(
            javax.inject.Provider<OkHttpClient> clientProvider,
            javax.inject.Provider<ParameterDao> configProvider
    ) {
        return new SearchServiceFactory(clientProvider, configProvider);
    }
}
