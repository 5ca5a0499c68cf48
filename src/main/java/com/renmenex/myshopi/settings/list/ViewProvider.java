/*
 * Returns the module's view on every get, failing with the given message if it is null. A null
 * module is caught only by an assertion.
 */
package com.renmenex.myshopi.settings.list;

import com.renmenex.myshopi.settings.list.PreferenceListContract.View2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewProvider implements Factory<View2> {
  private final PreferenceListModule module;

  public ViewProvider(PreferenceListModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public View2 get() {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<View2> create(PreferenceListModule module) {
    return new ViewProvider(module);
  }
}
