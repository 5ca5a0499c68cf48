/*
 * Keeps the fragment passed in as the view and builds presenters from preferences, the tracker and
 * a view.
 */
package com.renmenex.myshopi.settings.wakelock;

import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.preferences.AppPreferences;

public class WakeLockModule {

  private WakeLockContract.WakeLockView view;

  public WakeLockModule(WakeLockContract.WakeLockView view) {
    this.view = view;
  }

  WakeLockContract.WakeLockView provideView() {
    return view;
  }

  /**
   * The view argument comes through WakeLockViewFactory, which returns the stored field, so it is
   * the same fragment.
   */
  WakeLockContract.WakeLockPresenter providePresenter(AppPreferences settings,
                                                      EventTracker tracker,
                                                      WakeLockContract.WakeLockView view) {
    return new WakeLockPresenterImpl(settings, tracker, view);
  }
}
