package com.renmenex.myshopi.storelocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.google.android.gms.maps.GoogleMap;
import com.google.gson.Gson;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.AppTestRunner;
import com.renmenex.myshopi.TestApp;
import com.renmenex.myshopi.storelocator.activities.StoreLocatorActivity;
import com.renmenex.myshopi.storelocator.model.LocatorItem;
import android.widget.GridView;
import android.widget.ListAdapter;
import com.google.android.gms.maps.model.LatLng;
import com.renmenex.myshopi.account.authentication.AuthenticationActivity;
import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;
import com.renmenex.myshopi.leaflets.common.models.LeafletRetailer;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.storelocator.activities.MapActivity;
import com.renmenex.myshopi.storelocator.activities.MapIntent;
import com.renmenex.myshopi.storelocator.activities.Retailers;
import com.renmenex.myshopi.storelocator.activities.StoreDetailsActivity;
import com.renmenex.myshopi.storelocator.model.MapMarker;
import com.renmenex.myshopi.storelocator.model.StoreSelection;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapterWrapper;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import server.StandInServer;

/** The store locator: the map of the stores near the user, the search box and its suggestions. */
@RunWith(AppTestRunner.class)
public class StoreLocatorTest {

  @Before public void startStandIn() throws Exception {
    StandInServer.start(StandInServer.DEFAULT_PORT);
    TestApp.inZone(2); // Belgium: France (zone 3) has no store locator
  }

  @After public void stopStandIn() {
    StandInServer.stop();
  }

