package com.renmenex.myshopi.utils;

import com.renmenex.myshopi.account.common.AccountRepository;
import com.renmenex.myshopi.account.common.AccountWebClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Use AccountSessionFactory.create to create an instance
 */
public final class AccountSessionFactory implements Factory<AccountRepository> {

    /**
     * Adapts AppModule.provideAccountSession to a Provider; it keeps no state beyond the module
     * and one upstream provider.
     */
    private final AppModule module;

    private final Provider<AccountWebClient> accountStoreProvider;

    public AccountSessionFactory(AppModule module, Provider<AccountWebClient> accountStoreProvider) {
        // Assertions run only when enabled, so in normal builds a null argument is caught later,
        // at get().
        assert module != null;
        this.module = module;
        assert accountStoreProvider != null;
        this.accountStoreProvider = accountStoreProvider;
    }

    @Override
    public AccountRepository get() {
        // Asks the upstream provider on every call and caches nothing, so each call yields a new
        // AccountSessionImpl.
        return Preconditions.checkNotNull(module.provideAccountSession(accountStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Creates a new instance for the provided {@link AppModule} and its required dependency.
     *
     * @param module               the {@link AppModule}
     * @param accountStoreProvider the required dependency
     * @returns the instance such that all invocations of {@link #get} return a reference the
     * {@link AccountRepository} instance provided by the {@link AppModule#provideAccountSession} method.
     */
    public static Factory<AccountRepository> create(AppModule module, Provider<AccountWebClient> accountStoreProvider) {
        return new AccountSessionFactory(module, accountStoreProvider);
    }
}
