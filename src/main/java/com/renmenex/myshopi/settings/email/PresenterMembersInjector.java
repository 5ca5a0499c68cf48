/*
 * Sets the presenter field of EmailSubscriptionFragment from a presenter provider. With the
 * provider used here, each injection gets a new presenter.
 */
package com.renmenex.myshopi.settings.email;

import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class PresenterMembersInjector implements MembersInjector<EmailSubscriptionFragment> {
  private final Provider<EmailSubscriptionContract.Presenter> presenterProvider;

  public PresenterMembersInjector(Provider<EmailSubscriptionContract.Presenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EmailSubscriptionFragment> create(Provider<EmailSubscriptionContract.Presenter> presenterProvider) {  
      return new PresenterMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EmailSubscriptionFragment instance) {  
    // A null fragment fails with an explicit message before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
