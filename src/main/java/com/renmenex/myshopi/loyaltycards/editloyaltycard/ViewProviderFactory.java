/*
 * Supplies the edit view held by an EditLoyaltyCardModule to dependency injection. get reads the
 * module's view on every call and throws a NullPointerException if it is null, because the
 * provides method is not marked nullable. The module itself is checked only by an assert.
 */
package com.renmenex.myshopi.loyaltycards.editloyaltycard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewProviderFactory
    implements Factory<EditLoyaltyCardContract.EditLoyaltyCardView> {
  private final EditLoyaltyCardModule module;

  public ViewProviderFactory(EditLoyaltyCardModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EditLoyaltyCardContract.EditLoyaltyCardView get() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EditLoyaltyCardContract.EditLoyaltyCardView> create(
      EditLoyaltyCardModule module) {
    return new ViewProviderFactory(module);
  }
}
