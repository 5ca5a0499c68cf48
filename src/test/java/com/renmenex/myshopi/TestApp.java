package com.renmenex.myshopi;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import com.renmenex.myshopi.common.models.Zone;
import com.renmenex.myshopi.common.zone.ZoneCache;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.utils.App;
import org.robolectric.RuntimeEnvironment;

/** The app as a first run leaves it, without going through the screens (StartTest does that), and the device's place. */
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

  /** The device is at the given place, location permission granted. */
  public static void deviceAt(double latitude, double longitude) {
    Context context = RuntimeEnvironment.getApplication();
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    Location location = new Location(LocationManager.GPS_PROVIDER);
    location.setLatitude(latitude);
    location.setLongitude(longitude);
    location.setTime(System.currentTimeMillis());
    shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
  }
}
