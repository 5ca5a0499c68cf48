/*
 * Hands out the screen the module was built with, the same object on every get, and throws
 * NullPointerException if the module holds null. The presenter and controller providers both draw
 * from it, so they share one screen.
 */
package com.renmenex.myshopi.leaflets.leaflettags;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LeafletTagScreenProvider implements Factory<LeafletTagContract.LeafletTagsScreen> {
  private final LeafletTagModule module;

  public LeafletTagScreenProvider(LeafletTagModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LeafletTagContract.LeafletTagsScreen get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LeafletTagContract.LeafletTagsScreen> create(LeafletTagModule module) {
    return new LeafletTagScreenProvider(module);
  }
}
