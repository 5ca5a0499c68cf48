/*
 * Gives the dependency graph the module's view, and refuses a null view.
 */
package com.renmenex.myshopi.loyaltycards.loyaltycardsmain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoyaltyCardsMainModule_ViewFactory implements Factory<LoyaltyCardsMainContract.LoyaltyCardsMainView> {
  private final LoyaltyCardsMainModule module;

  public LoyaltyCardsMainModule_ViewFactory(LoyaltyCardsMainModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LoyaltyCardsMainContract.LoyaltyCardsMainView get() {
    // checkNotNull throws a NullPointerException with this message if the module was built with a
    // null view.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call wraps the given module in a new factory.
   */
  public static Factory<LoyaltyCardsMainContract.LoyaltyCardsMainView> create(LoyaltyCardsMainModule module) {
    return new LoyaltyCardsMainModule_ViewFactory(module);
  }
}
