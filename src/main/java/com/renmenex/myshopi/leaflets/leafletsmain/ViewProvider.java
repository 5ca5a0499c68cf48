/*
 * Returns the view stored in LeafletsMainModule on each get, so every injection from one component
 * receives the same view. A module built with a null view makes get throw NullPointerException.
 */
package com.renmenex.myshopi.leaflets.leafletsmain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewProvider implements Factory<LeafletsMainContract.View> {
  private final LeafletsMainModule module;

  public ViewProvider(LeafletsMainModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LeafletsMainContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LeafletsMainContract.View> create(LeafletsMainModule module) {
    return new ViewProvider(module);
  }
}
