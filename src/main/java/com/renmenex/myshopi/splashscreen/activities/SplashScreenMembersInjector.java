/*
 * Fills the four package-private fields of SplashScreen from their providers. The router, the
 * preferences and the loyalty card API are fetched at injection time. The tracker provider is
 * wrapped instead, so its instance is created only on first use. A null target throws
 * NullPointerException.
 */
package com.renmenex.myshopi.splashscreen.activities;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.loyaltycards.common.api.FidallApi;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.routing.BundledIntentRouter;
import javax.inject.Provider;

public final class SplashScreenMembersInjector implements MembersInjector<SplashScreen> {
  private final Provider<BundledIntentRouter> sessionProvider;
  private final Provider<EventTracker> trackerProvider;
  private final Provider<AppPreferences> settingsProvider;
  private final Provider<FidallApi> loyaltyCardsServiceProvider;

  public SplashScreenMembersInjector(Provider<BundledIntentRouter> sessionProvider, Provider<EventTracker> trackerProvider, Provider<AppPreferences> settingsProvider, Provider<FidallApi> loyaltyCardsServiceProvider) {  
    // These checks run only when assertions are enabled; otherwise a null provider fails later, at
    // injection.
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert loyaltyCardsServiceProvider != null;
    this.loyaltyCardsServiceProvider = loyaltyCardsServiceProvider;
  }

  public static MembersInjector<SplashScreen> create(Provider<BundledIntentRouter> sessionProvider, Provider<EventTracker> trackerProvider, Provider<AppPreferences> settingsProvider, Provider<FidallApi> loyaltyCardsServiceProvider) {  
      return new SplashScreenMembersInjector(sessionProvider, trackerProvider, settingsProvider, loyaltyCardsServiceProvider);
  }

  @Override
  public void injectMembers(SplashScreen instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.session = sessionProvider.get();
    // DoubleCheck.lazy creates the EventTracker on the first get() and returns that same instance
    // on every later call.
    instance.tracker = DoubleCheck.lazy(trackerProvider);
    instance.settings = settingsProvider.get();
    instance.loyaltyCardsService = loyaltyCardsServiceProvider.get();
  }
}
