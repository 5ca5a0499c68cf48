/*
 * Fills four fields of an Infos instance from four Providers: event tracker, preferences, unit DAO
 * and history data access. The constructor and create only store the providers; injectMembers
 * calls each provider's get every time it runs, so whether values are shared depends on the
 * providers themselves.
 */
package com.renmenex.myshopi.shoppinglist.activities;

import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.database.dao.UnitDao;
import com.renmenex.myshopi.database.dao2.HistoryDataAccess;
import com.renmenex.myshopi.preferences.AppPreferences;

public final class Infos_MembersInjector implements dagger.MembersInjector<Infos> {
  private final javax.inject.Provider<EventTracker> firstProvider;
  private final javax.inject.Provider<AppPreferences> secondProvider;
  private final javax.inject.Provider<UnitDao> thirdProvider;
  private final javax.inject.Provider<HistoryDataAccess> fourthProvider;

  public Infos_MembersInjector(javax.inject.Provider<EventTracker> firstProvider, javax.inject.Provider<AppPreferences> secondProvider, javax.inject.Provider<UnitDao> thirdProvider, javax.inject.Provider<HistoryDataAccess> fourthProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and the NullPointerException comes at injection time.
    assert firstProvider != null;
    this.firstProvider = firstProvider;
    assert secondProvider != null;
    this.secondProvider = secondProvider;
    assert thirdProvider != null;
    this.thirdProvider = thirdProvider;
    assert fourthProvider != null;
    this.fourthProvider = fourthProvider;
  }

  public static dagger.MembersInjector<Infos> create(javax.inject.Provider<EventTracker> firstProvider, javax.inject.Provider<AppPreferences> secondProvider, javax.inject.Provider<UnitDao> thirdProvider, javax.inject.Provider<HistoryDataAccess> fourthProvider) {  
      return new Infos_MembersInjector(firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  @Override
  public void injectMembers(Infos instance) {  
    // A null target is rejected before any provider is called, so no field is half-set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventTracker = firstProvider.get();
    instance.preferences = secondProvider.get();
    instance.unitDao = thirdProvider.get();
    instance.historyDataAccess = fourthProvider.get();
  }  
}
