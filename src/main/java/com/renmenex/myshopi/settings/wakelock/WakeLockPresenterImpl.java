/*
 * Keeps the screen-lock flag in AppPreferences and the view in step: onSessionStart reads the flag
 * and picks one of the two view states, while enable and disable write it, log a WakeLock_Switch
 * event under Settings with the new value as text, and then update the view.
 */
package com.renmenex.myshopi.settings.wakelock;

import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.settings.wakelock.WakeLockContract.WakeLockPresenter;
import com.renmenex.myshopi.settings.wakelock.WakeLockContract.WakeLockView;

public class WakeLockPresenterImpl implements WakeLockPresenter {

  private final AppPreferences settings;
  private final EventTracker tracker;
  private final WakeLockView view;

  public WakeLockPresenterImpl(AppPreferences settings, EventTracker tracker, WakeLockView view) {
    this.settings = settings;
    this.tracker = tracker;
    this.view = view;
  }

  @Override
  public void onSessionStart() {
    if (settings.isWakelock()) view.showActivated();
    else view.showDeactivated();
  }

  @Override
  public void onSessionEnd() {
    // Unimplemented
  }

  @Override
  public void enable() {
    settings.setWakelock(true);
    // String.valueOf(true) gives the label "true"; disable sends "false".
    tracker.trackEvent("Settings", "WakeLock_Switch", String.valueOf(true));
    view.showActivated();
  }

  @Override
  public void disable() {
    settings.setWakelock(false);
    tracker.trackEvent("Settings", "WakeLock_Switch", String.valueOf(false));
    view.showDeactivated();
  }
}
