/*
 * Dagger members injector that fills the localeProvider field of a description object with the
 * AppPreferences taken from its provider.
 */
package com.renmenex.myshopi.cashbacks.partners;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.renmenex.myshopi.preferences.AppPreferences;

public final class HelloBankDescription_MembersInjector implements MembersInjector<HelloBank_Description> {
  private final Provider<AppPreferences> provider;

  public HelloBankDescription_MembersInjector(Provider<AppPreferences> provider) {    
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<HelloBank_Description> create(Provider<AppPreferences> provider) {
    return new HelloBankDescription_MembersInjector(provider);
  }

  @Override
  public void injectMembers(HelloBank_Description instance) {  
    // A null target is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh get() runs on each injection, so the provider's own scope decides whether several
    // targets share one AppPreferences.
    instance.localeProvider = provider.get();
  }
 
}
