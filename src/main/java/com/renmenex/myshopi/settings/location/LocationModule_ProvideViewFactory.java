/*
 * Supplies the presenter's view by reading it from the module each time get is called, and throws
 * if the module holds null.
 */
package com.renmenex.myshopi.settings.location;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationModule_ProvideViewFactory implements Factory<LocationContract.View2> {
  private final LocationModule module;

  public LocationModule_ProvideViewFactory(LocationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LocationContract.View2 get() {
    return provideView();
  }

  public LocationContract.View2 provideView() {
    // A module built with a null view fails here, at presenter creation, not when the module is
    // constructed.
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationContract.View2> create(LocationModule module) {
    return new LocationModule_ProvideViewFactory(module);
  }
}
