/*
 * Adapts WakeLockModule.providePresenter to a Provider: each get() draws preferences, tracker and
 * view from their providers and hands them to the module, which returns a new
 * WakeLockPresenterImpl. A null result is turned into a NullPointerException with the given
 * message.
 */
package com.renmenex.myshopi.settings.wakelock;

import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.settings.wakelock.WakeLockContract.WakeLockPresenter;
import com.renmenex.myshopi.settings.wakelock.WakeLockContract.WakeLockView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WakeLockPresenterFactory implements Factory<WakeLockPresenter> {
  private final WakeLockModule module;

  private final Provider<AppPreferences> settingsProvider;

  private final Provider<EventTracker> trackerProvider;

  private final Provider<WakeLockContract.WakeLockView> viewProvider;

  public WakeLockPresenterFactory(
      WakeLockModule module,
      Provider<AppPreferences> settingsProvider,
      Provider<EventTracker> trackerProvider,
      Provider<WakeLockContract.WakeLockView> viewProvider) {
    assert module != null;
    this.module = module;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public WakeLockPresenter get() {
    return providePresenter();
  }

  /**
   * The three get() calls run left to right, so the app component is asked for preferences before
   * the tracker.
   */
  public WakeLockPresenter providePresenter() {
    return Preconditions.checkNotNull(
        module.providePresenter(settingsProvider.get(), trackerProvider.get(), viewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WakeLockPresenter> create(
      WakeLockModule module,
      Provider<AppPreferences> settingsProvider,
      Provider<EventTracker> trackerProvider,
      Provider<WakeLockView> viewProvider) {
    return new WakeLockPresenterFactory(module, settingsProvider, trackerProvider, viewProvider);
  }
}
