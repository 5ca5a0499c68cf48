/*
 * Dagger factory for ZipCodeGateway. Each get() takes a ZipCodeWebClient from its provider, hands
 * it to AppModule.provideAccountCache and returns the result. No instance is cached here, so any
 * sharing comes from the component's scoping.
 */
package com.renmenex.myshopi.utils;

import com.renmenex.myshopi.account.common.ZipCodeGateway;
import com.renmenex.myshopi.account.common.ZipCodeWebClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class AccountServiceProvider implements Factory<ZipCodeGateway> {
  private final AppModule module;

  private final Provider<ZipCodeWebClient> accountProvider;

  public AccountServiceProvider(AppModule module, Provider<ZipCodeWebClient> accountProvider) {  
    assert module != null;
    this.module = module;
    assert accountProvider != null;
    this.accountProvider = accountProvider;
  }

  @Override
  public ZipCodeGateway get() {  
    // checkNotNull turns a null from the module method into a NullPointerException with this
    // message instead of returning null.
    return Preconditions.checkNotNull(module.provideAccountCache(accountProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ZipCodeGateway> create(AppModule module, Provider<ZipCodeWebClient> accountProvider) {  
    return new AccountServiceProvider(module, accountProvider);
  }
}
