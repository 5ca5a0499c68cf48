/*
 * Builds a new presenter on each get() from five providers and then runs the members injector on
 * it. With LoyaltyCardsMainPresenter_MembersInjector, that last step calls attachView, which hands
 * the presenter to its view through onResult. So the view the presenter receives is also the one
 * it registers with.
 */
package com.renmenex.myshopi.loyaltycards.loyaltycardsmain;

import com.renmenex.myshopi.database.dao.LoyaltyCardDao;
import com.renmenex.myshopi.database.dao2.CardDataAccess;
import com.renmenex.myshopi.loyaltycards.common.api.FidallApi;
import com.renmenex.myshopi.preferences.AppPreferences;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class LoyaltyCardsMainPresenter_Factory implements Factory<LoyaltyCardsMainPresenter> {
  /**
   * Runs after construction, so that attachView sees a fully built presenter.
   */
  private final MembersInjector<LoyaltyCardsMainPresenter> membersInjector;

  private final Provider<LoyaltyCardsMainContract.LoyaltyCardsMainView> viewProvider;

  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<FidallApi> cardNumbersApiProvider;

  private final Provider<CardDataAccess> cardDataAccessProvider;

  private final Provider<LoyaltyCardDao> loyaltyCardDaoProvider;

  public LoyaltyCardsMainPresenter_Factory(
      MembersInjector<LoyaltyCardsMainPresenter> membersInjector,
      Provider<LoyaltyCardsMainContract.LoyaltyCardsMainView> viewProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<FidallApi> cardNumbersApiProvider,
      Provider<CardDataAccess> cardDataAccessProvider,
      Provider<LoyaltyCardDao> loyaltyCardDaoProvider) {
    // The asserts only take effect when assertions are enabled; otherwise a null provider fails
    // later, at get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert cardNumbersApiProvider != null;
    this.cardNumbersApiProvider = cardNumbersApiProvider;
    assert cardDataAccessProvider != null;
    this.cardDataAccessProvider = cardDataAccessProvider;
    assert loyaltyCardDaoProvider != null;
    this.loyaltyCardDaoProvider = loyaltyCardDaoProvider;
  }

  @Override
  public LoyaltyCardsMainPresenter get() {
    // The arguments follow the constructor's order of view, preferences, API, card access and DAO;
    // changing that constructor needs a matching change here.
    return MembersInjectors.injectMembers(
        membersInjector,
        new LoyaltyCardsMainPresenter(
            viewProvider.get(), preferencesProvider.get(), cardNumbersApiProvider.get(), cardDataAccessProvider.get(), loyaltyCardDaoProvider.get()));
  }

  /**
   * Only wraps the arguments in a new factory; no provider is queried until get().
   */
  public static Factory<LoyaltyCardsMainPresenter> create(
      MembersInjector<LoyaltyCardsMainPresenter> membersInjector,
      Provider<LoyaltyCardsMainContract.LoyaltyCardsMainView> viewProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<FidallApi> cardNumbersApiProvider,
      Provider<CardDataAccess> cardDataAccessProvider,
      Provider<LoyaltyCardDao> loyaltyCardDaoProvider) {
    return new LoyaltyCardsMainPresenter_Factory(
        membersInjector,
        viewProvider,
        preferencesProvider,
        cardNumbersApiProvider,
        cardDataAccessProvider,
        loyaltyCardDaoProvider);
  }
}
