/*
 * Drives the leaflet screens end to end under Robolectric, against a local StandInServer that is
 * started before each test and stopped after it. Most tests pin the zone and the device position,
 * build activities through controllers, and poll the main looper with waitFor until background
 * fetches have landed. Results are read back through recursive view walkers (texts, leaflets,
 * loadedPages) and reached by pager position through tab: 0 is nearby, 1 is All, 2 is favourites,
 * 3 is retailers and 4 is tags. A click is followed by popping the next started intent and
 * building the target activity from it. State carried between steps of a test includes the
 * server's favourites, the saved shopping lists and the static ShoppingActivity.currentListItem.
 */
package com.renmenex.myshopi.leaflets;

import static com.renmenex.myshopi.Views.all;
import static com.renmenex.myshopi.Views.first;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.AppTestRunner;
import com.renmenex.myshopi.TestApp;
import com.renmenex.myshopi.account.authentication.AuthenticationActivity;
import com.renmenex.myshopi.account.common.AccountService;
import com.renmenex.myshopi.common.activities.ListSelection;
import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;
import com.renmenex.myshopi.leaflets.common.models.CategoryLeaflet;
import com.renmenex.myshopi.leaflets.common.models.LeafletRetailer;
import com.renmenex.myshopi.leaflets.common.views.BaseLeafletsFragment;
import com.renmenex.myshopi.leaflets.common.views.LeafletView;
import com.renmenex.myshopi.leaflets.common.views.LeafletsIntent;
import com.renmenex.myshopi.leaflets.common.views.PendingStateButton;
import com.renmenex.myshopi.leaflets.knippedleaflet.KnippedLeafletActivity;
import com.renmenex.myshopi.leaflets.leafletslist.LeafletsListActivity;
import com.renmenex.myshopi.leaflets.leafletsmain.LeafletsMainActivity;
import com.renmenex.myshopi.leaflets.leafletsmain.LeafletsPagerAdapter;
import com.renmenex.myshopi.leaflets.leaflettags.LeafletTagView;
import com.renmenex.myshopi.leaflets.leafletviewer.InteractiveViewerActivity;
import com.renmenex.myshopi.leaflets.leafletviewer.ViewerActivity;
import com.renmenex.myshopi.shoppinglist.activities.helpers.ShoppingActivity;
import com.renmenex.myshopi.shoppinglist.managers.ShoppingListManager;
import com.renmenex.myshopi.shoppinglist.models.ListItem;
import com.renmenex.myshopi.shoppinglist.models.Retailer;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.widgets.SquareImageView;
import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import rx.Observable;
import server.StandInServer;

