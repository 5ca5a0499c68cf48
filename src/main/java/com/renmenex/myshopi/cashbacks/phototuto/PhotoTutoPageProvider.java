/*
 * Dagger factory that returns the module's page number, boxed as an Integer, on each get; the
 * value is fixed once the module is built.
 */
package com.renmenex.myshopi.cashbacks.phototuto;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhotoTutoPageProvider implements Factory<Integer> {
  private final PhotoTutoPresenterModule module;

  public PhotoTutoPageProvider(PhotoTutoPresenterModule module) {    
    assert module != null;
    this.module = module;
  }

  @Override
  public Integer get() {  
    // Integer.valueOf never yields null, so this check always passes.
    return Preconditions.checkNotNull(Integer.valueOf(module.getPage()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Integer> create(PhotoTutoPresenterModule module) {
    return new PhotoTutoPageProvider(module);
  }
}
