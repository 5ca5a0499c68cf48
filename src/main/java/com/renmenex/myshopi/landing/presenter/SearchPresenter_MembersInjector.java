/*
 * Dagger members injector that assigns SearchPresenter's four package-private dependencies from
 * providers. create and the constructor only store the providers; injectMembers does the work, and
 * SearchPresenter's search, lookup and click methods read these fields without null checks, so
 * they must be set before those methods run.
 */
package com.renmenex.myshopi.landing.presenter;

import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.callbacks2.AppCallbacks;
import com.renmenex.myshopi.landing.data.SearchRepository;
import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;

import dagger.MembersInjector;

public final class SearchPresenter_MembersInjector implements MembersInjector<SearchPresenter> {
    private final javax.inject.Provider<SearchRepository> searchRepositoryProvider;
    private final javax.inject.Provider<LeafletApi> leafletRepositoryProvider;
    private final javax.inject.Provider<EventTracker> trackerProvider;
    private final javax.inject.Provider<AppCallbacks> resultsNavigatorProvider;

    public SearchPresenter_MembersInjector(
            javax.inject.Provider<SearchRepository> searchRepositoryProvider,
            javax.inject.Provider<LeafletApi> leafletRepositoryProvider,
            javax.inject.Provider<EventTracker> trackerProvider,
            javax.inject.Provider<AppCallbacks> resultsNavigatorProvider
    ) {
        // These assert checks only run with assertions enabled; when off, a null provider shows up
        // as a NullPointerException at injection time.
        assert searchRepositoryProvider != null;
        this.searchRepositoryProvider = searchRepositoryProvider;
        assert leafletRepositoryProvider != null;
        this.leafletRepositoryProvider = leafletRepositoryProvider;
        assert trackerProvider != null;
        this.trackerProvider = trackerProvider;
        assert resultsNavigatorProvider != null;
        this.resultsNavigatorProvider = resultsNavigatorProvider;
    }

    public static MembersInjector<SearchPresenter> create(
            javax.inject.Provider<SearchRepository> searchRepositoryProvider,
            javax.inject.Provider<LeafletApi> leafletRepositoryProvider,
            javax.inject.Provider<EventTracker> trackerProvider,
            javax.inject.Provider<AppCallbacks> resultsNavigatorProvider
    ) {
        return new SearchPresenter_MembersInjector(searchRepositoryProvider, leafletRepositoryProvider, trackerProvider, resultsNavigatorProvider);
    }

    @Override
    public void injectMembers(SearchPresenter instance) {
        // Rejects a null target before touching any provider.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The repository goes into the field named searchService, which search uses for suggestion
        // calls; resultsNavigator receives the AppCallbacks that showResults and onItemClicked
        // drive.
        instance.searchService = searchRepositoryProvider.get();
        instance.leafletRepository = leafletRepositoryProvider.get();
        instance.tracker = trackerProvider.get();
        instance.resultsNavigator = resultsNavigatorProvider.get();
    }
}
