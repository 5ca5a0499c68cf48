/*
 * Keeps the view passed in by SyncFragment and builds the presenter from it plus four helpers that
 * SyncPresenterFactory supplies.
 */
package com.renmenex.myshopi.settings.status;

import com.renmenex.myshopi.database.dao2.PersonalInfoDataAccess;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.settings.status.SyncContract.SyncPresenter;
import com.renmenex.myshopi.settings.status.SyncContract.SyncView;
import com.renmenex.myshopi.utils.ConnectionInfo;
import com.renmenex.myshopi.utils.PreferencesHelper;

public class SyncModule {

  private final SyncView presenterHolder;

  public SyncModule(SyncView presenterHolder) {
    this.presenterHolder = presenterHolder;
  }

  SyncPresenter providePresenter(ConnectionInfo syncHelper,
                                 PersonalInfoDataAccess db,
                                 AppPreferences settings,
                                 PreferencesHelper connection) {
    // Each call creates a new SyncStatusPresenter bound to the same stored view.
    return new SyncStatusPresenter(presenterHolder, syncHelper, db, settings, connection);
  }
}
