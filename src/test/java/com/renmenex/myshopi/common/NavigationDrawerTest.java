/*
 * Runs the navigation drawer of app screens under Robolectric. Each test first prepares the device
 * and zone with firstRunIn, and may flip feature switches in the zone catalog with setParameter,
 * before it builds an activity. It then reads the drawer's menu with items, or taps entries with
 * tap and checks the started intent with assertOpens. StandInServer is started before every test
 * and stopped after it, so screens that fetch over the network while they are set up have a local
 * server to reach. Switches are written before the activity is built, and only screens built
 * afterwards show their effect.
 */
package com.renmenex.myshopi.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.AppTestRunner;
import com.renmenex.myshopi.TestApp;
import com.renmenex.myshopi.Views;
import com.renmenex.myshopi.account.authentication.AuthenticationActivity;
import com.renmenex.myshopi.account.profile.ProfileActivity;
import com.renmenex.myshopi.bonsplans.activities.DealsActivity;
import com.renmenex.myshopi.cashbacks.activities.CashbacksActivity;
import com.renmenex.myshopi.help_and_feedback.HelpAndFeedbackActivity;
import com.renmenex.myshopi.landing.activities.LandingPageActivity;
import com.renmenex.myshopi.leaflets.leafletsmain.LeafletsMainActivity;
import com.renmenex.myshopi.loyaltycards.loyaltycardsmain.LoyaltyCardsMainActivity;
import com.renmenex.myshopi.printablecoupons.activities.CouponsActivity;
import com.renmenex.myshopi.settings.list.PreferenceListActivity;
import com.renmenex.myshopi.shoppinglist.activities.ShoppingLists;
import com.renmenex.myshopi.storelocator.activities.StoreLocatorActivity;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.webcoupon.activities.QuotyWebviewActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import server.StandInServer;

/** The navigation drawer of every BaseMenuActivity screen: its items, switched by the catalog, and its header. */
@RunWith(AppTestRunner.class)
public class NavigationDrawerTest {

  /**
   * Paired with stopStandIn, so every test starts StandInServer on the same default port and
   * releases that port afterwards.
   */
  @Before public void startStandIn() throws Exception {
    StandInServer.start(StandInServer.DEFAULT_PORT);
  }

  @After public void stopStandIn() {
    StandInServer.stop();
  }

