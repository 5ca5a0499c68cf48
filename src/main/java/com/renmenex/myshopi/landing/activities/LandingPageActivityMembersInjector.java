/*
 * Assigns the six injectable fields of LandingPageActivity. It keeps one Provider per field, and
 * each injectMembers call takes a value from every provider and writes it straight into the
 * activity's package-private fields, which is why it sits in the same package. LandingPageActivity
 * needs these fields set before it builds its areas.
 */
package com.renmenex.myshopi.landing.activities;

import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.database.dao.ParameterDao;
import com.renmenex.myshopi.database.dao2.CardDataAccess;
import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.utils.BadgeCounter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * A {@link dagger.MembersInjector} implementation for {@link LandingPageActivity}.
 */
public final class LandingPageActivityMembersInjector implements MembersInjector<LandingPageActivity> {
  private final Provider<LeafletApi> leafletRepositoryProvider;

  private final Provider<EventTracker> eventTrackerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<CardDataAccess> cardDataAccessProvider;

  private final Provider<ParameterDao> parameterDaoProvider;

  private final Provider<BadgeCounter> badgeCounterProvider;

  /**
   * The asserts check for null providers only when Java assertions are enabled; otherwise a null
   * provider is stored and fails at injectMembers.
   */
  public LandingPageActivityMembersInjector(Provider<LeafletApi> leafletRepositoryProvider, Provider<EventTracker> eventTrackerProvider, Provider<AppPreferences> appPreferencesProvider, Provider<CardDataAccess> cardDataAccessProvider, Provider<ParameterDao> parameterDaoProvider, Provider<BadgeCounter> badgeCounterProvider) {
    assert leafletRepositoryProvider != null;
    this.leafletRepositoryProvider = leafletRepositoryProvider;
    assert eventTrackerProvider != null;
    this.eventTrackerProvider = eventTrackerProvider;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
    assert cardDataAccessProvider != null;
    this.cardDataAccessProvider = cardDataAccessProvider;
    assert parameterDaoProvider != null;
    this.parameterDaoProvider = parameterDaoProvider;
    assert badgeCounterProvider != null;
    this.badgeCounterProvider = badgeCounterProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<LandingPageActivity> create(Provider<LeafletApi> leafletRepositoryProvider, Provider<EventTracker> eventTrackerProvider, Provider<AppPreferences> appPreferencesProvider, Provider<CardDataAccess> cardDataAccessProvider, Provider<ParameterDao> parameterDaoProvider, Provider<BadgeCounter> badgeCounterProvider) {
    return new LandingPageActivityMembersInjector(leafletRepositoryProvider, eventTrackerProvider, appPreferencesProvider, cardDataAccessProvider, parameterDaoProvider, badgeCounterProvider);
  }

  @Override
  public void injectMembers(LandingPageActivity instance) {
    // A null activity is rejected up front instead of failing at the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether two activities share an instance depends on
    // each provider's scope.
    instance.leafletRepository = leafletRepositoryProvider.get();
    instance.eventTracker = eventTrackerProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
    instance.cardDataAccess = cardDataAccessProvider.get();
    instance.parameterDao = parameterDaoProvider.get();
    instance.badgeCounter = badgeCounterProvider.get();
  }
}
