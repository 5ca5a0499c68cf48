/*
 * Dagger factory that builds a new PreferencesHelper on each get, over the Context its provider
 * returns at that moment; create is the static way to obtain the factory.
 */
package com.renmenex.myshopi.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesHelperFactory implements Factory<PreferencesHelper> {

    private final Provider<Context> contextProvider;

    public PreferencesHelperFactory(Provider<Context> contextProvider) {
        // Checked only when the JVM runs with assertions enabled.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public PreferencesHelper get() {
        return new PreferencesHelper(contextProvider.get());
    }

    public static Factory<PreferencesHelper> create(Provider<Context> contextProvider) {
        return new PreferencesHelperFactory(contextProvider);
    }

}
