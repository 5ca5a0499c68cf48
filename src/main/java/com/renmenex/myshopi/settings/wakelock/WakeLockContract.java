/*
 * Pairs a two-state view, activated or deactivated, with a presenter that the view calls on
 * lifecycle events and when the user flips the setting.
 */
package com.renmenex.myshopi.settings.wakelock;

import com.renmenex.myshopi.utils.LifecycleListener;
import com.renmenex.myshopi.utils.ResultCallback2;

public interface WakeLockContract {

  interface WakeLockView extends ResultCallback2<WakeLockPresenter> {
    void showActivated();

    void showDeactivated();
  }

  interface WakeLockPresenter extends LifecycleListener {

    void enable();

    void disable();
  }

}
