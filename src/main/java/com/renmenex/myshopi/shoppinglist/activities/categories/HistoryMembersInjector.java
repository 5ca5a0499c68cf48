/*
 * Dagger members injector for ShoppingListFragment: injectMembers fills six of its fields from the
 * providers passed to the constructor or to create. Each provider's get() is called once per
 * injection, so the provider decides whether the fragment gets a shared instance or a new one.
 */
package com.renmenex.myshopi.shoppinglist.activities.categories;

import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.callbacks2.AppCallbacks;
import com.renmenex.myshopi.database.dao2.CardDataAccess;
import com.renmenex.myshopi.helpers.DataHelper;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.utils.BadgeCounter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class HistoryMembersInjector implements MembersInjector<ShoppingListFragment> {
  private final Provider<DataHelper> helpersProvider;

  private final Provider<AppCallbacks> categoryRepositoryProvider;

  private final Provider<EventTracker> trackerProvider;

  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<CardDataAccess> historyDaoProvider;

  private final Provider<BadgeCounter> executorProvider;

  public HistoryMembersInjector(Provider<DataHelper> helpersProvider, Provider<AppCallbacks> categoryRepositoryProvider, Provider<EventTracker> trackerProvider, Provider<AppPreferences> preferencesProvider, Provider<CardDataAccess> historyDaoProvider, Provider<BadgeCounter> executorProvider) {  
    // These asserts run only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails later, inside injectMembers.
    assert helpersProvider != null;
    this.helpersProvider = helpersProvider;
    assert categoryRepositoryProvider != null;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert historyDaoProvider != null;
    this.historyDaoProvider = historyDaoProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
  }

  public static MembersInjector<ShoppingListFragment> create(Provider<DataHelper> helpersProvider, Provider<AppCallbacks> categoryRepositoryProvider, Provider<EventTracker> trackerProvider, Provider<AppPreferences> preferencesProvider, Provider<CardDataAccess> historyDaoProvider, Provider<BadgeCounter> executorProvider) {  
      return new HistoryMembersInjector(helpersProvider, categoryRepositoryProvider, trackerProvider, preferencesProvider, historyDaoProvider, executorProvider);
  }

  @Override
  public void injectMembers(ShoppingListFragment instance) {  
    // Unlike the asserts, this check always runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled by position and keep their own names: helpersProvider fills features,
    // categoryRepositoryProvider fills store, preferencesProvider fills settings,
    // historyDaoProvider fills loyaltyCards and executorProvider fills syncService.
    instance.features = helpersProvider.get();
    instance.store = categoryRepositoryProvider.get();
    instance.tracker = trackerProvider.get();
    instance.settings = preferencesProvider.get();
    instance.loyaltyCards = historyDaoProvider.get();
    instance.syncService = executorProvider.get();
  }

}