  /** A device with a camera and OpenGL ES 2 (what the cashback, card and store features ask), after a first run in the zone. */
  static void firstRunIn(int zone, boolean camera) {
    Context context = RuntimeEnvironment.getApplication();
    // The camera flag is set on each call, so one test can show the camera-dependent items and
    // another, passing false, can hide them.
    shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, camera);
    ConfigurationInfo gl = new ConfigurationInfo();
    // 0x20000 puts major version 2 in the high 16 bits and minor version 0 in the low 16 bits.
    // This is how ConfigurationInfo.reqGlEsVersion encodes OpenGL ES 2.0.
    gl.reqGlEsVersion = 0x20000;
    shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
    TestApp.inZone(zone);
  }

  /** A feature switch of the zone's catalog (its Parameters table), as a new catalog would ship it. */
  static void setParameter(String name, String value) {
    Context context = RuntimeEnvironment.getApplication();
    // Opens the zone catalog database file read-write. The update touches only rows whose Name
    // matches, so an unknown name changes nothing and raises no error.
    SQLiteDatabase catalog = SQLiteDatabase.openDatabase(context.getDatabasePath("uglyWoman").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    ContentValues values = new ContentValues();
    values.put("Value", value);
    catalog.update("Parameters", values, "Name = ?", new String[] {name});
    // Each call opens and closes its own connection, so the write is finished before the next
    // activity is built.
    catalog.close();
  }

  static NavigationView drawer(Activity activity) {
    // Starts the search from the window's decor view, the root of the whole view tree, so the
    // drawer is found whatever layout wraps it.
    return Views.first(activity.getWindow().getDecorView(), NavigationView.class);
  }

  static List<String> items(Activity activity) {
    Menu menu = drawer(activity).getMenu();
    List<String> names = new ArrayList<>();
    // Menu.size counts every item, hidden ones included, so an item missing from the result was
    // removed from the menu, not merely hidden.
    for (int i = 0; i < menu.size(); i++) {
      // Turns each item id into its resource entry name, so R.id.home gives "home" and a whole
      // drawer can be compared as one string in menu order.
      names.add(activity.getResources().getResourceEntryName(menu.getItem(i).getItemId()));
    }
    return names;
  }

  /** Taps the drawer item; the screen it starts, or null. */
  static Intent tap(Activity activity, int itemId) {
    // performIdentifierAction runs the item's selection the way a tap would. The main looper is
    // then idled so that anything the handler posted to the main thread has run before the check.
    drawer(activity).getMenu().performIdentifierAction(itemId, 0);
    ShadowLooper.idleMainLooper();
    // getNextStartedActivity removes the intent it returns from the queue, so each tap sees only
    // the screen it started itself, or null when it started none.
    return shadowOf(activity).getNextStartedActivity();
  }

  static void assertOpens(Class<? extends Activity> screen, Intent started) {
    // The simple class name is the failure message, so a tap that starts nothing names the screen
    // it should have opened.
    assertNotNull(screen.getSimpleName(), started);
    assertEquals(screen.getName(), started.getComponent().getClassName());
    // resolveActivity returns null when no manifest entry matches the intent. On a device,
    // startActivity would throw for such an intent.
    assertNotNull("declared in the manifest", RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0));
  }

  @Test public void everyDrawerItemOpensItsScreen() throws Exception {
    firstRunIn(2, true); // Belgium: every item shows
    LandingPageActivity home = Robolectric.buildActivity(LandingPageActivity.class).setup().get();
    assertEquals("[home, shoppingLists, bons_plans, folders, loyaltyCards, printableCoupons, cashbacks, webCoupons, samples, stores, help_and_feedback, settings]",
        items(home).toString());

    // The current screen's item only closes the drawer.
    assertNull(tap(home, R.id.home));
    assertOpens(ShoppingLists.class, tap(home, R.id.shoppingLists));
    assertOpens(DealsActivity.class, tap(home, R.id.bons_plans));
    assertOpens(LeafletsMainActivity.class, tap(home, R.id.folders));
    assertOpens(LoyaltyCardsMainActivity.class, tap(home, R.id.loyaltyCards));
    assertOpens(CouponsActivity.class, tap(home, R.id.printableCoupons));
    assertOpens(CashbacksActivity.class, tap(home, R.id.cashbacks));
    // This item and samples open the same activity class, so checking the class alone cannot tell
    // the two apart.
    Intent webCoupons = tap(home, R.id.webCoupons);
    assertOpens(QuotyWebviewActivity.class, webCoupons);
    assertOpens(QuotyWebviewActivity.class, tap(home, R.id.samples));
    assertOpens(StoreLocatorActivity.class, tap(home, R.id.stores));
    assertOpens(HelpAndFeedbackActivity.class, tap(home, R.id.help_and_feedback));
    assertOpens(PreferenceListActivity.class, tap(home, R.id.settings));
    // The dashboard is the root: it stays under the screens it opens.
    assertFalse(home.isFinishing());

    // Another screen goes home through the drawer and gives way to it.
    ShoppingLists lists = Robolectric.buildActivity(ShoppingLists.class).setup().get();
    assertOpens(LandingPageActivity.class, tap(lists, R.id.home));
    assertTrue(lists.isFinishing());
  }

  /**
   * Signed out, the header shows the My_account label and a click on it starts sign-in. After a
   * device token and names are saved, a newly built dashboard's header starts the profile instead.
   */
  @Test public void headerOpensTheProfileWhenSignedInAndSignInOtherwise() throws Exception {
    firstRunIn(3, true);
    LandingPageActivity home = Robolectric.buildActivity(LandingPageActivity.class).setup().get();
    View header = drawer(home).getHeaderView(0);
    assertEquals(home.getString(R.string.My_account), ((TextView) header.findViewById(R.id.profile_line1)).getText().toString());
    header.performClick();
    Intent signIn = shadowOf(home).getNextStartedActivity();
    assertOpens(AuthenticationActivity.class, signIn);
    Robolectric.buildActivity(AuthenticationActivity.class, signIn).setup(); // the sign-in screen needs the Facebook SDK its provider starts

    // The signed-in state is written before a second dashboard is built, because the first one was
    // set up while signed out.
    App.getInstance().getAppComponent().personalInfoDataAccess().saveInfo("deviceToken", "token-1");
    App.getInstance().getAppComponent().personalInfoDataAccess().saveInfo("firstName", "anne");
    App.getInstance().getAppComponent().personalInfoDataAccess().saveInfo("lastName", "martin");
    LandingPageActivity signedIn = Robolectric.buildActivity(LandingPageActivity.class).setup().get();
    View signedInHeader = drawer(signedIn).getHeaderView(0);
    signedInHeader.performClick();
    assertOpens(ProfileActivity.class, shadowOf(signedIn).getNextStartedActivity());
  }

  @Test public void itemsFollowTheCatalogSwitchesAndTheDevice() throws Exception {
    firstRunIn(3, false);
    // All three switches are off before the dashboard is built, so its drawer is created without
    // deals, web coupons or samples.
    setParameter("DealsAvailable", "0");
    setParameter("WebCouponAvailable", "0");
    setParameter("SamplesAvailable", "0");
    LandingPageActivity home = Robolectric.buildActivity(LandingPageActivity.class).setup().get();
    // No camera: no cashbacks and no loyalty cards; France (zone 3) has no store locator.
    assertEquals("[home, shoppingLists, folders, printableCoupons, help_and_feedback, settings]", items(home).toString());

    // Without the dashboard the lists are the root screen: no home item.
    setParameter("LandingPageAvailable", "0");
    // Two more switches go off together with the dashboard's. With all of them off, a list screen
    // keeps only lists, help and settings.
    setParameter("LeafletAvailable", "0");
    setParameter("PrintableCouponAvailable", "0");
    ShoppingLists lists = Robolectric.buildActivity(ShoppingLists.class).setup().get();
    assertEquals("[shoppingLists, help_and_feedback, settings]", items(lists).toString());
  }
}
