/*
 * Dagger members injector that fills a DefaultLeafletAdapter's context, tracker and preferences
 * fields from three providers. DefaultLeafletAdapter builds its row texts from these fields, so
 * injection must finish before any model is created.
 */
package com.renmenex.myshopi.leaflets.common.views;

import android.content.Context;

import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.utils.PreferencesHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AdapterMembersInjector implements MembersInjector<DefaultLeafletAdapter> {
    private final Provider<Context> contextProvider;
    private final Provider<AppPreferences> trackerProvider;
    private final Provider<PreferencesHelper> preferencesProvider;

    public AdapterMembersInjector(Provider<Context> contextProvider, Provider<AppPreferences> trackerProvider, Provider<PreferencesHelper> preferencesProvider) {
        // These checks run only when Java assertions are enabled; otherwise a null provider is
        // accepted here and fails later inside injectMembers.
        assert (contextProvider != null);
        this.contextProvider = contextProvider;
        assert (trackerProvider != null);
        this.trackerProvider = trackerProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    public static MembersInjector<DefaultLeafletAdapter> create(Provider<Context> contextProvider, Provider<AppPreferences> trackerProvider, Provider<PreferencesHelper> preferencesProvider) {
        return new AdapterMembersInjector(contextProvider, trackerProvider, preferencesProvider);
    }

    @Override
    public void injectMembers(DefaultLeafletAdapter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.context = this.contextProvider.get();
            instance.tracker = this.trackerProvider.get();
            instance.preferences = this.preferencesProvider.get();
        }
    }
}