/**
 * The leaflets screens on the stand-in's leaflets (stubs/server/data/leaflets.json), the device in
 * central Paris: four running leaflets near it, one in Lyon, one expired.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1600dp") // a tall phone: every row of a list is laid out
public class LeafletsTest {
  /**
   * Retailer ID from the server data, matched against getID, looked up in retailerDao and expected
   * in the favourites JSON; it belongs to the retailer whose two leaflets come first in the All
   * tab.
   */
  static final String HYPER = "f37fb443-617d-5ba9-99fb-c94217b0b625";

  /**
   * Runs before every test, so each one starts with the server listening on the default port that
   * the tests' literal URLs point at.
   */
  @Before public void startStandIn() throws Exception {
    StandInServer.start(StandInServer.DEFAULT_PORT);
  }

  /**
   * Also runs after the failure test, which stops the server itself before building its screen.
   */
  @After public void stopStandIn() {
    StandInServer.stop();
  }

  /** Runs the main looper until the condition holds (background fetches finish), at most 30 s. */
  static void waitFor(BooleanSupplier condition) throws InterruptedException {
    // The condition is checked before each round, so one that already holds costs no sleep. A
    // timeout throws nothing: the caller's next assertion is what reports it. The 50 ms sleeps
    // give background threads time to post their results.
    for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(50);
    }
    // One more idle after the loop runs any callbacks posted by the work that just satisfied the
    // condition, and it also runs after a timeout.
    ShadowLooper.idleMainLooper();
  }

  /** The texts the view shows, in layout order. */
  static List<String> texts(View view) {
    // Walks depth first, so a parent's text comes before its children's, and children come in
    // index order.
    List<String> texts = new ArrayList<>();
    // A hidden or gone view drops its whole subtree, so placeholders and collapsed sections add
    // nothing.
    if (view.getVisibility() != View.VISIBLE) {
      return texts;
    }
    // Empty texts are skipped so a blank label does not shift indexes such as get(0). Buttons are
    // TextViews, so their labels are collected too, which lets the see-all test find its button.
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      texts.add(((TextView) view).getText().toString());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
      }
    }
    return texts;
  }

  /** The leaflet cells the view shows: their retailer names, in order. */
  static List<String> leaflets(View view) {
    // Each cell yields one name, taken as the first visible non-empty text inside it, so the name
    // must be the cell's first shown text.
    List<String> names = new ArrayList<>();
    if (view.getVisibility() != View.VISIBLE) {
      return names;
    }
    // Recursion stops at a LeafletView, so texts nested in a cell are never counted as further
    // cells. A cell with no visible text makes get(0) throw.
    if (view instanceof LeafletView) {
      names.add(texts(view).get(0));
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        names.addAll(leaflets(((ViewGroup) view).getChildAt(i)));
      }
    }
    return names;
  }

  /**
   * Goes through the adapter's getFragment rather than the pager's current page, so any position
   * can be read. getView() stays null until that fragment's view exists, which is why one test
   * selects page 4 first.
   */
  static View tab(LeafletsMainActivity main, int position) {
    ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
    return ((LeafletsPagerAdapter) pager.getAdapter()).getFragment(position).getView();
  }

  static LeafletsMainActivity openLeaflets() throws InterruptedException {
    // Zone 3 and a central Paris fix, the setup the class data is described for; openLeaflets and
    // several tests repeat these two calls.
    TestApp.inZone(3);
    TestApp.deviceAt(48.8566, 2.3522);
    return open(Robolectric.buildActivity(LeafletsMainActivity.class));
  }

  /**
   * The leaflets screen once its tabs show what the stand-in answered, then paused and resumed:
   * the location line reads the place found on resume.
   */
  static LeafletsMainActivity open(ActivityController<LeafletsMainActivity> screen) throws InterruptedException {
    // setup() runs create, start, postCreate, resume and visible, so the tabs start their loads
    // here.
    LeafletsMainActivity main = screen.setup().get();
    // Both tabs fill from background loads: the All tab must list at least one cell and the nearby
    // tab must show its heading before the screen is used.
    waitFor(() -> leaflets(tab(main, 1)).size() > 0 && texts(tab(main, 0)).contains("Nearest leaflets"));
    // The nearby tab's first text, the location line, is asserted only after this cycle.
    screen.pause().resume();
    // Runs the work that resume posted before the caller reads the views.
    ShadowLooper.idleMainLooper();
    return main;
  }

  /**
   * Checks the nearby and All tabs, then opens the list activity once from a retailer and once
   * from a tag, each time from the intent that the click started.
   */
  @Test public void leafletsNearbyThenByRetailerAndByTag() throws Exception {
    LeafletsMainActivity main = openLeaflets();

    // On the nearby tab the location line is the first text, followed by the sections.
    List<String> nearby = texts(tab(main, 0));
    assertEquals("75001 Paris", nearby.get(0));
    // Takes the texts from the "Nearest leaflets" heading to the end; they are used only for the
    // distance check below.
    List<String> nearest = nearby.subList(nearby.indexOf("Nearest leaflets"), nearby.size());
    // The nearby tab shows two cells before the nearest section, so cells 2 to 5 are compared, in
    // distance order.
    assertEquals(Arrays.asList("Hyper Central", "Hyper Central", "Super Marché Plus", "Bio du Quartier"), leaflets(tab(main, 0)).subList(2, 6));
    // The list is passed as the message so that a failure prints every text that was shown.
    assertTrue(nearest.toString(), nearest.contains("1.2 km"));
    // Four cells: the Lyon and expired leaflets from the data are not listed.
    assertEquals(4, leaflets(tab(main, 1)).size());

    // the retailers tab: Hyper Central has two leaflets, shown as a list
    waitFor(() -> first(tab(main, 3), SquareImageView.class) != null);
    // The retailers tab fills after the others, hence the wait above for its first image before
    // clicking it.
    first(tab(main, 3), SquareImageView.class).performClick(); // the first of the recommended retailers
    // getNextStartedActivity pops the intent, so each later call sees only activities started
    // after this one.
    Intent byRetailer = shadowOf(main).getNextStartedActivity();
    assertEquals(LeafletsListActivity.class.getName(), byRetailer.getComponent().getClassName());
    // Built from the popped intent, so the list receives whatever retailer extras the click put in
    // it.
    LeafletsListActivity list = Robolectric.buildActivity(LeafletsListActivity.class, byRetailer).setup().get();
    waitFor(() -> leaflets(list.getWindow().getDecorView()).size() > 0);
    assertEquals("Hyper Central", list.getSupportActionBar().getTitle());
    // That retailer has two running leaflets, and both are listed under its name.
    assertEquals(Arrays.asList("Hyper Central", "Hyper Central"), leaflets(list.getWindow().getDecorView()));

    // the tags tab: Bio
    ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(4);
    waitFor(() -> texts(tab(main, 4)).contains("Bio"));
    // Keeps the last tag whose texts contain "Bio". If none matches, bio stays null and the click
    // below throws.
    View bio = null;
    for (View tag : all(tab(main, 4), LeafletTagView.class)) {
      bio = texts(tag).contains("Bio") ? tag : bio;
    }
    bio.performClick();
    Intent byTag = shadowOf(main).getNextStartedActivity();
    LeafletsListActivity tagged = Robolectric.buildActivity(LeafletsListActivity.class, byTag).setup().get();
    waitFor(() -> leaflets(tagged.getWindow().getDecorView()).size() > 0);
    assertEquals("Bio", tagged.getSupportActionBar().getTitle());
    // Filtering by the tag gives two cells from two different retailers.
    assertEquals(Arrays.asList("Super Marché Plus", "Bio du Quartier"), leaflets(tagged.getWindow().getDecorView()));
  }

  /** How many pages the viewer shows with their picture loaded. */
  static int loadedPages(View view) {
    // Counts the zoom image views that hold a drawable, meaning pages whose picture has been set.
    int loaded = 0;
    if (view instanceof it.sephiroth.android.library.imagezoom.ImageViewTouch) {
      // The zoom view is returned as a leaf, without looking inside it.
      return ((android.widget.ImageView) view).getDrawable() != null ? 1 : 0;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        loaded += loadedPages(((ViewGroup) view).getChildAt(i));
      }
    }
    return loaded;
  }

  /**
   * Opens a paged leaflet, checks page loading, the disk cache and the details page, then opens a
   * web leaflet in the interactive viewer.
   */
  @Test public void openingALeafletPagesThroughIt() throws Exception {
    LeafletsMainActivity main = openLeaflets();
    // The image inside the first cell of the All tab opens that leaflet.
    first(first(tab(main, 1), LeafletView.class), android.widget.ImageView.class).performClick();
    Intent open = shadowOf(main).getNextStartedActivity();
    assertEquals(ViewerActivity.class.getName(), open.getComponent().getClassName());
    ViewerActivity viewer = Robolectric.buildActivity(ViewerActivity.class, open).setup().get();
    ViewPager pages = (ViewPager) viewer.findViewById(R.id.viewPager);
    assertEquals("Hyper Central", viewer.getSupportActionBar().getTitle());
    // The adapter counts one item per page plus a closing details item: 3 + 1 = 4.
    assertEquals(3 + 1, pages.getAdapter().getCount()); // three pages, then the leaflet's details
    // Only the shown page and its neighbour get pictures at first, so the count stops at 2.
    waitFor(() -> loadedPages(pages) == 2); // the first page and the next
    assertEquals(2, loadedPages(pages));
    ImageViewTouch shown = first(pages, ImageViewTouch.class);
    // The 1f delta allows for rounding between the bitmap rectangle's width and the view's width.
    assertEquals(shown.getWidth(), shown.getBitmapRect().width(), 1f); // a page fills the viewer's width

    // After moving to the third page, a count of 3 means all three page pictures are loaded.
    pages.setCurrentItem(2);
    waitFor(() -> loadedPages(pages) == 3);
    assertEquals(3, loadedPages(pages));
    // Each downloaded page lands as one file in this cache folder, so three pages give three
    // files.
    File cached = new File(viewer.getCacheDir(), "LEAFLET_PAGES");
    waitFor(() -> cached.list().length == 3);
    assertEquals(3, cached.list().length);

    // after the last page: the leaflet's details, the retailer's website, its other leaflet
    pages.setCurrentItem(3);
    ShadowLooper.idleMainLooper();
    List<String> details = texts(pages);
    assertTrue(details.toString(), details.containsAll(Arrays.asList("Hyper Central", "hyper-central.example", "Other leaflets from Hyper Central")));
    // The website line fires an ACTION_VIEW intent carrying the retailer's web address on the
    // local server.
    viewer.findViewById(R.id.textView_Website).performClick();
    Intent website = shadowOf(viewer).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, website.getAction());
    assertEquals("http://127.0.0.1:8765/leaflets/web/hyper-central", website.getDataString());

    // an interactive leaflet opens in the web viewer
    LeafletView web = null;
    // Keeps the last All tab cell whose texts name the retailer of the interactive leaflet.
    for (LeafletView cell : all(tab(main, 1), LeafletView.class)) {
      web = texts(cell).contains("Bio du Quartier") ? cell : web;
    }
    first(web, android.widget.ImageView.class).performClick();
    Intent interactive = shadowOf(main).getNextStartedActivity();
    // This viewer shows the leaflet in a WebView instead of paging pictures.
    InteractiveViewerActivity browser = Robolectric.buildActivity(InteractiveViewerActivity.class, interactive).setup().get();
    ShadowLooper.idleMainLooper();
    android.webkit.WebView page = first(browser.getWindow().getDecorView(), android.webkit.WebView.class);
    assertEquals("Le catalogue en ligne", browser.getSupportActionBar().getTitle());
    // The first URL loaded is page 1 of that leaflet on the local server.
    assertEquals("http://127.0.0.1:8765/leaflets/web/68e92c38-c033-5c3b-9294-65abb64d4cbb/page/1", shadowOf(page).getLastLoadedUrl());
  }

  /** A link to a leaflet opened while the leaflets can't be fetched: the screen stays up and nothing is thrown. */
  @Test public void aLeafletLinkOpenedWhileTheLeafletsCantBeFetchedLeavesTheScreenUp() throws Exception {
    TestApp.inZone(3);
    TestApp.deviceAt(48.8566, 2.3522);
    // Stopped before the screen is built, so the link's fetch and the tab loads all meet a refused
    // connection.
    StandInServer.stop(); // the fetch fails: connection refused
    LeafletsIntent link = new LeafletsIntent(RuntimeEnvironment.getApplication());
    // The same leaflet ID that the clip screen test gives its offer.
    link.putLeafletId("6234a8e4-11ae-5c69-bb3f-73d309705864");
    // an error left unhandled in an RxAndroid action reaches the main thread's handler: the app's crash
    List<Throwable> uncaught = new ArrayList<>();
    // The handler of the thread running the test is swapped, so an error delivered to it is
    // recorded instead of ending the run.
    Thread main = Thread.currentThread();
    Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
    main.setUncaughtExceptionHandler((thread, error) -> uncaught.add(error));
    try {
      LeafletsMainActivity screen = Robolectric.buildActivity(LeafletsMainActivity.class, link).setup().get();
      // the nearby tab's own load fails after the link's: its placeholder shows
      waitFor(() -> !uncaught.isEmpty() || tab(screen, 0).findViewById(R.id.placeholder).getVisibility() == View.VISIBLE);
      assertEquals(Collections.emptyList(), uncaught);
      assertFalse(screen.isFinishing());
      assertEquals(View.VISIBLE, tab(screen, 0).findViewById(R.id.placeholder).getVisibility());
    } finally {
      // Restored in finally, so a failed assertion cannot leave the collecting handler in place.
      main.setUncaughtExceptionHandler(before);
    }
  }

  /** The retailers the stand-in has as the user's favourites, asked as the app asks. */
  static String favoritesOnServer() throws Exception {
    // The user ID the app keeps under "UserID", sent the way the app's own request sends it.
    String user = App.getInstance().getAppComponent().personalInfoDataAccess().getInfoValue("UserID");
    // POSTs JSON holding that user ID and zone 3, the zone the tests select. Returning the status
    // code and the body as one string lets a single assertEquals check both.
    okhttp3.Request request = new okhttp3.Request.Builder().url("http://127.0.0.1:8765/leaflets/api/v2/favorites/retailers")
        .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), "{\"UserID\":\"" + user + "\",\"ZoneID\":3}")).build();
    // try-with-resources closes the response and its body.
    try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
      return response.code() + " " + response.body().string();
    }
  }

  /**
   * A registered user follows the first retailer from its heart button and then unfollows it,
   * while the favourites tab and the server are checked after each step.
   */
  @Test public void favouriteRetailerFollowedAndUnfollowedWhenSignedIn() throws Exception {
    LeafletsMainActivity main = openLeaflets();
    // Registering signs the user in, so the heart button sends a follow instead of opening the
    // sign-in screen.
    assertEquals(AccountService.RegisterStatus.Success, App.getInstance().getAppComponent().accountService().register("zoe@example.org", "secret9"));

    LeafletView hyper = first(tab(main, 1), LeafletView.class);
    assertEquals("Hyper Central", texts(hyper).get(0));
    first(hyper, PendingStateButton.class).performClick();
    // Following a retailer fills the favourites tab with every leaflet of that retailer: two
    // cells.
    waitFor(() -> leaflets(tab(main, 2)).size() > 0);
    assertEquals(Arrays.asList("Hyper Central", "Hyper Central"), leaflets(tab(main, 2)));
    // The server then holds exactly one followed retailer ID.
    assertEquals("200 {\"LeafletRetailerIDs\":[\"" + HYPER + "\"]}", favoritesOnServer());

    PendingStateButton button = first(first(tab(main, 1), LeafletView.class), PendingStateButton.class);
    // The second click is made only once the button shows the followed state, so it acts as an
    // unfollow.
    waitFor(() -> button.getState() == PendingStateButton.STATE_FAVORITE);
    button.performClick();
    waitFor(() -> leaflets(tab(main, 2)).isEmpty());
    assertEquals(Arrays.asList(), leaflets(tab(main, 2)));
    assertEquals("200 {\"LeafletRetailerIDs\":[]}", favoritesOnServer());
    // With no favourites left, the tab still shows its heading.
    assertTrue(texts(tab(main, 2)).contains("Leaflets from favorite retailers"));
  }

  /** Signed up from a leaflet's heart, then two retailers followed: the Stores and Categories tabs list theirs, once each. */
  @Test public void followingAfterSigningUpFromTheLeafletsKeepsStoresAndCategories() throws Exception {
    TestApp.inZone(3);
    TestApp.deviceAt(48.8566, 2.3522);
    ActivityController<LeafletsMainActivity> leaflets = Robolectric.buildActivity(LeafletsMainActivity.class);
    LeafletsMainActivity main = open(leaflets);
    ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(4); // every tab made
    ShadowLooper.idleMainLooper();
    // Signed out, the heart starts the sign-in screen rather than following.
    first(first(tab(main, 1), LeafletView.class), PendingStateButton.class).performClick();
    ShadowLooper.idleMainLooper();
    AuthenticationActivity screen = Robolectric.buildActivity(AuthenticationActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    ((EditText) screen.findViewById(R.id.input_username)).setText("yann@example.org");
    ((EditText) screen.findViewById(R.id.input_password)).setText("secret8");
    screen.findViewById(R.id.main_button).performClick();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // The sign-in screen counts as done when it finishes or starts another activity.
    waitFor(() -> screen.isFinishing() || shadowOf(screen).peekNextStartedActivity() != null);
    leaflets.pause().resume(); // back from the sign-up

    // The two All tab cells after the first retailer's two, which belong to two other retailers.
    for (LeafletView cell : all(tab(main, 1), LeafletView.class).subList(2, 4)) {
      first(cell, PendingStateButton.class).performClick();
      // Waits for each follow to reach the favourites tab before the next click, so the follows
      // happen one at a time.
      waitFor(() -> leaflets(tab(main, 2)).contains(texts(cell).get(0)));
    }
    waitFor(() -> all(tab(main, 4), LeafletTagView.class).size() > 1);
    // the screen was resumed more than once, yet each follow reloaded each tab once
    assertEquals(1, Collections.frequency(texts(tab(main, 3)), "Alimentation"));
    assertEquals(1, Collections.frequency(texts(tab(main, 3)), "Bio"));
    assertTrue(all(tab(main, 3), SquareImageView.class).size() > 2);
    assertEquals(2, all(tab(main, 4), LeafletTagView.class).size());
  }

  /** A follow the favourites tab is told of before the All tab has marked the leaflets: its cells show them followed. */
  @Test public void theFavouritesTabShowsAFollowedRetailersLeafletsFollowed() throws Exception {
    LeafletsMainActivity main = openLeaflets();
    LeafletRetailer hyper = null;
    // Loads the retailers from the repository with a blocking call and a 10 s timeout, then keeps
    // the one whose ID is HYPER.
    for (LeafletRetailer retailer : App.getInstance().getAppComponent().leafletRepository().getRetailers().timeout(10, TimeUnit.SECONDS).toBlocking().first()) {
      hyper = retailer.getID().equals(HYPER) ? retailer : hyper;
    }
    ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
    ((BaseLeafletsFragment<?>) ((LeafletsPagerAdapter) pager.getAdapter()).getFragment(2)).setFavorites(hyper, true);
    waitFor(() -> leaflets(tab(main, 2)).size() > 0);
    assertEquals(Arrays.asList("Hyper Central", "Hyper Central"), leaflets(tab(main, 2)));
    // Every cell in the favourites tab must show its heart in the followed state.
    for (LeafletView followed : all(tab(main, 2), LeafletView.class)) {
      assertEquals(PendingStateButton.STATE_FAVORITE, first(followed, PendingStateButton.class).getState());
    }
  }

  @Test public void clipAnOfferToAListAndShowIt() throws Exception {
    LeafletsMainActivity main = openLeaflets();
    first(first(tab(main, 1), LeafletView.class), android.widget.ImageView.class).performClick();
    ViewerActivity viewer = Robolectric.buildActivity(ViewerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    ViewPager pages = (ViewPager) viewer.findViewById(R.id.viewPager);
    waitFor(() -> loadedPages(pages) == 2);

    // Starting a clip shows the crop frame and hides the page pager.
    shadowOf(viewer).clickMenuItem(R.id.start_knip);
    ShadowLooper.idleMainLooper(); // the crop frame is laid out over the page
    assertEquals(View.VISIBLE, viewer.findViewById(R.id.CropImageView).getVisibility());
    assertEquals(View.GONE, pages.getVisibility());
    // Validating saves the cropped region as an offer.
    shadowOf(viewer).clickMenuItem(R.id.validate_knip);
    ShadowLooper.idleMainLooper();

    // no list yet: one is made for the retailer, holding the clip
    assertEquals(View.VISIBLE, pages.getVisibility());
    List<ShoppingList> lists = ShoppingListManager.getLists();
    assertEquals(1, lists.size());
    assertEquals("Hyper Central", lists.get(0).name);
    ListItem clip = lists.get(0).getListItems().get(0);
    // The clip is stored as a list item whose category is a leaflet category named after the
    // retailer.
    assertTrue(clip.category.isLeafletCategory());
    assertEquals("Offer from Hyper Central", clip.category.getName());

    // The clip screen is built with no intent, so this static field is the only input given to it.
    ShoppingActivity.currentListItem = clip;
    KnippedLeafletActivity shown = Robolectric.buildActivity(KnippedLeafletActivity.class).setup().get();
    // More than two texts means the validity line has arrived after the two name texts.
    waitFor(() -> texts(shown.getWindow().getDecorView()).size() > 2);
    List<String> clipTexts = texts(shown.getWindow().getDecorView());
    assertEquals(Arrays.asList("Offer from Hyper Central", "Offer from Hyper Central"), clipTexts.subList(0, 2));
    assertTrue(clipTexts.toString(), clipTexts.get(2).startsWith("Valid until "));
    // The category image is a file URI whose path exists on disk.
    assertTrue(clip.category.getImage(), new File(android.net.Uri.parse(clip.category.getImage()).getPath()).isFile());
  }

  /** The clip screen left and come back to before its leaflet arrived: the leaflet's line still shows. */
  @Test public void clipScreenLeftAndComeBackToBeforeItsLeafletArrivedShowsIt() throws Exception {
    openLeaflets();
    CategoryLeaflet offer = new CategoryLeaflet("Offer from Hyper Central", "6234a8e4-11ae-5c69-bb3f-73d309705864");
    offer.save();
    ShoppingActivity.currentListItem = new ListItem(offer);
    // create, start and resume only, with no looper turn, so the leaflet fetch is still pending.
    ActivityController<KnippedLeafletActivity> screen = Robolectric.buildActivity(KnippedLeafletActivity.class).create().start().resume();
    // The full leave-and-return cycle runs before any posted result is delivered.
    screen.pause().stop().start().resume().visible(); // left before the main looper turned: the leaflet had not arrived
    waitFor(() -> texts(screen.get().getWindow().getDecorView()).size() > 2);
    List<String> clipTexts = texts(screen.get().getWindow().getDecorView());
    assertTrue(clipTexts.toString(), clipTexts.size() > 2 && clipTexts.get(2).startsWith("Valid until "));
  }

  /**
   * With two lists for the retailer, validating a clip asks the user to pick one of them.
   */
  @Test public void clipGoesToTheListPickedAmongTheRetailersLists() throws Exception {
    LeafletsMainActivity main = openLeaflets();
    Retailer hyper = App.getInstance().getAppComponent().retailerDao().getById(HYPER);
    new ShoppingList("Hyper semaine", hyper).save();
    ShoppingList picked = new ShoppingList("Hyper fête", hyper);
    // Its guid is the one returned as the picked list's result.
    picked.save();
    first(first(tab(main, 1), LeafletView.class), android.widget.ImageView.class).performClick();
    ViewerActivity viewer = Robolectric.buildActivity(ViewerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    waitFor(() -> loadedPages((ViewPager) viewer.findViewById(R.id.viewPager)) == 2);
    shadowOf(viewer).clickMenuItem(R.id.start_knip);
    ShadowLooper.idleMainLooper();
    shadowOf(viewer).clickMenuItem(R.id.validate_knip);

    // Validating starts the list picker, titled with the retailer's name.
    Intent pick = shadowOf(viewer).getNextStartedActivity();
    assertEquals(ListSelection.class.getName(), pick.getComponent().getClassName());
    assertEquals("Hyper Central", pick.getStringExtra("extraTitle"));
    // Delivers an OK result carrying the picked list's guid, as the picker would.
    shadowOf(viewer).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("resultListGuid", picked.guid.toString()));
    // The clip becomes the first item of the picked list.
    assertEquals("Offer from Hyper Central", ShoppingListManager.getList(picked.guid).getListItems().get(0).category.getName());
  }

  /** The sort dialog of the browse tab: the option with the given title picked. */
  static void sortBy(LeafletsMainActivity main, String option) {
    // Opens the sort dialog through the browse tab's menu item.
    shadowOf(main).clickMenuItem(R.id.sort);
    ShadowLooper.idleMainLooper();
    View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    for (TextView title : all(sheet, TextView.class)) {
      if (title.getText().toString().equals(option)) {
        ((View) title.getParent().getParent()).performClick();
      }
    }
    ShadowLooper.idleMainLooper();
  }

  @Test public void sortOptionsAndFavouritesSignedOut() throws Exception {
    LeafletsMainActivity main = openLeaflets();
    ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
    ShadowLooper.idleMainLooper();
    // by distance first; the web leaflet has no place and comes last
    assertEquals(Arrays.asList("Hyper Central", "Hyper Central", "Super Marché Plus", "Bio du Quartier"), leaflets(tab(main, 1)));

    sortBy(main, "By date");
    // A new order comes from a reload, so the test waits for the expected first cell before
    // comparing the full list.
    waitFor(() -> leaflets(tab(main, 1)).get(0).equals("Super Marché Plus"));
    assertEquals(Arrays.asList("Super Marché Plus", "Hyper Central", "Hyper Central", "Bio du Quartier"), leaflets(tab(main, 1)));

    sortBy(main, "By popularity");
    waitFor(() -> leaflets(tab(main, 1)).get(0).equals("Bio du Quartier"));
    assertEquals(Arrays.asList("Bio du Quartier", "Super Marché Plus", "Hyper Central", "Hyper Central"), leaflets(tab(main, 1)));

    // signed out, the favourite button asks to sign in and sends nothing
    first(first(tab(main, 1), LeafletView.class), PendingStateButton.class).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals(AuthenticationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    // The server still records no favourites.
    assertEquals("200 {\"LeafletRetailerIDs\":[]}", favoritesOnServer());
  }

  /** Turned while open: the nearest leaflets' see-all still switches to the All tab. */
  @Test public void turnedTheNearestLeafletsSeeAllShowsTheAllTab() throws Exception {
    TestApp.inZone(3);
    TestApp.deviceAt(48.8566, 2.3522);
    ActivityController<LeafletsMainActivity> screen = Robolectric.buildActivity(LeafletsMainActivity.class);
    open(screen);
    // recreate destroys and rebuilds the activity, so screen.get() now returns a new instance and
    // the old one must not be used.
    screen.recreate();
    ViewPager pager = (ViewPager) screen.get().findViewById(R.id.viewPager);
    String seeAll = screen.get().getString(R.string.leafletsSeeAllByDistance);
    // the page the pager shows: the fragment it restored
    BooleanSupplier shown = () -> {
      View nearby = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
      return nearby != null && texts(nearby).contains(seeAll);
    };
    waitFor(shown);
    // Clicks each button labelled with the see-all text.
    for (Button button : all(((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView(), Button.class)) {
      if (button.getText().toString().equals(seeAll)) {
        button.performClick();
      }
    }
    ShadowLooper.idleMainLooper();
    // Index 1 is the All tab.
    assertEquals(1, pager.getCurrentItem());
  }

  /** A screen that asks while the first load runs and reads once it has ended gets what the load kept. */
  @Test public void listAskedDuringTheLoadIsReadAfterIt() throws Exception {
    TestApp.inZone(3);
    TestApp.deviceAt(48.8566, 2.3522);
    LeafletApi repository = App.getInstance().getAppComponent().leafletRepository();
    // Clearing the cache makes the next load the first one.
    repository.clearCache();
    // The retailers observable is obtained before the load below, but it is only subscribed after
    // that load has ended.
    Observable<List<LeafletRetailer>> asked = repository.getRetailers();
    // Blocks until the leaflets load ends, with a 10 s timeout.
    repository.getLeaflets().timeout(10, TimeUnit.SECONDS).toBlocking().first();
    List<String> names = new ArrayList<>();
    for (LeafletRetailer retailer : asked.timeout(10, TimeUnit.SECONDS).toBlocking().first()) {
      names.add(retailer.getName());
    }
    assertTrue(names.toString(), names.contains("Hyper Central"));
  }

  @Test public void nearbyFollowsTheDeviceElseTheDefaultPlace() throws Exception {
    TestApp.inZone(3);
    // A fix in Lyon gives a different location line and different nearby leaflets.
    TestApp.deviceAt(45.7578, 4.8320); // Lyon
    LeafletsMainActivity lyon = open(Robolectric.buildActivity(LeafletsMainActivity.class));
    assertEquals("69001 Lyon", texts(tab(lyon, 0)).get(0));
    assertEquals(Arrays.asList("Bio du Quartier", "Bio du Quartier"), leaflets(tab(lyon, 1)));
    // Finishing the Lyon screen keeps its pending work from reaching the screen opened next.
    lyon.finish();

    // no position known: the catalog's default place (StoreLocatorDefaultLatitude/Longitude, Paris)
    LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    // With no last known GPS fix, the nearby tab falls back to the catalog's default place.
    shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
    // Refreshes the repository between the two screens.
    App.getInstance().getAppComponent().leafletRepository().refresh();
    LeafletsMainActivity paris = open(Robolectric.buildActivity(LeafletsMainActivity.class));
    assertEquals("75001 Paris", texts(tab(paris, 0)).get(0));
    // Back in Paris, the All tab lists four cells again.
    assertEquals(4, leaflets(tab(paris, 1)).size());
  }

}
