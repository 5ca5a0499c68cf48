/*
 * Dagger factory that returns the fragment stored in the module as the Presenter, the same
 * instance on every get.
 */
package com.renmenex.myshopi.cashbacks.phototuto;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhotoTutoViewProvider implements Factory<PhotoTutoContract.Presenter> {
  private final PhotoTutoPresenterModule module;

  public PhotoTutoViewProvider(PhotoTutoPresenterModule module) {    
    assert module != null;
    this.module = module;
  }

  @Override
  public PhotoTutoContract.Presenter get() {  
    // Throws a NullPointerException with this message when the module was built with a null view.
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PhotoTutoContract.Presenter> create(PhotoTutoPresenterModule module) {
    return new PhotoTutoViewProvider(module);
  }
}
