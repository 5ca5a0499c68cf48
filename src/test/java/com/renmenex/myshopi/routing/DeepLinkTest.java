/*
 * Checks how SplashScreen turns incoming intents into a launch of LandingPageActivity that may
 * carry a nested deep-link intent, read through LaunchIntent. route builds SplashScreen with an
 * intent and wraps the intent it starts; target gives the nested screen's class name, or null when
 * there is none. The tests cover moncaddy hosts, and the values taken from path segments into each
 * screen's intent wrapper. They also cover the profile's sign-in check, promo links, the
 * launcher's own intent and beacon payloads that carry a link in JSON.
 */
package com.renmenex.myshopi.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import com.renmenex.myshopi.AppTestRunner;
import com.renmenex.myshopi.TestApp;
import com.renmenex.myshopi.account.authentication.AuthenticationActivity;
import com.renmenex.myshopi.account.profile.ProfileActivity;
import com.renmenex.myshopi.bonsplans.DealsIntent;
import com.renmenex.myshopi.bonsplans.activities.DealsActivity;
import com.renmenex.myshopi.cashbacks.activities.CashbacksActivity;
import com.renmenex.myshopi.cashbacks.intents.CashbacksIntent;
import com.renmenex.myshopi.deeplinking.LaunchIntent;
import com.renmenex.myshopi.landing.activities.LandingPageActivity;
import com.renmenex.myshopi.leaflets.common.views.LeafletsIntent;
import com.renmenex.myshopi.leaflets.leafletsmain.LeafletsMainActivity;
import com.renmenex.myshopi.loyaltycards.editloyaltycard.EditLoyaltyCardActivity;
import com.renmenex.myshopi.loyaltycards.editloyaltycard.EditLoyaltyCardIntent;
import com.renmenex.myshopi.loyaltycards.loyaltycardsmain.LoyaltyCardsIntent;
import com.renmenex.myshopi.loyaltycards.loyaltycardsmain.LoyaltyCardsMainActivity;
import com.renmenex.myshopi.shoppinglist.activities.ShoppingLists;
import com.renmenex.myshopi.splashscreen.activities.SplashScreen;
import com.renmenex.myshopi.storelocator.activities.StoreLocatorActivity;
import com.renmenex.myshopi.utils.App;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import server.StandInServer;

/** Links into the app (moncaddy://host/…, promo links, beacons): SplashScreen routes them into the dashboard. */
@RunWith(AppTestRunner.class)
public class DeepLinkTest {

  /**
   * A well-formed GUID used as the id in paths. The tests also show that segments which are not
   * GUIDs, such as carrefour or 42 for cards and cashbacks, are not taken as ids.
   */
  private static final String GUID = "4f1d2c3b-5a69-4788-9a0b-1c2d3e4f5a6b";

  @Before public void setUp() throws Exception {
    StandInServer.start(StandInServer.DEFAULT_PORT);
    // Set before each test, so every route runs on a device that reports a camera.
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
    TestApp.inZone(3);
  }

  @After public void stopStandIn() {
    StandInServer.stop();
  }

  private static Intent link(String uri) {
    return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
  }

