/*
 * Dagger factory that builds a new AccountService on every get() call, drawing the session, the
 * preferences store and the cashback cache from their providers at that moment. AccountService's
 * constructor is package-private, which is why this factory has to sit in the same package.
 */
package com.renmenex.myshopi.account.common;

import com.renmenex.myshopi.cashbacks.cache.CashbackCache;
import com.renmenex.myshopi.database.dao2.PersonalInfoDataAccess;
import com.renmenex.myshopi.helpers.DataHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountServiceFactory implements Factory<AccountService> {
  private final Provider<DataHelper> sessionProvider;

  private final Provider<PersonalInfoDataAccess> preferencesProvider;

  private final Provider<CashbackCache> cashbackCacheProvider;

  public AccountServiceFactory(
      Provider<DataHelper> sessionProvider,
      Provider<PersonalInfoDataAccess> preferencesProvider,
      Provider<CashbackCache> cashbackCacheProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider fails
    // later, inside get().
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert cashbackCacheProvider != null;
    this.cashbackCacheProvider = cashbackCacheProvider;
  }

  @Override
  public AccountService get() {
    return new AccountService(
        sessionProvider.get(), preferencesProvider.get(), cashbackCacheProvider.get());
  }

  public static Factory<AccountService> create(
      Provider<DataHelper> sessionProvider,
      Provider<PersonalInfoDataAccess> preferencesProvider,
      Provider<CashbackCache> cashbackCacheProvider) {
    return new AccountServiceFactory(sessionProvider, preferencesProvider, cashbackCacheProvider);
  }
}
