/*
 * Dagger factory that builds a new AppPreferences on each get call. It takes the Context and
 * SharedPreferences from their providers at that moment, not at construction. The static create
 * method wraps the constructor. The asserts reject null providers only when assertions are
 * enabled.
 */
package com.renmenex.myshopi.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppPreferencesFactory implements Factory<AppPreferences> {

    private final Provider<Context> contextProvider;
    private final Provider<SharedPreferences> preferencesProvider;


    public AppPreferencesFactory(Provider<Context> contextProvider, Provider<SharedPreferences> preferencesProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public AppPreferences get() {
        return createPreferences();
    }


    public AppPreferences createPreferences() {
        // Each call returns a new AppPreferences, but instances that receive the same
        // SharedPreferences share its stored values.
        return new AppPreferences(contextProvider.get(), preferencesProvider.get());
    }

    public static Factory<AppPreferences> create(Provider<Context> contextProvider, Provider<SharedPreferences> preferencesProvider) {
        return new AppPreferencesFactory(contextProvider, preferencesProvider);
    }
}
