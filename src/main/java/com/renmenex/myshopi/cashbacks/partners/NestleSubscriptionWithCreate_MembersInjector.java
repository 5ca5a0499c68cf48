/*
 * Dagger members injector for the subscription-with-create screen. Each call pulls a ParameterDao
 * and a PersonalInfoDataAccess from the two providers and writes them into the parameterDao and
 * userStore fields.
 */
package com.renmenex.myshopi.cashbacks.partners;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.renmenex.myshopi.database.dao.ParameterDao;
import com.renmenex.myshopi.database.dao2.PersonalInfoDataAccess;

public final class NestleSubscriptionWithCreate_MembersInjector implements MembersInjector<Nestle_Subscription_WithCreate> {
  /**
   * Yields the ParameterDao that is stored in parameterDao.
   */
  private final Provider<ParameterDao> accountProvider;

  /**
   * Yields the PersonalInfoDataAccess that is stored in userStore.
   */
  private final Provider<PersonalInfoDataAccess> analyticsProvider;

  public NestleSubscriptionWithCreate_MembersInjector(Provider<ParameterDao> accountProvider, Provider<PersonalInfoDataAccess> analyticsProvider) {    
    assert accountProvider != null;
    this.accountProvider = accountProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<Nestle_Subscription_WithCreate> create(Provider<ParameterDao> accountProvider, Provider<PersonalInfoDataAccess> analyticsProvider) {
    return new NestleSubscriptionWithCreate_MembersInjector(accountProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(Nestle_Subscription_WithCreate instance) {  
    // Rejecting null first keeps either provider from being called for a target that cannot
    // receive the values.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.parameterDao = accountProvider.get();
    instance.userStore = analyticsProvider.get();
  }
 
}