  /** What SplashScreen starts for the intent it was opened with. */
  private static LaunchIntent route(Intent intent) {
    // setup runs SplashScreen's lifecycle; the dashboard it starts is recorded rather than opened,
    // and that recorded intent is wrapped here.
    SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, intent).setup().get();
    return new LaunchIntent(shadowOf(splash).getNextStartedActivity());
  }

  private static String target(LaunchIntent launch) {
    // Null when the launch has no nested link, as for the launcher, app and an unknown host.
    return launch.hasDeepLinkIntent() ? launch.getDeepLinkIntent().getComponent().getClassName() : null;
  }

  @Test public void aLinkOpensTheDashboardAndThenItsScreen() {
    Intent link = link("moncaddy://shops");
    // The manifest resolves the moncaddy scheme to SplashScreen, so links enter the app through
    // it.
    assertEquals(SplashScreen.class.getName(),
        RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);

    LaunchIntent launch = route(link);
    assertEquals(LandingPageActivity.class.getName(), launch.getComponent().getClassName());
    LandingPageActivity dashboard = Robolectric.buildActivity(LandingPageActivity.class, launch).setup().get();
    // The looper runs so the dashboard can forward the nested link after it is created.
    ShadowLooper.idleMainLooper();
    assertEquals(StoreLocatorActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    assertFalse(new LaunchIntent(dashboard.getIntent()).hasDeepLinkIntent()); // opened once
  }

  @Test public void eachHostHasItsScreenAndAnUnknownHostOnlyTheDashboard() {
    // LinkedHashMap keeps insertion order, so the hosts are routed, and any failure reported, in
    // the order they are listed.
    Map<String, Class<?>> hosts = new LinkedHashMap<>();
    hosts.put("profile", AuthenticationActivity.class);
    hosts.put("loyaltyCards", LoyaltyCardsMainActivity.class);
    hosts.put("loyaltyCard/" + GUID, LoyaltyCardsMainActivity.class);
    // The create path leads to the edit screen, while loyaltyCard with only a GUID leads to the
    // cards list.
    hosts.put("loyaltyCard/create/" + GUID, EditLoyaltyCardActivity.class);
    hosts.put("shoppingLists", ShoppingLists.class);
    hosts.put("printableCoupons", DealsActivity.class);
    hosts.put("printableCoupon/42", DealsActivity.class);
    hosts.put("cashbacks", CashbacksActivity.class);
    hosts.put("cashback/" + GUID, CashbacksActivity.class);
    hosts.put("leaflets", LeafletsMainActivity.class);
    hosts.put("leafletgroup/7", LeafletsMainActivity.class);
    hosts.put("leaflet/12/3", LeafletsMainActivity.class);
    hosts.put("leafletstag/5", LeafletsMainActivity.class);
    hosts.put("shops", StoreLocatorActivity.class);
    // app and nowhere both give only the dashboard, with no nested target.
    hosts.put("app", null);
    hosts.put("nowhere", null);
    for (Map.Entry<String, Class<?>> host : hosts.entrySet()) {
      LaunchIntent launch = route(link("moncaddy://" + host.getKey()));
      // Each assertion's message is the host, so a failure names the link.
      assertEquals(host.getKey(), LandingPageActivity.class.getName(), launch.getComponent().getClassName());
      assertEquals(host.getKey(), host.getValue() == null ? null : host.getValue().getName(), target(launch));
      // CLEAR_TOP is set on every launch, so an existing dashboard is brought to the top instead
      // of another one being stacked.
      assertTrue(host.getKey(), (launch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
  }

  @Test public void aLinksPathNamesWhatItsScreenShows() {
    assertEquals(GUID, new LoyaltyCardsIntent(route(link("moncaddy://loyaltyCard/" + GUID)).getDeepLinkIntent()).getRetailerId());
    // A segment that is not a GUID leaves no retailer id, rather than passing the raw text
    // through.
    assertFalse(new LoyaltyCardsIntent(route(link("moncaddy://loyaltyCard/carrefour")).getDeepLinkIntent()).hasRetailerId());
    assertEquals(GUID, new EditLoyaltyCardIntent(route(link("moncaddy://loyaltyCard/create/" + GUID)).getDeepLinkIntent()).getLoyaltyCardId());
    // Coupon ids are passed as plain text, so 42 comes through as it is.
    assertEquals("42", new DealsIntent(route(link("moncaddy://printableCoupon/42")).getDeepLinkIntent()).getCouponId());
    assertEquals(GUID, new CashbacksIntent(route(link("moncaddy://cashback/" + GUID)).getDeepLinkIntent()).getCashbackGuid());
    assertFalse(new CashbacksIntent(route(link("moncaddy://cashback/42")).getDeepLinkIntent()).hasCashbackGuid());

    LeafletsIntent page = new LeafletsIntent(route(link("moncaddy://leaflet/12/3")).getDeepLinkIntent());
    assertEquals("12", page.getLeafletId());
    assertEquals(3, page.getLeafletPage());
    // A page segment that is not a number falls back to page 1.
    assertEquals(1, new LeafletsIntent(route(link("moncaddy://leaflet/12/abc")).getDeepLinkIntent()).getLeafletPage());
    // A bare leaflet host carries no leaflet id.
    assertFalse(new LeafletsIntent(route(link("moncaddy://leaflet")).getDeepLinkIntent()).hasLeafletId());

    // The profile needs a signed-in account; without one the link asks to sign in.
    App.getInstance().getAppComponent().personalInfoDataAccess().saveInfo("deviceToken", "token-1");
    assertEquals(ProfileActivity.class.getName(), target(route(link("moncaddy://profile"))));

    // A promo link that shows an offer's details opens the cashbacks on that offer.
    CashbacksIntent details = new CashbacksIntent(route(link("moncaddypromo:showPromoDetails&guid=" + GUID)).getDeepLinkIntent());
    assertTrue(details.isPromoDetails());
    assertEquals(GUID, details.getCashbackGuid());
    // The launcher's own intent opens the dashboard alone.
    assertEquals(null, target(route(new Intent(Intent.ACTION_MAIN))));
  }

  @Test public void aBeaconsActionIsRoutedAsALink() {
    Intent beacon = new Intent(Intent.ACTION_MAIN);
    // The beacon data is a JSON string whose action field holds a moncaddy link, which is routed
    // like a direct link.
    beacon.putExtra("b4s_intent_data", "{\"action\": \"moncaddy://leafletstag/5\"}");
    LaunchIntent launch = route(beacon);
    assertEquals(LeafletsMainActivity.class.getName(), target(launch));
    // The leafletstag segment becomes the tag id.
    assertEquals("5", new LeafletsIntent(launch.getDeepLinkIntent()).getTagId());

    // A payload that is not the expected JSON starts the app as the launcher does: the dashboard alone.
    LaunchIntent home = route(new Intent(Intent.ACTION_MAIN).putExtra("b4s_intent_data", "{\"nope\":1}"));
    assertEquals(LandingPageActivity.class.getName(), home.getComponent().getClassName());
    assertEquals(null, target(home));
  }
}
