/*
 * Tests the dashboard end to end with StandInServer running. Each test calls firstRunInFrance for
 * a camera, zone 3 and a location, then seeds lists, cards, sign-in or catalog switches, builds
 * LandingPageActivity, and waits with waitFor for background loads. Sections are read by their
 * index in the screen's vertical LinearLayout, and texts collects visible text in view-tree order
 * for comparison. setUp clears the static ShoppingActivity.currentShoppingList because the
 * deep-link test reads it.
 */
package com.renmenex.myshopi.landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.AppTestRunner;
import com.renmenex.myshopi.TestApp;
import com.renmenex.myshopi.account.common.AccountService;
import com.renmenex.myshopi.cashbacks.cache.SliderCache;
import com.renmenex.myshopi.cashbacks.models.Cashback;
import com.renmenex.myshopi.landing.activities.LandingPageActivity;
import com.renmenex.myshopi.loyaltycards.common.models.Card;
import com.renmenex.myshopi.loyaltycards.loyaltycardselection.LoyaltyCardSelectionActivity;
import com.renmenex.myshopi.promosearch.retailersuggestion.RetailerSuggestionActivity;
import com.renmenex.myshopi.shoppinglist.activities.helpers.ShoppingActivity;
import com.renmenex.myshopi.shoppinglist.activities.helpers.Tab_Fragments;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import com.renmenex.myshopi.splashscreen.activities.SplashScreen;
import com.renmenex.myshopi.utils.App;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import server.StandInServer;

/**
 * The home dashboard: the user's lists and cards from the personal database, the sliders, leaflets
 * and search suggestions from the stand-in (stubs/server/data/sliders.json, leaflets.json).
 */
@RunWith(AppTestRunner.class)
public class LandingPageTest {

  @Before public void setUp() throws Exception {
    StandInServer.start(StandInServer.DEFAULT_PORT);
    // Robolectric keeps static fields from one test to the next; a fresh app has none loaded.
    reset(ShoppingActivity.class, "currentShoppingList", null);
  }

  @After public void stopStandIn() {
    StandInServer.stop();
  }

  /**
   * Sets a static field by reflection. setAccessible lets it reach a private field, and a null
   * target is what a static field needs.
   */
  private static void reset(Class<?> type, String name, Object value) throws ReflectiveOperationException {
    Field field = type.getDeclaredField(name);
    field.setAccessible(true);
    field.set(null, value);
  }

  /** A device with a camera, in Paris, after a first run in France. */
  static void firstRunInFrance() {
    Context context = RuntimeEnvironment.getApplication();
    // The camera is turned on before the zone's first run, so the camera-dependent sections are
    // offered.
    shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
    TestApp.inZone(3);
    // The coordinates place the device in Paris, where the local server's leaflets are running.
    TestApp.deviceAt(48.8566, 2.3522);
  }

  /** A feature switch of the zone's catalog (its Parameters table), as a new catalog would ship it. */
  static void setParameter(String name, String value) {
    Context context = RuntimeEnvironment.getApplication();
    // Same as the drawer test's helper: it opens the zone catalog read-write and updates only rows
    // whose Name matches.
    SQLiteDatabase catalog = SQLiteDatabase.openDatabase(context.getDatabasePath("uglyWoman").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    ContentValues values = new ContentValues();
    values.put("Value", value);
    catalog.update("Parameters", values, "Name = ?", new String[] {name});
    catalog.close();
  }

  /** Runs the main looper until the condition holds (background fetches finish), at most 10 s. */
  static void waitFor(BooleanSupplier condition) throws InterruptedException {
    // At most 200 rounds of idling and sleeping 50 ms, about 10 s. The loop does not fail on
    // timeout; the assertions after it report the failure instead.
    for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(50);
    }
    // One more idle after the loop runs whatever the last background load posted to the main
    // thread.
    ShadowLooper.idleMainLooper();
  }

  static LandingPageActivity openDashboard() {
    return Robolectric.buildActivity(LandingPageActivity.class).setup().get();
  }

