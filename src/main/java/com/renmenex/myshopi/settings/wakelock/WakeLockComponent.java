/*
 * Wires the screen-lock setting screen: the builder takes a WakeLockModule and an AppComponent2,
 * and initialize chains providers for preferences, event tracking, the view and the presenter into
 * a members injector for WakeLockFragment. The view reaches the presenter through its own
 * provider, taken from the module. build throws IllegalStateException if either input is missing.
 */
package com.renmenex.myshopi.settings.wakelock;

import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.utils.AppComponent2;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WakeLockComponent implements WakeLockInjector {
  private Provider<AppPreferences> settingsProvider;

  private Provider<EventTracker> trackerProvider;

  private Provider<WakeLockContract.WakeLockView> viewProvider;

  private Provider<WakeLockContract.WakeLockPresenter> presenterProvider;

  private MembersInjector<WakeLockFragment>
      membersInjector;

  private WakeLockComponent(final Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each line uses providers assigned above it; the module and the view provider must exist before
   * the presenter factory captures them.
   */
  private void initialize(final Builder builder) {
    this.settingsProvider = new SettingsFactory(builder.appComponent);
    this.trackerProvider = new TrackerFactory(builder.appComponent);
    this.viewProvider = WakeLockViewFactory.create(builder.module);
    this.presenterProvider =
        WakeLockPresenterFactory.create(
            builder.module, settingsProvider, trackerProvider, viewProvider);
    // Only the presenter is injected into the fragment; preferences and tracker reach it through
    // the presenter.
    this.membersInjector = WakeLockFragmentInjector.create(presenterProvider);
  }

  @Override
  public void inject(WakeLockFragment wakeLockFragment) {
    membersInjector.injectMembers(wakeLockFragment);
  }

  /**
   * Each get() asks the app component again and turns a null answer into a NullPointerException;
   * TrackerFactory does the same for the event tracker.
   */
  private static class SettingsFactory implements Provider<AppPreferences> {
    private final AppComponent2 component;

    SettingsFactory(AppComponent2 component) {
      this.component = component;
    }

    @Override
    public AppPreferences get() {
      return provideSettings();
    }

    public AppPreferences provideSettings() {
      return Preconditions.checkNotNull(component.settings(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class TrackerFactory implements Provider<EventTracker> {
    private final AppComponent2 component;

    TrackerFactory(AppComponent2 component) {
      this.component = component;
    }

    @Override
    public EventTracker get() {
      return provideTracker();
    }

    public EventTracker provideTracker() {
      return Preconditions.checkNotNull(component.eventTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private WakeLockModule module;

    private AppComponent2 appComponent;

    private Builder() {
    }

    public WakeLockInjector build() {
      if (module == null) {
        throw new IllegalStateException(WakeLockModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      return new WakeLockComponent(this);
    }

    public Builder setWakeLockModule(WakeLockModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
