/*
 * Dagger members injector for StoreLocatorActivity: it keeps three providers and, on each
 * injectMembers call, asks every provider for a value and writes it into a field of the activity.
 * The provider fields dataProvider, settingsProvider and cacheProvider hold the EventTracker,
 * AppCallbacks and ParameterDao providers, and fill the tracker, appCallbacks and settings fields
 * in that order.
 */
package com.renmenex.myshopi.storelocator.activities;

import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.callbacks2.AppCallbacks;
import com.renmenex.myshopi.database.dao.ParameterDao;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injecte les dépendances de l'activité
 * {@link StoreLocatorActivity}.
 */
public final class StoreLocatorActivityMembersInjector implements MembersInjector<StoreLocatorActivity> {

    private final Provider<EventTracker> dataProvider;
    private final Provider<AppCallbacks> settingsProvider;
    private final Provider<ParameterDao> cacheProvider;

    public StoreLocatorActivityMembersInjector(final Provider<EventTracker> dataProvider,
            final Provider<AppCallbacks> settingsProvider, final Provider<ParameterDao> cacheProvider) {
        // Each provider must be non-null, and these asserts check it only when assertions are
        // enabled.
        assert dataProvider != null;
        this.dataProvider = dataProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert cacheProvider != null;
        this.cacheProvider = cacheProvider;
    }

    public static MembersInjector<StoreLocatorActivity> create(final Provider<EventTracker> dataProvider,
            final Provider<AppCallbacks> settingsProvider, final Provider<ParameterDao> cacheProvider) {
        return new StoreLocatorActivityMembersInjector(dataProvider, settingsProvider, cacheProvider);
    }

    @Override
    public void injectMembers(final StoreLocatorActivity activity) {
        // A null activity is rejected before any provider is asked for a value.
        if (activity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The providers are asked again on every injection, so whether the activity gets a shared
        // or a fresh instance depends on each provider's scope.
        activity.tracker = dataProvider.get();
        activity.appCallbacks = settingsProvider.get();
        activity.settings = cacheProvider.get();
    }
}
