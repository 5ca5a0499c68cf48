package com.renmenex.myshopi.loyaltycards.common.api;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.renmenex.myshopi.loyaltycards.common.models.CardModels;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.StandInServer;

/**
 * The start's Fidall registration (SplashScreen, zone 3), through the app's own client to the
 * stand-in: https://www.fidall.com resolves to 127.0.0.1 by stubs/server/hosts and is served
 * under the stand-in's test certificate.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FidallApiClientTest {

  @Before public void startStandIn() throws Exception {
    StandInServer.start(StandInServer.DEFAULT_PORT);
  }

  @After public void stopStandIn() {
    StandInServer.stop();
  }

  @Test
  public void registerSignsItsRequestAndGetsADeviceOfItsOwn() throws Exception {
    FidallApi api = new FidallApiClient(new OkHttpClient());

    CardModels.SingleValueHolder first = api.register().toBlocking().first();
    Thread.sleep(2); // each request is signed with its own millisecond id
    CardModels.SingleValueHolder second = api.register().toBlocking().first();

    assertTrue(first.value, first.value.startsWith("device-"));
    assertNotEquals(first.value, second.value);
  }
}
