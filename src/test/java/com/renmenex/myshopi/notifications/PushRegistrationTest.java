package com.renmenex.myshopi.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.iid.InstanceID;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renmenex.myshopi.AppTestRunner;
import com.renmenex.myshopi.TestApp;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.splashscreen.activities.SplashScreen;
import com.renmenex.myshopi.utils.App;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import server.StandInServer;

/** Push registration: a token from Instance ID, posted to the push service (stubs/server PushArea). */
@RunWith(AppTestRunner.class)
public class PushRegistrationTest {

  @Before public void startStandIn() throws Exception {
    StandInServer.start(StandInServer.DEFAULT_PORT);
  }

  @After public void stopStandIn() {
    StandInServer.stop();
  }

  private static AppPreferences settings() {
    return App.getInstance().getAppComponent().settings();
  }

  /** What the push service keeps for a device, or null. */
  private static JsonObject keptFor(String device) throws Exception {
    Request request = new Request.Builder().url("http://127.0.0.1:8765/example-app-ria-Web-PushNotificationDevicesDomainService.svc/json/PushInformations?DeviceID=" + device).build();
    try (Response response = new OkHttpClient().newCall(request).execute()) {
      return response.code() == 200 ? new JsonParser().parse(response.body().string()).getAsJsonObject() : null;
    }
  }

  /** Runs the registration as the system runs an IntentService, and waits for its post's answer. */
  private static void register(Intent intent, boolean expectSent) throws Exception {
    Robolectric.buildIntentService(RegistrationIntentService.class, intent).create().handleIntent();
    for (int tries = 0; tries < 100 && settings().isNotificationsTokenSent() != expectSent; tries++) {
      Thread.sleep(50);
    }
  }

  private static void setDeviceId(String id) {
    Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
  }

  /** The app's registration service if it was started, the SDKs' own services (the ad id's) aside. */
  private static Intent registrationStarted() {
    for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
      if (service.getComponent() != null && RegistrationIntentService.class.getName().equals(service.getComponent().getClassName())) {
        return service;
      }
    }
    return null;
  }

  /** A device with Google Play services installed (Robolectric's has none). */
  @Implements(GoogleApiAvailability.class)
  public static class PlayServicesInstalled {
    @Implementation
    public int isGooglePlayServicesAvailable(Context context) {
      return ConnectionResult.SUCCESS;
    }
  }

  @Config(shadows = PlayServicesInstalled.class)
  @Test public void theStartRegistersTheTokenWithTheServer() throws Exception {
    TestApp.inZone(3);
    setDeviceId("j12device");

    Robolectric.buildActivity(SplashScreen.class).setup();
    Intent service = registrationStarted();
    assertNotNull(service);
    register(service, true);

    assertTrue(settings().isNotificationsTokenSent());
    JsonObject kept = keptFor("j12device");
    String token = InstanceID.getInstance(RuntimeEnvironment.getApplication()).getToken("YOUR_GCM_SENDER_ID", "GCM", null);
    assertEquals(token, kept.get("RegistrationID").getAsString());
    assertEquals(3, kept.get("ZoneID").getAsInt());

    // Once sent, the next start does not register again.
    Robolectric.buildActivity(SplashScreen.class).setup();
    assertNull(registrationStarted());
  }

  @Test public void aRefusedOrFailedRegistrationIsRetriedAndARefreshRegistersAgain() throws Exception {
    TestApp.inZone(3);
    // Without Play services the start offers to install them and registers nothing.
    Robolectric.buildActivity(SplashScreen.class).setup();
    assertNull(registrationStarted());
    assertTrue(ShadowDialog.getLatestDialog().isShowing());

    Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegistrationIntentService.class);

    // No device id: the service refuses the registration, so it is not marked sent.
    setDeviceId(null);
    settings().setNotificationsTokenSent(true);
    register(intent, false);
    assertFalse(settings().isNotificationsTokenSent());

    // Server down: not sent either.
    setDeviceId("j12device");
    StandInServer.stop();
    settings().setNotificationsTokenSent(true);
    register(intent, false);
    assertFalse(settings().isNotificationsTokenSent());
    StandInServer.start(StandInServer.DEFAULT_PORT);

    // Instance ID tells of a new token: the registration runs again.
    MyShopiInstanceIDListenerService listener = Robolectric.buildService(MyShopiInstanceIDListenerService.class).create().get();
    listener.onTokenRefresh();
    Intent again = registrationStarted();
    assertNotNull(again);
    register(again, true);
    assertTrue(settings().isNotificationsTokenSent());
    assertEquals("j12device", keptFor("j12device").get("DeviceID").getAsString());
  }
}
