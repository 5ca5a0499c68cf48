/*
 * Fills the two @Inject fields of QuotyWebviewActivity, the account service and the personal info
 * access, from providers given at construction. The activity asks the app component to inject it
 * right after super.onCreate, before either field is read.
 */
package com.renmenex.myshopi.webcoupon.activities;

import com.renmenex.myshopi.account.common.AccountService;
import com.renmenex.myshopi.database.dao2.PersonalInfoDataAccess;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class QuotyWebviewActivity_MembersInjector implements MembersInjector<QuotyWebviewActivity> {
  private final Provider<AccountService> sessionManagerProvider;

  private final Provider<PersonalInfoDataAccess> userProfileProvider;

  public QuotyWebviewActivity_MembersInjector(Provider<AccountService> sessionManagerProvider, Provider<PersonalInfoDataAccess> userProfileProvider) {
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert userProfileProvider != null;
    this.userProfileProvider = userProfileProvider;
  }

  public static MembersInjector<QuotyWebviewActivity> create(Provider<AccountService> sessionManagerProvider, Provider<PersonalInfoDataAccess> userProfileProvider) {
    return new QuotyWebviewActivity_MembersInjector(sessionManagerProvider, userProfileProvider);
  }

  @Override
  public void injectMembers(QuotyWebviewActivity instance) {
    // A null activity fails here at once. Each call asks both providers again, so repeated
    // injection may assign new instances.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sessionManager = sessionManagerProvider.get();
    instance.userProfile = userProfileProvider.get();
  }

}
