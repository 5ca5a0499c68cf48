/*
 * Opens the partner web page from the lists screen's drawer, against a local server started before
 * each test. The helper taps a drawer item, checks that QuotyWebviewActivity is started, builds it
 * and waits for its WebView to load a URL. With a saved profile the URL must carry a long URL-safe
 * data parameter without the plain profile values. With no account it is the bare page, and with
 * no network no screen starts.
 */
package com.renmenex.myshopi.webcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.NavigationView;
import android.webkit.WebView;
import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.AppTestRunner;
import com.renmenex.myshopi.TestApp;
import com.renmenex.myshopi.Views;
import com.renmenex.myshopi.database.dao2.PersonalInfoDataAccess;
import com.renmenex.myshopi.shoppinglist.activities.ShoppingLists;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.webcoupon.activities.QuotyWebviewActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import server.StandInServer;

/** Web coupons and samples: the partner's page, given the signed-in user's profile encrypted by the site. */
@RunWith(AppTestRunner.class)
public class WebCouponsTest {

  @Before public void startStandIn() throws Exception {
    StandInServer.start(StandInServer.DEFAULT_PORT);
  }

  @After public void stopStandIn() {
    StandInServer.stop();
  }

  /** The partner page the screen the drawer item opens loads, once loaded (10 s at most). */
  private static String pageFromTheDrawer(int item) throws InterruptedException {
    ShoppingLists lists = Robolectric.buildActivity(ShoppingLists.class).setup().get();
    // performIdentifierAction runs the item's action as a tap on it would.
    Views.first(lists.getWindow().getDecorView(), NavigationView.class).getMenu().performIdentifierAction(item, 0);
    Intent toPage = shadowOf(lists).getNextStartedActivity();
    assertEquals(QuotyWebviewActivity.class.getName(), toPage.getComponent().getClassName());
    QuotyWebviewActivity page = Robolectric.buildActivity(QuotyWebviewActivity.class, toPage).setup().get();
    WebView web = (WebView) page.findViewById(R.id.webView);
    // Up to 100 rounds of draining the main looper and sleeping 100 ms, about 10 s in all; the
    // result is null if nothing has loaded by then.
    for (int tries = 0; tries < 100 && shadowOf(web).getLastLoadedUrl() == null; tries++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(100);
    }
    return shadowOf(web).getLastLoadedUrl();
  }

  @Test public void webCouponsOpenWithTheSignedInUsersProfileEncrypted() throws Exception {
    TestApp.inZone(3);
    PersonalInfoDataAccess profile = App.getInstance().getAppComponent().personalInfoDataAccess();
    profile.saveInfo("deviceToken", "token-1");
    profile.saveInfo("firstName", "Marie");
    profile.saveInfo("email", "marie@example.org");
    profile.saveInfo("zip", "75001");

    String url = pageFromTheDrawer(R.id.webCoupons);
    // The data value must be 40 or more letters, digits, underscores or hyphens; the URL doubles
    // as the failure message.
    assertTrue(url, url.matches("https://samples\\.example/fo\\?data=[A-Za-z0-9_-]{40,}"));
    assertTrue(!url.contains("Marie") && !url.contains("75001"));
  }

  @Test public void withoutAnAccountSamplesOpenWithoutAProfileAndOfflineNothingOpens() throws Exception {
    TestApp.inZone(3);
    // No profile was saved, so the exact page address with no query is expected.
    assertEquals("https://samples.example/fo", pageFromTheDrawer(R.id.samples));

    ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    // A null active network makes the device look offline.
    shadowOf(connectivity).setActiveNetworkInfo(null);
    ShoppingLists lists = Robolectric.buildActivity(ShoppingLists.class).setup().get();
    Views.first(lists.getWindow().getDecorView(), NavigationView.class).getMenu().performIdentifierAction(R.id.webCoupons, 0);
    assertNull(shadowOf(lists).getNextStartedActivity()); // only a snackbar says there is no connection
  }
}
