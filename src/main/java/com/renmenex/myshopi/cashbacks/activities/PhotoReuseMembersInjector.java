/*
 * Dagger members injector that fills PhotoReuse.userSettings from an AppPreferences provider; the
 * constructor and create only keep the provider, and each injectMembers call reads it once.
 */
package com.renmenex.myshopi.cashbacks.activities;

import com.renmenex.myshopi.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoReuseMembersInjector implements MembersInjector<PhotoReuse> {
    private final Provider<AppPreferences> provider;

    public PhotoReuseMembersInjector(Provider<AppPreferences> provider) {
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<PhotoReuse> create(Provider<AppPreferences> provider) {
        return new PhotoReuseMembersInjector(provider);
    }

    @Override
    public void injectMembers(PhotoReuse instance) {
        // A null target fails with NullPointerException before the provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.userSettings = provider.get();
    }
}
