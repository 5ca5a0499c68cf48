/*
 * Returns the view held by EmailSubscriptionModule, that is, the fragment given to it. It throws
 * if the module holds null.
 */
package com.renmenex.myshopi.settings.email;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("ALL")
public final class ViewFactory implements Factory<EmailSubscriptionContract.View2> {
  private final EmailSubscriptionModule module;

  public ViewFactory(EmailSubscriptionModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public EmailSubscriptionContract.View2 get() {  
    return provideView();
  }

  public static Factory<EmailSubscriptionContract.View2> create(EmailSubscriptionModule module) {  
    return new ViewFactory(module);
  }

  /**
   * Reads module.getView on each call, so it returns whatever view the module holds at that
   * moment.
   */
  public EmailSubscriptionContract.View2 provideView() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
