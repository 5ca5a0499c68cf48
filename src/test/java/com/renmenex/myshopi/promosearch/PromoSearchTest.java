/*
 * Exercises the promotion search screens under Robolectric. Before each test, a StandInServer is
 * started, zone 3 is set and the leaflets are loaded. Most tests build a search screen for a term,
 * wait until its results or its empty view show, and then read the shown texts in order, or find a
 * row by its text and click it. Clicks record the next intent, which the test then uses to build
 * the detail screen or the list picker. SuggestionsShown stands in for the dashboard's view of
 * SearchPresenter: it records the suggestions passed to it and flags completion, which waitFor
 * polls. Because waitFor runs the main looper while it waits, background results land on the views
 * before assertions read them.
 */
package com.renmenex.myshopi.promosearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.AppTestRunner;
import com.renmenex.myshopi.TestApp;
import com.renmenex.myshopi.common.activities.ListSelection;
import com.renmenex.myshopi.landing.presenter.SearchPresenter;
import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;
import com.renmenex.myshopi.promosearch.common.api.SuggestionsResponse;
import com.renmenex.myshopi.promosearch.interactiveproductdetail.InteractiveProductDetailActivity;
import com.renmenex.myshopi.promosearch.retailersuggestion.RetailerSuggestionActivity;
import com.renmenex.myshopi.promosearch.retailersuggestion.RetailerSuggestionIntent;
import com.renmenex.myshopi.promosearch.universalsearch.UniversalSearchActivity;
import com.renmenex.myshopi.promosearch.universalsearch.UniversalSearchIntent;
import com.renmenex.myshopi.shoppinglist.managers.ShoppingListManager;
import com.renmenex.myshopi.shoppinglist.models.Retailer;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import com.renmenex.myshopi.utils.App;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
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

/**
 * Promotion search on the stand-in's products (stubs/server/data/products.json) and leaflets
 * (leaflets.json): the search the dashboard's search box starts, a retailer's results, a product's
 * detail and its addition to a list.
 */
@RunWith(AppTestRunner.class)
public class PromoSearchTest {
  /**
   * The retailer id of the list created in the add-to-list test.
   */
  private static final String HYPER = "f37fb443-617d-5ba9-99fb-c94217b0b625";
  /**
   * The retailer whose lists the list-choice test creates.
   */
  private static final String SUPER = "65a27924-b8aa-523b-bd60-f67259b76fc5";

  @Before public void startStandIn() throws Exception {
    StandInServer.start(StandInServer.DEFAULT_PORT);
    // Set before the leaflets are loaded, so the load runs with the zone already chosen.
    TestApp.inZone(3);
    leafletsLoaded();
  }

  /** The leaflets the search results join, loaded as the dashboard loads them when it opens. */
  static void leafletsLoaded() {
    LeafletApi leaflets = App.getInstance().getAppComponent().leafletRepository();
    // The cache is cleared first, so each test fetches from its own server instead of reusing
    // leaflets cached by an earlier test.
    leaflets.clearCache();
    // Blocks until the first emission, or fails with a timeout after 10 s. In RxJava's blocking
    // API, first() also throws if the stream completes without emitting.
    leaflets.getLeaflets().timeout(10, TimeUnit.SECONDS).toBlocking().first();
  }

  @After public void stopStandIn() {
    StandInServer.stop();
  }