  /** The texts of the visible text views under the view, in order. */
  static List<String> texts(View view) {
    List<String> texts = new ArrayList<>();
    // An invisible view, with everything under it, adds nothing, so hidden sections leave no text.
    if (view.getVisibility() != View.VISIBLE) {
      return texts;
    }
    // TextView subclasses such as Button count too. Children are visited depth-first in child
    // order.
    if (view instanceof TextView) {
      texts.add(((TextView) view).getText().toString());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
      }
    }
    return texts;
  }

  static LinearLayout sections(LandingPageActivity landing) {
    // Every section is a child of this layout, and the tests address sections by index: 1 lists, 2
    // promotions, 3 leaflets, 4 cards.
    return (LinearLayout) landing.findViewById(R.id.linearLayout);
  }

  static int slides(LandingPageActivity landing) {
    ViewPager pager = (ViewPager) landing.findViewById(R.id.viewPager);
    // The slider's adapter count, which tests use with waitFor as the sign that slides have
    // loaded.
    return pager.getAdapter().getCount();
  }

  static GridView leafletGrid(LandingPageActivity landing) {
    // Searched inside the sections, so it returns null when the leaflet section is absent, for
    // example when LeafletAvailable is 0.
    return (GridView) sections(landing).findViewById(R.id.gridView);
  }

  @Test public void dashboardShowsEachSectionFilledFromTheDataAndTheStandIn() throws Exception {
    firstRunInFrance();
    new ShoppingList("Courses", null).save();
    // The list and the card are saved before the dashboard is built, so their sections show them
    // rather than the empty-state prompts.
    App.getInstance().getAppComponent().cardDataAccess().save(new Card(UUID.randomUUID().toString(), null, "1234567890128", "Ma carte", "EAN_13", 0, null));

    LandingPageActivity landing = openDashboard();
    // Waits for both remote loads, the slides and the leaflet grid, before the sections are
    // counted.
    waitFor(() -> slides(landing) > 0 && leafletGrid(landing) != null);
    LinearLayout sections = sections(landing);
    assertEquals(5, sections.getChildCount());

    // The running sliders of zone 3 that a signed-out user may follow, in their order.
    assertEquals(2, slides(landing));
    // the first opens its page, titled with its name
    ViewPager slider = (ViewPager) landing.findViewById(R.id.viewPager);
    ((View) slider.getAdapter().instantiateItem(slider, 0)).performClick();
    Intent page = shadowOf(landing).getNextStartedActivity();
    assertEquals("http://127.0.0.1:8765/leaflets/web/hyper-central", page.getStringExtra("extraUrl"));
    assertEquals("Hyper Central", page.getStringExtra("extraTitle"));
    List<String> lists = texts(sections.getChildAt(1));
    assertTrue(lists.toString(), lists.contains("Courses"));
    assertTrue(lists.toString(), lists.contains(landing.getString(R.string.createANewList)));
    // Promotions: the cashbacks of the cache, refreshed from the stand-in's promotions.
    waitFor(() -> sections.getChildAt(2).findViewById(R.id.textView_Subtitle) != null);
    List<String> cashbacks = new ArrayList<>();
    for (Cashback cashback : App.getInstance().getAppComponent().cashbackRepository().getCashbacks()) {
      cashbacks.add(cashback.name);
    }
    TextView firstOffer = (TextView) sections.getChildAt(2).findViewById(R.id.textView_Subtitle);
    // Which cashback comes first is not fixed, so the check is only that the offer shown is one of
    // the repository's cashbacks.
    assertTrue(cashbacks + " " + firstOffer.getText(), cashbacks.contains(firstOffer.getText().toString()));
    // Leaflets: the landing area of the stand-in with the leaflets running near Paris.
    List<String> leaflets = texts(sections.getChildAt(3));
    assertEquals("À la une", leaflets.get(0));
    // Two leaflets in the grid: the local server's leaflets that run near the device's location.
    assertEquals(2, leafletGrid(landing).getAdapter().getCount());
    List<String> cards = texts(sections.getChildAt(4));
    assertTrue(cards.toString(), cards.contains("Ma carte"));
  }

  @Test public void sectionsFollowTheZoneSwitchesTheDeviceAndTheSignInState() throws Exception {
    firstRunInFrance();
    // No list yet: the explanation item invites to create one; no card: the add-card section.
    LandingPageActivity landing = openDashboard();
    // Only the slides are awaited here; the lists and cards sections are filled from the personal
    // database.
    waitFor(() -> slides(landing) > 0);
    assertTrue(texts(sections(landing).getChildAt(1)).contains(landing.getString(R.string.landing_create_list_explanation)));
    assertTrue(texts(sections(landing).getChildAt(4)).contains(landing.getString(R.string.landing_add_loyalty_card)));
    landing.findViewById(R.id.bt_AddLoyaltyCard).performClick();
    assertEquals(LoyaltyCardSelectionActivity.class.getName(), shadowOf(landing).getNextStartedActivity().getComponent().getClassName());

    // Signed in, the cashback slider is shown too.
    App.getInstance().getAppComponent().personalInfoDataAccess().saveInfo("deviceToken", "token-1");
    // Once signed in, SliderCache counts three sliders for display, one more than the two a
    // signed-out user sees.
    assertEquals(3, SliderCache.getSlidersForDisplay(landing).size());

    // Promotions and leaflets switched off in the catalog: only the slider, lists and cards stay.
    setParameter("PromoAvailable", "0");
    setParameter("LeafletAvailable", "0");
    LandingPageActivity fewer = openDashboard();
    // With promotions and leaflets off, three sections remain, and neither the promotions view nor
    // the leaflet grid exists.
    assertEquals(3, sections(fewer).getChildCount());
    assertNull(fewer.findViewById(R.id.linearLayout_Vertical));
    assertNull(leafletGrid(fewer));
  }

  /** Signed in, with Hyper Central followed on another device: its leaflet shows the filled heart, and a tap unfollows. */
  @Test public void aRetailerFollowedOnTheServerShowsFollowedAndATapUnfollowsIt() throws Exception {
    firstRunInFrance();
    assertEquals(AccountService.RegisterStatus.Success, App.getInstance().getAppComponent().accountService().register("lea@example.org", "secret7"));
    // The user ID saved by registration is the one sent in the follow request, so the server's
    // record belongs to this account.
    String user = App.getInstance().getAppComponent().personalInfoDataAccess().getInfoValue("UserID");
    okhttp3.Request follow = new okhttp3.Request.Builder().url("http://127.0.0.1:8765/leaflets/api/v2/favorites/retailers/subscribe")
        .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"),
            "{\"UserID\":\"" + user + "\",\"ZoneID\":3,\"LeafletRetailerID\":\"f37fb443-617d-5ba9-99fb-c94217b0b625\"}")).build();
    // The follow is posted straight to the server with OkHttp, outside the app, before the
    // dashboard is built and reads it.
    try (okhttp3.Response followed = new okhttp3.OkHttpClient().newCall(follow).execute()) {
      assertEquals(200, followed.code());
    }

    LandingPageActivity landing = openDashboard();
    waitFor(() -> leafletGrid(landing) != null && leafletGrid(landing).getAdapter().getCount() > 0);
    GridView grid = leafletGrid(landing);
    // getView with a null convertView builds a fresh row, so the heart reflects the current follow
    // state each time it is fetched.
    View hyper = grid.getAdapter().getView(0, null, grid);
    assertEquals("Hyper Central", ((TextView) hyper.findViewById(R.id.textView)).getText().toString());
    ImageButton heart = (ImageButton) hyper.findViewById(R.id.imageButton);
    assertEquals(R.drawable.ic_favorite_pink, shadowOf(heart.getDrawable()).getCreatedFromResId());
    heart.performClick();
    // The row is fetched again after the click, so the check reads the state after unfollowing.
    heart = (ImageButton) grid.getAdapter().getView(0, null, grid).findViewById(R.id.imageButton);
    assertEquals(R.drawable.ic_favorite_border_grey, shadowOf(heart.getDrawable()).getCreatedFromResId());
  }

  @Test public void searchBoxSuggestsRetailersAndLeafletsAndOpensTheChosenRetailer() throws Exception {
    firstRunInFrance();
    LandingPageActivity landing = openDashboard();
    Toolbar toolbar = (Toolbar) landing.findViewById(R.id.toolbar);
    MenuItem item = toolbar.getMenu().findItem(R.id.action_search);
    MenuItemCompat.expandActionView(item);
    SearchView search = (SearchView) MenuItemCompat.getActionView(item);
    RecyclerView suggestions = (RecyclerView) landing.findViewById(R.id.recyclerViewSearch);

    // Passing false types the query without submitting it. Suggestions then load in the background
    // until the list becomes visible.
    search.setQuery("bio", false);
    waitFor(() -> suggestions.getVisibility() == View.VISIBLE);
    // A RecyclerView creates child rows only during layout, so it is measured and laid out by hand
    // at 480 pixels wide before its texts are read.
    suggestions.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
    suggestions.layout(0, 0, 480, suggestions.getMeasuredHeight());
    // The retailer first, then the leaflet running in the zone.
    assertEquals("[Bio du Quartier, Le bio à Lyon]", texts(suggestions).toString());

    suggestions.getChildAt(0).performClick();
    Intent next = shadowOf(landing).getNextStartedActivity();
    assertEquals(RetailerSuggestionActivity.class.getName(), next.getComponent().getClassName());
    // Shorter text hides the suggestions.
    search.setQuery("bi", false);
    // With two letters the list is hidden at once, with no wait, while three letters were needed
    // for suggestions to show.
    assertEquals(View.GONE, suggestions.getVisibility());
  }

  @Test public void aLinkIntoTheAppOpensItsTargetOverTheDashboard() throws Exception {
    firstRunInFrance();
    ShoppingList courses = new ShoppingList("Courses", null);
    courses.save();
    // The widget's "add item" link, as the launcher hands it to SplashScreen.
    Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("moncaddywidget://shoppingList/" + courses.guid))
        .setClass(RuntimeEnvironment.getApplication(), SplashScreen.class);
    SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, link).setup().get();
    // SplashScreen passes the link on to the dashboard rather than opening the list itself.
    Intent toHome = shadowOf(splash).getNextStartedActivity();
    assertEquals(LandingPageActivity.class.getName(), toHome.getComponent().getClassName());

    // The controller is kept so the test can drive the dashboard's lifecycle afterwards.
    ActivityController<LandingPageActivity> controller = Robolectric.buildActivity(LandingPageActivity.class, toHome).setup();
    LandingPageActivity landing = controller.get();
    assertEquals(Tab_Fragments.class.getName(), shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
    // The dashboard starts the list screen itself and sets the static current list to the list
    // named in the link.
    assertEquals(courses.guid, ShoppingActivity.currentShoppingList.guid);
    // Once only: coming back to the dashboard does not open the list again.
    controller.pause().resume();
    assertNull(shadowOf(landing).getNextStartedActivity());
  }
}
