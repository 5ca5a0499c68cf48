/*
 * Fills the injected fields of an AuthenticationFragment from two providers: injectMembers sets
 * legalLinks from the ParameterDao provider and presenter from the presenter provider.
 */
package com.renmenex.myshopi.account.authentication;

import com.renmenex.myshopi.database.dao.ParameterDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthenticationFragmentMembersInjector
        implements MembersInjector<AuthenticationFragment> {
    private final Provider<ParameterDao> serviceProvider;

    private final Provider<AuthenticationContract.Presenter> presenterProvider;

    public AuthenticationFragmentMembersInjector(
            Provider<ParameterDao> serviceProvider,
            Provider<AuthenticationContract.Presenter> presenterProvider) {
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AuthenticationFragment> create(
            Provider<ParameterDao> serviceProvider,
            Provider<AuthenticationContract.Presenter> presenterProvider) {
        return new AuthenticationFragmentMembersInjector(serviceProvider, presenterProvider);
    }

    @Override
    public void injectMembers(AuthenticationFragment instance) {
        // A null fragment fails fast with a NullPointerException before either provider is asked
        // for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection calls get() afresh, so whether fragments share an instance depends on how
        // the providers are bound.
        instance.legalLinks = serviceProvider.get();
        instance.presenter = presenterProvider.get();
    }
}
