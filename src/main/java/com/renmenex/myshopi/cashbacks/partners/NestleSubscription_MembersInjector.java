/*
 * Dagger members injector for the subscription screen. Each injection fetches an AccountService
 * and a PersonalInfoDataAccess and assigns them to the accountService and userStore fields.
 */
package com.renmenex.myshopi.cashbacks.partners;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.renmenex.myshopi.account.common.AccountService;
import com.renmenex.myshopi.database.dao2.PersonalInfoDataAccess;

public final class NestleSubscription_MembersInjector implements MembersInjector<Nestle_Subscription> {
  /**
   * Source of the AccountService put into accountService.
   */
  private final Provider<AccountService> accountProvider;

  /**
   * Source of the PersonalInfoDataAccess put into userStore.
   */
  private final Provider<PersonalInfoDataAccess> analyticsProvider;

  /**
   * These asserts run only when assertions are enabled; otherwise a null provider surfaces later,
   * at injection time.
   */
  public NestleSubscription_MembersInjector(Provider<AccountService> accountProvider, Provider<PersonalInfoDataAccess> analyticsProvider) {    
    assert accountProvider != null;
    this.accountProvider = accountProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<Nestle_Subscription> create(Provider<AccountService> accountProvider, Provider<PersonalInfoDataAccess> analyticsProvider) {
    return new NestleSubscription_MembersInjector(accountProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(Nestle_Subscription instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.accountService = accountProvider.get();
    instance.userStore = analyticsProvider.get();
  }
 
}
