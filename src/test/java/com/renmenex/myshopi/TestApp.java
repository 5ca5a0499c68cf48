package com.renmenex.myshopi;

import com.renmenex.myshopi.common.models.Zone;
import com.renmenex.myshopi.common.zone.ZoneCache;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.utils.App;

/** The app as a first run leaves it, without going through the screens (StartTest does that). */
public final class TestApp {

  private TestApp() {
  }

  /** The zone chosen as Language.installLanguage does, then the session started as SplashPresenter does. */
  public static App inZone(int zoneId) {
    App app = App.getInstance();
    Zone zone = ZoneCache.getZoneById(zoneId);
    AppPreferences settings = app.getAppComponent().settings();
    settings.setCountry(zone.getCountry());
    settings.setLanguage(zone.getLanguage());
    settings.setZoneId(zone.getZoneId());
    ZoneCache.setCurrentZone(zone);
    app.initializeSession();
    return app;
  }
}
