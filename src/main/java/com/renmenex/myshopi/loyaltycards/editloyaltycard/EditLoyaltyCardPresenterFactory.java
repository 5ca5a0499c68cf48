/*
 * Builds EditLoyaltyCardPresenterImpl instances for dependency injection. Each get call takes one
 * value from each of the four providers, passes them to the presenter's constructor, and runs the
 * members injector on the new instance before returning it. When that injector is
 * EditLoyaltyCardPresenterMembersInjector, the injection step calls start, so the view receives
 * its presenter as soon as it exists. Every get builds a new presenter; nothing here caches one.
 */
package com.renmenex.myshopi.loyaltycards.editloyaltycard;

import com.renmenex.myshopi.callbacks2.AppCallbacks;
import com.renmenex.myshopi.database.dao2.CardDataAccess;
import com.renmenex.myshopi.loyaltycards.common.models.Card;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class EditLoyaltyCardPresenterFactory implements Factory<EditLoyaltyCardPresenterImpl> {
  private final MembersInjector<EditLoyaltyCardPresenterImpl> membersInjector;

  private final Provider<EditLoyaltyCardContract.EditLoyaltyCardView> viewProvider;

  private final Provider<Card> cardProvider;

  private final Provider<AppCallbacks> repositoryProvider;

  private final Provider<CardDataAccess> cardSaverProvider;

  public EditLoyaltyCardPresenterFactory(
      MembersInjector<EditLoyaltyCardPresenterImpl> membersInjector,
      Provider<EditLoyaltyCardContract.EditLoyaltyCardView> viewProvider,
      Provider<Card> cardProvider,
      Provider<AppCallbacks> repositoryProvider,
      Provider<CardDataAccess> cardSaverProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise a null provider is not
    // caught here and surfaces later as a NullPointerException inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert cardProvider != null;
    this.cardProvider = cardProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert cardSaverProvider != null;
    this.cardSaverProvider = cardSaverProvider;
  }

  @Override
  public EditLoyaltyCardPresenterImpl get() {
    // The constructor runs before member injection, so anything the injection triggers, such as
    // start, sees every final field already set.
    return MembersInjectors.injectMembers(
        membersInjector,
        new EditLoyaltyCardPresenterImpl(
            viewProvider.get(), cardProvider.get(), repositoryProvider.get(), cardSaverProvider.get()));
  }

  public static Factory<EditLoyaltyCardPresenterImpl> create(
      MembersInjector<EditLoyaltyCardPresenterImpl> membersInjector,
      Provider<EditLoyaltyCardContract.EditLoyaltyCardView> viewProvider,
      Provider<Card> cardProvider,
      Provider<AppCallbacks> repositoryProvider,
      Provider<CardDataAccess> cardSaverProvider) {
    return new EditLoyaltyCardPresenterFactory(
        membersInjector, viewProvider, cardProvider, repositoryProvider, cardSaverProvider);
  }
}
