/*
 * Builds a new LeafletTagController on each get by passing the screen from viewProvider to the
 * module's provideAdapter. A null result is rejected with NullPointerException.
 */
package com.renmenex.myshopi.leaflets.leaflettags;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LeafletTagControllerProvider implements Factory<LeafletTagController> {
  private final LeafletTagModule module;

  private final Provider<LeafletTagContract.LeafletTagsScreen> viewProvider;

  public LeafletTagControllerProvider(
      LeafletTagModule module, Provider<LeafletTagContract.LeafletTagsScreen> viewProvider) {
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public LeafletTagController get() {
    return Preconditions.checkNotNull(
        module.provideAdapter(viewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The component obtains instances through create. The constructor's null asserts only run when
   * assertions are enabled.
   */
  public static Factory<LeafletTagController> create(
      LeafletTagModule module, Provider<LeafletTagContract.LeafletTagsScreen> viewProvider) {
    return new LeafletTagControllerProvider(module, viewProvider);
  }
}
