package com.renmenex.myshopi.utils;

import com.renmenex.myshopi.account.common.SocialAuthGateway;
import com.renmenex.myshopi.account.common.SocialAuthWebClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Use AccountManagerFactory.create to create an instance
 */
public final class AccountManagerFactory implements Factory<SocialAuthGateway> {

    /**
     * Adapts AppModule.provideAccountManager to a Provider, holding only the module and one
     * upstream provider.
     */
    private final AppModule module;

    private final Provider<SocialAuthWebClient> accountStorageProvider;

    public AccountManagerFactory(AppModule module, Provider<SocialAuthWebClient> accountStorageProvider) {
        // Asserts run only when enabled; otherwise a null argument fails later, at get().
        assert module != null;
        this.module = module;
        assert accountStorageProvider != null;
        this.accountStorageProvider = accountStorageProvider;
    }

    @Override
    public SocialAuthGateway get() {
        // Each call asks the provider again and builds a new SocialAuthGatewayImpl; nothing is
        // cached here.
        return Preconditions.checkNotNull(module.provideAccountManager(accountStorageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Creates a new instance for the provided {@link AppModule} and its required dependency.
     *
     * @param module                   the {@link AppModule}
     * @param accountStorageProvider   the required dependency
     * @returns the instance such that all invocations of {@link #get} return a reference the
     * {@link SocialAuthGateway} instance provided by the {@link AppModule#provideAccountManager} method.
     */
    public static Factory<SocialAuthGateway> create(AppModule module, Provider<SocialAuthWebClient> accountStorageProvider) {
        return new AccountManagerFactory(module, accountStorageProvider);
    }
}