  /**
   * Runs the main looper (and lets background work go on) until the condition holds, 40 s at most
   * (Robolectric's platform Geocoder answers an address only after its 15 s timeout).
   */
  static void waitFor(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 800 && !condition.getAsBoolean(); i++) {
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
      Thread.sleep(50);
    }
    assertTrue("timed out", condition.getAsBoolean());
  }

  static GoogleMap mapOf(Activity activity) {
    SupportMapFragment fragment = (SupportMapFragment) ((StoreLocatorActivity) activity).getSupportFragmentManager().findFragmentById(R.id.map);
    GoogleMap[] map = new GoogleMap[1];
    fragment.getMapAsync(m -> map[0] = m);
    ShadowLooper.idleMainLooper();
    return map[0];
  }

  /** Each marker as "title | snippet", sorted. */
  static String markers(GoogleMap map) {
    TreeSet<String> shown = new TreeSet<>();
    for (Marker marker : map.getMarkers()) {
      shown.add(marker.getTitle() + " | " + marker.getSnippet());
    }
    return shown.toString();
  }

  static StoreLocatorActivity openNear(double latitude, double longitude) throws InterruptedException {
    TestApp.deviceAt(latitude, longitude);
    StoreLocatorActivity activity = Robolectric.buildActivity(StoreLocatorActivity.class).setup().get();
    GoogleMap map = mapOf(activity);
    waitFor(() -> map.getCameraPosition().zoom == 12 && map.getMarkers().size() == 3);
    leafletsLoaded();
    return activity;
  }

  /** The leaflets' retailer list (the details and the filter read it), loaded as a leaflets screen loads it. */
  static void leafletsLoaded() throws InterruptedException {
    LeafletApi leaflets = App.getInstance().getAppComponent().leafletRepository();
    AtomicReference<Object> outcome = new AtomicReference<>();
    leaflets.clearCache();
    leaflets.getRetailers().subscribe(outcome::set, outcome::set);
    waitFor(() -> outcome.get() != null);
    assertTrue("leaflets not loaded: " + outcome.get(), outcome.get() instanceof List);
  }

  /** Job: the map opens on the user's position with the stores around it as markers. */
  @Test public void showsTheStoresAroundTheUser() throws Exception {
    StoreLocatorActivity activity = openNear(48.8530, 2.3690);
    GoogleMap map = mapOf(activity);

    assertEquals(48.8530, map.getCameraPosition().target.latitude, 1e-6);
    assertEquals(2.3690, map.getCameraPosition().target.longitude, 1e-6);
    assertEquals("[Hyper Central | 12 rue de Rivoli - 75004 Paris,"
        + " Super Marché Plus | 3 place de la Bastille - 75011 Paris,"
        + " Super Marché Plus | 40 rue du Départ - 75015 Paris]", markers(map));
  }

  /** Job: a typed search goes to the nearest store that matches; a suggestion picked narrows to its one store. */
  @Test public void searchesAndSuggests() throws Exception {
    StoreLocatorActivity activity = openNear(48.8421, 2.3219);
    GoogleMap map = mapOf(activity);
    EditText box = (EditText) activity.findViewById(R.id.searchBox);
    ListView list = (ListView) activity.findViewById(R.id.searchResultsListView);

    // typed text and the keyboard's search key: the nearest Hyper Central is Rivoli, not Lyon's
    box.setText("hyper");
    box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    waitFor(() -> Math.abs(map.getCameraPosition().target.latitude - 48.8556) < 1e-6);
    assertEquals(12, map.getCameraPosition().zoom, 0);

    // suggestions after three letters, 250 ms later; the shop picked is the only marker, zoom 14
    box.setText("Bas");
    waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() > 0);
    assertEquals(1, list.getAdapter().getCount());
    View row = list.getAdapter().getView(0, null, list);
    assertEquals("Super Marché Plus Bastille", ((TextView) row.findViewById(R.id.textView)).getText().toString());
    row.performClick();
    waitFor(() -> map.getCameraPosition().zoom == 14 && map.getMarkers().size() == 1);
    assertEquals(48.8532, map.getCameraPosition().target.latitude, 1e-6);
    assertEquals("Super Marché Plus Bastille", box.getText().toString());

    // a place suggested and geocoded by the stand-in: the camera moves to Lyon and finds its store
    box.setText("Lyo");
    waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() == 1
        && "Lyon".equals(((LocatorItem) list.getAdapter().getItem(0)).label));
    list.getAdapter().getView(0, null, list).performClick();
    waitFor(() -> Math.abs(map.getCameraPosition().target.latitude - 45.7676) < 1e-6 && markers(map).contains("Docteur Bouchut"));

    // no suggestion for an unknown name
    TextView none = (TextView) activity.findViewById(R.id.noSuggestionText);
    box.setText("zzz");
    waitFor(() -> none.getVisibility() == View.VISIBLE);
    assertEquals("No result", none.getText().toString());
    assertEquals(View.GONE, list.getVisibility());
  }

  /** Job: the retailer picked in the filter screen leaves only its stores on the map. */
  @Test public void filtersByRetailer() throws Exception {
    StoreLocatorActivity activity = openNear(48.8421, 2.3219);
    GoogleMap map = mapOf(activity);

    activity.findViewById(R.id.filterButton).performClick();
    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(Retailers.class.getName(), started.getComponent().getClassName());
    Retailers retailers = Robolectric.buildActivity(Retailers.class, started).setup().get();
    GridView grid = (GridView) retailers.findViewById(R.id.gridView);
    waitFor(() -> grid.getAdapter() != null);
    ListAdapter rows = (ListAdapter) ((StickyGridHeadersBaseAdapterWrapper) grid.getAdapter()).getWrappedAdapter();
    List<String> names = new ArrayList<>();
    for (int i = 0; i < rows.getCount(); i++) {
      names.add(((LeafletRetailer) rows.getItem(i)).getName());
    }
    // the retailers with shop information, under each of their tags
    assertEquals("[Hyper Central, Super Marché Plus, Super Marché Plus]", names.toString());
    rows.getView(1, null, grid).performClick();
    assertTrue(retailers.isFinishing());

    shadowOf(activity).receiveResult(started, shadowOf(retailers).getResultCode(), shadowOf(retailers).getResultIntent());
    assertEquals("Super Marché Plus", ((EditText) activity.findViewById(R.id.searchBox)).getText().toString());
    waitFor(() -> markers(map).equals("[Super Marché Plus | 3 place de la Bastille - 75011 Paris,"
        + " Super Marché Plus | 40 rue du Départ - 75015 Paris]"));
  }

  /** A retailer with no store near: the map zooms out step by step down to zoom 7, then says so. */
  @Test public void retailerFoundNowhereNear() throws Exception {
    TestApp.deviceAt(45.7606, 4.8590);
    StoreLocatorActivity activity = Robolectric.buildActivity(StoreLocatorActivity.class).setup().get();
    GoogleMap map = mapOf(activity);
    waitFor(() -> map.getCameraPosition().zoom == 12 && map.getMarkers().size() == 1);

    activity.findViewById(R.id.filterButton).performClick();
    Intent picked = new Intent().putExtra("ExtraLeafletRetailerID", retailerNamed("Super Marché Plus"));
    shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, picked);
    waitFor(() -> snackbar(activity) != null);
    assertEquals(7, map.getCameraPosition().zoom, 0);
    assertEquals(0, map.getMarkers().size());
    assertEquals("Can't find Super Marché Plus", snackbar(activity));
  }

  /** Opened from a leaflet's retailer (the map without drawer): that retailer's stores around the default place (Brussels); back returns. */
  @Test public void mapOfALeafletsRetailer() throws Exception {
    MapIntent intent = new MapIntent(RuntimeEnvironment.getApplication());
    intent.setRetailer(retailerNamed("Hyper Central"));
    MapActivity activity = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
    GoogleMap map = mapOf(activity);
    waitFor(() -> map.getMarkers().size() == 1);
    assertEquals("Hyper Central", ((EditText) activity.findViewById(R.id.searchBox)).getText().toString());
    assertEquals("[Hyper Central | 45 rue Neuve - 1000 Bruxelles]", markers(map));

    activity.onBackPressed();
    assertTrue(activity.isFinishing());
  }

  /** Job: a marker's info window opens the store's details: hours, phone, directions, favourite. */
  @Test public void showsAStoresDetails() throws Exception {
    StoreLocatorActivity activity = openNear(48.8530, 2.3690);
    GoogleMap map = mapOf(activity);
    Marker montparnasse = null;
    for (Marker marker : map.getMarkers()) {
      if (marker.getSnippet().contains("Départ")) {
        montparnasse = marker;
      }
    }
    activity.onInfoWindowClick(montparnasse);
    Intent started = shadowOf(activity).getNextStartedActivity();
    StoreDetailsActivity details = Robolectric.buildActivity(StoreDetailsActivity.class, started).setup().get();
    View info = details.findViewById(R.id.linearLayout);
    waitFor(() -> info.getVisibility() == View.VISIBLE);

    assertEquals("Super Marché Plus Montparnasse", text(details, R.id.textView_Name));
    assertEquals("40 rue du Départ", text(details, R.id.textView_Address));
    assertEquals("75015 Paris", text(details, R.id.textView_City));
    assertEquals("08:00 - 20:00", text(details, R.id.textView_monday));
    assertEquals("09:00 - 13:00", text(details, R.id.textView_sunday));

    details.findViewById(R.id.textView_Phone).performClick();
    Intent dial = shadowOf(details).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    assertEquals("tel:01 45 00 00 02", dial.getData().toString());

    details.findViewById(R.id.bt_CalculateItinary).performClick();
    Intent directions = shadowOf(details).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, directions.getAction());
    assertTrue(directions.getDataString(), directions.getDataString().contains("saddr=48.853,2.369&daddr=40%20rue%20du%20D%C3%A9part%20-%2075015%20Paris"));

    // not signed in: the favourite asks for an account
    shadowOf(details).clickMenuItem(3345);
    assertEquals(AuthenticationActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
  }

  /** The details' rules: split and half-day hours, no phone row without a phone, an unknown store's error. */
  @Test public void detailsRules() throws Exception {
    openNear(48.8530, 2.3690);
    StoreSelection.setSelectedStore(new MapMarker(new LatLng(48.8532, 2.3692), null, "super-marche-plus-bastille", "Super Marché Plus", null, null, null));
    StoreDetailsActivity bastille = Robolectric.buildActivity(StoreDetailsActivity.class).setup().get();
    View info = bastille.findViewById(R.id.linearLayout);
    waitFor(() -> info.getVisibility() == View.VISIBLE);
    assertEquals("09:00 - 12:30 & 14:00 - 19:30", text(bastille, R.id.textView_monday));
    assertEquals("09:00 - 19:30", text(bastille, R.id.textView_saturday));
    assertEquals("09:00 - 12:30", text(bastille, R.id.textView_sunday));
    assertEquals(View.GONE, bastille.findViewById(R.id.textView_Phone).getVisibility());

    StoreSelection.setSelectedStore(new MapMarker(new LatLng(0, 0), null, "no-such-shop", "Nobody", null, null, null));
    StoreDetailsActivity unknown = Robolectric.buildActivity(StoreDetailsActivity.class).setup().get();
    View empty = unknown.findViewById(R.id.textView_Empty);
    waitFor(() -> empty.getVisibility() == View.VISIBLE);
    assertEquals(View.GONE, unknown.findViewById(R.id.linearLayout).getVisibility());
  }

  static String snackbar(Activity screen) {
    View text = screen.findViewById(android.support.design.R.id.snackbar_text);
    return text == null ? null : ((TextView) text).getText().toString();
  }

  static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  /** A retailer as the leaflets service names it. */
  static LeafletRetailer retailerNamed(String name) {
    return new Gson().fromJson("{\"Name\": \"" + name + "\"}", LeafletRetailer.class);
  }
}
