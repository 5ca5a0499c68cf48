/*
 * Provides the view held by AuthenticationModule. Every get returns module.getView() and throws a
 * NullPointerException with the given message if that view is null.
 */
package com.renmenex.myshopi.account.authentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthenticationViewFactory implements Factory
{
  private final AuthenticationModule module;

  public AuthenticationViewFactory(AuthenticationModule module)
  {  
    assert module != null;
    this.module = module;
  }

  public AuthenticationContract.View2 provideView()
  {  
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthenticationContract.View2> create(AuthenticationModule module)
  {  
    return new AuthenticationViewFactory(module);
  }

  @Override
  public Object get() {
    return provideView();
  }
}
