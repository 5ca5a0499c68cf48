package com.renmenex.myshopi.shoppinglist.activities;

import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.database.dao.UnitDao;
import com.renmenex.myshopi.database.dao2.HistoryDataAccess;
import com.renmenex.myshopi.preferences.AppPreferences;

/**
 * Sets four Infos fields in a fixed order, calling each provider's b once per injection. The
 * constructor asserts only run with assertions enabled, so a null provider would otherwise fail
 * later at injection time.
 */
public final class Infos_MembersInjector implements a.b_2<Infos> {
  private final javax.a.a_2<EventTracker> firstProvider;
  private final javax.a.a_2<AppPreferences> secondProvider;
  private final javax.a.a_2<UnitDao> thirdProvider;
  private final javax.a.a_2<HistoryDataAccess> fourthProvider;

  public Infos_MembersInjector(javax.a.a_2<EventTracker> firstProvider, javax.a.a_2<AppPreferences> secondProvider, javax.a.a_2<UnitDao> thirdProvider, javax.a.a_2<HistoryDataAccess> fourthProvider) {  
    assert firstProvider != null;
    this.firstProvider = firstProvider;
    assert secondProvider != null;
    this.secondProvider = secondProvider;
    assert thirdProvider != null;
    this.thirdProvider = thirdProvider;
    assert fourthProvider != null;
    this.fourthProvider = fourthProvider;
  }

  public static a.b_2<Infos> create(javax.a.a_2<EventTracker> firstProvider, javax.a.a_2<AppPreferences> secondProvider, javax.a.a_2<UnitDao> thirdProvider, javax.a.a_2<HistoryDataAccess> fourthProvider) {  
      return new Infos_MembersInjector(firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  @Override
  public void a(Infos instance) {  
    // A null instance is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventTracker = firstProvider.b();
    instance.preferences = secondProvider.b();
    instance.unitDao = thirdProvider.b();
    instance.historyDataAccess = fourthProvider.b();
  }  
}