  /** Runs the main looper until the condition holds (background requests finish), at most 10 s. */
  static void waitFor(BooleanSupplier condition) throws InterruptedException {
    // Up to 200 passes, 50 ms apart, so about 10 s. On timeout the loop simply ends, and the
    // caller's assertions report the failure.
    for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(50);
    }
    // One more looper pass after the condition holds, so callbacks posted along with it run before
    // the caller reads the views.
    ShadowLooper.idleMainLooper();
  }

  /** The dashboard's side of its search box: the suggestions the presenter shows and those chosen. */
  static final class SuggestionsShown implements SearchPresenter.SearchView2 {
    /**
     * Suggestions in the order the presenter passed them, with both kinds mixed; tests index into
     * this list by click order.
     */
    final List<Object> chosen = new ArrayList<>();
    /**
     * Reset before each search and set by onSearchCompleted, so waitFor waits for that search and
     * not an earlier one.
     */
    private boolean completed;

    /** The dashboard's presenter once the suggestions for the text are in. */
    SearchPresenter search(String text) throws InterruptedException {
      SearchPresenter presenter = new SearchPresenter(this);
      completed = false;
      presenter.search(text);
      // If completion never comes, waitFor times out and the presenter is returned with whatever
      // items it holds.
      waitFor(() -> completed);
      return presenter;
    }

    /**
     * The search term passed back is ignored; only the chosen suggestions and completion are
     * recorded.
     */
    @Override public void showSearchTerm(String term) { }
    @Override public void showLeafletSuggestion(SuggestionsResponse.LeafletSuggestion suggestion) {
      chosen.add(suggestion);
    }
    @Override public void showRetailerSuggestion(SuggestionsResponse.RetailerSuggestion suggestion) {
      chosen.add(suggestion);
    }
    @Override public void onSearchCompleted() {
      completed = true;
    }
  }

  /** The search screen for the term, once its results or its empty view show. */
  static Activity search(Activity screen) throws InterruptedException {
    View results = screen.findViewById(R.id.searchResults);
    View empty = screen.findViewById(R.id.empty);
    // Either view showing ends the wait. If neither shows within about 10 s, the screen is still
    // returned.
    waitFor(() -> results.getVisibility() == View.VISIBLE || empty.getVisibility() == View.VISIBLE);
    // Measuring and laying out at 1080 by 4000 px gives the RecyclerView room to bind its rows,
    // which texts and row read as children. Rows that would fall beyond 4000 px are not created.
    results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    results.layout(0, 0, 1080, 4000);
    return screen;
  }

  static UniversalSearchActivity searchFor(String term) throws InterruptedException {
    return (UniversalSearchActivity) search(Robolectric.buildActivity(UniversalSearchActivity.class,
        new UniversalSearchIntent(RuntimeEnvironment.getApplication(), term)).setup().get());
  }

  /** The texts shown under the view, in order. */
  static List<String> texts(View view) {
    List<String> texts = new ArrayList<>();
    // A TextView counts whatever its visibility, because only groups are checked for VISIBLE. A
    // hidden text inside a visible group therefore still appears, while everything inside a hidden
    // group is skipped.
    if (view instanceof TextView) {
      texts.add(((TextView) view).getText().toString());
    } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        texts.addAll(texts(group.getChildAt(i)));
      }
    }
    return texts;
  }

  /** The view under root showing the text. */
  static View find(View root, String text) {
    // Searches depth-first in child order and returns the first exact match, hidden views
    // included. Returns null when nothing matches.
    if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
      return root;
    }
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        View found = find(((ViewGroup) root).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** The result row (a direct child of the grid) holding the text. */
  static View row(Activity screen, String text) {
    RecyclerView results = (RecyclerView) screen.findViewById(R.id.searchResults);
    // Only rows that currently exist as children are searched, so search must have laid the grid
    // out first.
    for (int i = 0; i < results.getChildCount(); i++) {
      if (find(results.getChildAt(i), text) != null) {
        return results.getChildAt(i);
      }
    }
    // The message lists every shown text, so a failure shows what was there instead.
    throw new AssertionError(text + " not among " + texts(results));
  }

  static String snackbar(Activity screen) {
    // The looper runs first, so a snackbar posted by the last click is shown. The result is null
    // when the screen has no snackbar text view.
    ShadowLooper.idleMainLooper();
    View text = screen.findViewById(android.support.design.R.id.snackbar_text);
    return text == null ? null : ((TextView) text).getText().toString();
  }

  /** The product's detail opened from the search results. */
  static InteractiveProductDetailActivity openProduct(String term, String title) throws InterruptedException {
    UniversalSearchActivity search = searchFor(term);
    // The click records the detail intent instead of opening the screen, and the detail activity
    // is then built from that intent.
    row(search, title).performClick();
    Intent detail = shadowOf(search).getNextStartedActivity();
    assertEquals(InteractiveProductDetailActivity.class.getName(), detail.getComponent().getClassName());
    return Robolectric.buildActivity(InteractiveProductDetailActivity.class, detail).setup().get();
  }

  @Test public void searchShowsTheLeafletsAndProductsFoundForTheTerm() throws Exception {
    UniversalSearchActivity search = searchFor("café");

    assertEquals("café", search.getSupportActionBar().getTitle());
    List<String> shown = texts(search.findViewById(R.id.searchResults));
    // The leaflet group comes first: its header, then the retailer's name.
    assertEquals(Arrays.asList("Leaflets", "Hyper Central"), shown.subList(0, 2));
    // Products are compared from their header to the end, with each title followed by its price,
    // so the order within the group is checked too.
    assertEquals(Arrays.asList("Products on promotion", "Café moulu pur arabica 250 g", "2.79 €", "Café en grains 1 kg", "11.9 €"),
        shown.subList(shown.indexOf("Products on promotion"), shown.size()));
    assertEquals(View.GONE, search.findViewById(R.id.empty).getVisibility());
  }

  @Test public void aTermWithNothingFoundShowsNoResult() throws Exception {
    UniversalSearchActivity search = searchFor("caviar");

    // With nothing found, the list is hidden and the empty view shows; that empty view is what
    // search waited on.
    assertEquals(View.GONE, search.findViewById(R.id.searchResults).getVisibility());
    assertEquals(View.VISIBLE, search.findViewById(R.id.empty).getVisibility());
    assertTrue(texts(search.findViewById(R.id.empty)).contains("No result"));
  }

  @Test public void aRetailerSuggestionShowsThatRetailersProductsAndLeaflets() throws Exception {
    SuggestionsShown view = new SuggestionsShown();
    SearchPresenter presenter = view.search("hyper");
    // The prefix hyper yields a single suggestion. Clicking it hands that retailer suggestion to
    // showRetailerSuggestion.
    assertEquals(1, presenter.getItemCount());
    presenter.onItemClicked(0);
    SuggestionsResponse.RetailerSuggestion hyper = (SuggestionsResponse.RetailerSuggestion) view.chosen.get(0);
    assertEquals("Hyper Central", hyper.text);

    // As the dashboard does with the suggestion chosen.
    RetailerSuggestionActivity retailer = Robolectric.buildActivity(RetailerSuggestionActivity.class,
        new RetailerSuggestionIntent(RuntimeEnvironment.getApplication(), hyper)).setup().get();
    search(retailer);

    assertEquals("Hyper Central", retailer.getSupportActionBar().getTitle());
    List<String> shown = texts(retailer.findViewById(R.id.searchResults));
    // For the leaflets, only the group header is checked; the products are then checked in full
    // from their header.
    assertEquals("Leaflets", shown.get(0));
    assertEquals(Arrays.asList("Products on promotion", "Café moulu pur arabica 250 g", "2.79 €", "Lait demi-écrémé 1 L", "0.79 €",
        "Beurre doux 250 g", "2.15 €"), shown.subList(shown.indexOf("Products on promotion"), shown.size()));
  }

  /** A prefix suggests the retailers named so first, then the running leaflets titled so. */
  @Test public void suggestionsListRetailersThenLeaflets() throws Exception {
    SuggestionsShown view = new SuggestionsShown();
    SearchPresenter presenter = view.search("bio");
    List<Object> chosen = view.chosen;

    assertEquals(2, presenter.getItemCount());
    // View type 1 at position 0 and type 2 at position 1: by the clicks below, these are the
    // retailer and the leaflet.
    assertEquals(1, presenter.getItemViewType(0));
    assertEquals(2, presenter.getItemViewType(1));
    // Clicked in reverse order, so chosen holds the leaflet first and the retailer second. This
    // checks that each position hands over its own suggestion.
    presenter.onItemClicked(1);
    presenter.onItemClicked(0);
    SuggestionsResponse.LeafletSuggestion leaflet = (SuggestionsResponse.LeafletSuggestion) chosen.get(0);
    assertEquals("Le bio à Lyon", leaflet.text);
    assertEquals("a4a577de-a755-56e9-b622-be4f5dee8113", leaflet.leafletId);
    assertEquals("Bio du Quartier", ((SuggestionsResponse.RetailerSuggestion) chosen.get(1)).text);

    // A fresh search on the same view. Its count of 0 shows that an ended leaflet matching this
    // prefix is left out.
    assertEquals("an ended leaflet is not suggested", 0, view.search("fin de").getItemCount());
  }

  /** A product's tile shows its own picture and its retailer's logo, not the image loader's generic squares. */
  @Test public void aProductTileShowsItsPictureAndItsRetailersLogo() throws Exception {
    View tile = row(searchFor("beurre"), "Beurre doux 250 g");
    ImageView picture = (ImageView) tile.findViewById(R.id.imageViewProduct);
    ImageView logo = (ImageView) tile.findViewById(R.id.imageViewRetailer);
    // The placeholder's ConstantState is compared by identity. Drawables loaded from the same
    // resource share that state, so a different state means the real image has replaced the
    // placeholder.
    Drawable.ConstantState generic = tile.getResources().getDrawable(R.drawable.generic, null).getConstantState();
    // Waits for both images, up to about 10 s. The assertions then fail if either still shows the
    // placeholder.
    waitFor(() -> picture.getDrawable().getConstantState() != generic && logo.getDrawable().getConstantState() != generic);
    assertNotSame(generic, picture.getDrawable().getConstantState());
    assertNotSame(generic, logo.getDrawable().getConstantState());
  }

  /** Results come in two groups, each shown only when it has something: leaflets, then products. */
  @Test public void resultsAreGroupedIntoLeafletsThenProducts() throws Exception {
    // This term matches only a leaflet, so only the leaflet group appears and there is no products
    // header.
    List<String> leafletOnly = texts(searchFor("semaine").findViewById(R.id.searchResults));
    assertEquals(Arrays.asList("Leaflets", "Hyper Central"), leafletOnly.subList(0, 2));
    assertFalse(leafletOnly.contains("Products on promotion"));

    // This term matches only a product, so the whole list is the products header, the title and
    // the price, with no leaflet group.
    assertEquals(Arrays.asList("Products on promotion", "Beurre doux 250 g", "2.15 €"),
        texts(searchFor("beurre").findViewById(R.id.searchResults)));

    // An ended leaflet, and a product of the other zone, are not found.
    assertEquals(View.VISIBLE, searchFor("saison").findViewById(R.id.empty).getVisibility());
    assertEquals(View.VISIBLE, searchFor("soluble").findViewById(R.id.empty).getVisibility());
  }

  /** Offline, a product's detail does not open; with the service out of reach, the search shows no result. */
  @Test public void withoutTheNetworkNothingOpensAndNothingIsFound() throws Exception {
    UniversalSearchActivity search = searchFor("beurre");
    ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    // Clearing the active network info makes the app see no connection, while the screen already
    // shows its results.
    shadowOf(connectivity).setActiveNetworkInfo(null);
    row(search, "Beurre doux 250 g").performClick();
    assertEquals("No active connection", snackbar(search));
    // No intent was recorded, so the click stopped at the connectivity check.
    assertNull(shadowOf(search).getNextStartedActivity());

    // With the server stopped, the new search's request fails and the screen ends on its empty
    // view, as it does when nothing matches.
    StandInServer.stop();
    UniversalSearchActivity unreachable = searchFor("beurre");
    assertEquals(View.VISIBLE, unreachable.findViewById(R.id.empty).getVisibility());
  }

  @Test public void aProductIsAddedToANewListOfItsRetailerOrOpenedOnItsWebsite() throws Exception {
    // Starts with no lists, so the list created below is the only one.
    assertEquals(0, ShoppingListManager.getLists().size());
    InteractiveProductDetailActivity detail = openProduct("lait", "Lait demi-écrémé 1 L");
    View content = detail.findViewById(android.R.id.content);
    assertEquals("Hyper Central", detail.getSupportActionBar().getTitle());
    assertTrue(texts(content).containsAll(Arrays.asList("Lait demi-écrémé 1 L", "€ 0.99", "€ 0.79", "Lait de vache UHT",
        "Buy on the Hyper Central website")));

    // Found by its label. With no list of this retailer yet, the click creates a list named after
    // the retailer and adds the product to it.
    find(content, "Add to my list").performClick();

    List<ShoppingList> lists = ShoppingListManager.getLists();
    assertEquals(1, lists.size());
    assertEquals("Hyper Central", lists.get(0).name);
    assertEquals(HYPER, lists.get(0).retailer.getID());
    // The item's category name carries the product's title.
    assertEquals("Lait demi-écrémé 1 L", lists.get(0).getListItems().get(0).category.getName());
    assertEquals("Your product has been added to your list Hyper Central", snackbar(detail));

    find(content, "Buy on the Hyper Central website").performClick();
    Intent page = shadowOf(detail).getNextStartedActivity();
    // The retailer's page opens through an intent whose extraUrl holds a local-host address under
    // leaflets/web.
    assertEquals("http://127.0.0.1:8765/leaflets/web/hyper-central", page.getStringExtra("extraUrl"));
  }

  /** Which list the product goes to: the only one without a retailer, the retailer's only one, else the one the user picks. */
  @Test public void theListAProductGoesToDependsOnTheListsOfItsRetailer() throws Exception {
    assertEquals(0, ShoppingListManager.getLists().size());
    // A list without a retailer is saved before the product is opened. With no list of the
    // product's retailer, this free list is the only candidate.
    ShoppingList free = new ShoppingList("Courses", null);
    free.save();
    InteractiveProductDetailActivity detail = openProduct("lessive", "Lessive liquide 2 L");
    find(detail.findViewById(android.R.id.content), "Add to my list").performClick();
    // The product went to the free list with no prompt.
    assertEquals("Lessive liquide 2 L", free.getListItems().get(0).category.getName());

    Retailer superRetailer = App.getInstance().getAppComponent().retailerDao().getById(SUPER);
    ShoppingList ofSuper = new ShoppingList("Super", superRetailer);
    ofSuper.save();
    find(detail.findViewById(android.R.id.content), "Add to my list").performClick();
    // Once the retailer has exactly one list, the next add goes there, and the free list keeps its
    // single item.
    assertEquals(1, ofSuper.getListItems().size());
    assertEquals(1, free.getListItems().size());

    // Two lists of the retailer: the user picks one.
    ShoppingList second = new ShoppingList("Super bis", superRetailer);
    second.save();
    find(detail.findViewById(android.R.id.content), "Add to my list").performClick();
    // The activity is started for a result, so the choice comes back through receiveResult rather
    // than a direct add.
    Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
    assertEquals(ListSelection.class.getName(), pick.getComponent().getClassName());
    assertEquals("Super Marché Plus", pick.getStringExtra("extraTitle"));
    // No new list is recommended here, because the retailer already has lists.
    assertFalse(pick.hasExtra("extraRecommendedRetailerID"));
    // The pick is answered with the chosen list's guid under resultListGuid, and the detail screen
    // then adds the product to that list.
    shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("resultListGuid", second.guid.toString()));
    assertEquals(1, second.getListItems().size());
    assertEquals("Your product has been added to your list Super bis", snackbar(detail));

    // Lists, none of the retailer: the pick recommends a new list for it.
    InteractiveProductDetailActivity other = openProduct("pommes", "Pommes Golden 1 kg");
    find(other.findViewById(android.R.id.content), "Add to my list").performClick();
    Intent recommend = shadowOf(other).getNextStartedActivityForResult().intent;
    // The product's retailer has none of the three saved lists, so the picker is given that
    // retailer's id to recommend a new list for it.
    assertEquals("ead3a475-5eaa-5c34-a012-427dbe4f6144", recommend.getStringExtra("extraRecommendedRetailerID"));
  }
}
