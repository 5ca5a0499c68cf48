/*
 * Supplies the view stored in RetailersModule to the presenter and controller factories, and
 * throws if the module holds null.
 */
package com.renmenex.myshopi.leaflets.retailers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewFactory implements Factory<RetailersContract.View2> {
  private final RetailersModule module;

  public ViewFactory(RetailersModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RetailersContract.View2 get() {
    // Every call returns the same view object, because the module only returns its field.
    return provideView();
  }

  public RetailersContract.View2 provideView() {
    return Preconditions.checkNotNull(
        module.provideView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RetailersContract.View2> create(RetailersModule module) {
    return new ViewFactory(module);
  }
}
