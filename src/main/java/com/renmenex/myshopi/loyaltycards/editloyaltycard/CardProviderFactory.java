/*
 * Supplies the Card held by an EditLoyaltyCardModule to dependency injection. get reads the
 * module's card on every call and throws a NullPointerException if it is null, because the
 * provides method is not marked nullable.
 */
package com.renmenex.myshopi.loyaltycards.editloyaltycard;

import com.renmenex.myshopi.loyaltycards.common.models.Card;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CardProviderFactory implements Factory<Card> {
  private final EditLoyaltyCardModule module;

  public CardProviderFactory(EditLoyaltyCardModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Card get() {
    return Preconditions.checkNotNull(
        module.getCard(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Card> create(
      EditLoyaltyCardModule module) {
    return new CardProviderFactory(module);
  }
}
