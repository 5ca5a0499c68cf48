/*
 * Tests the order of a list's aisles and which catalog categories are shown. Aisles are read from
 * the header rows of the laid-out list view, or from the rows of AisleOrder. Changes made on the
 * settings screens are flushed and the caches reset before a list is opened again, so the checks
 * see what was stored. The two offer tests start StandInServer and stop it in a finally block, so
 * a failing step does not leave it running, and each checks that the aisle Lait de croissance
 * appears exactly once.
 */
package com.renmenex.myshopi.shoppinglist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import com.mobeta.android.dslv.DragSortListView;
import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.AppTestRunner;
import com.renmenex.myshopi.cashbacks.cache.CashbackCache;
import com.renmenex.myshopi.cashbacks.dataaccess.CashbacksDataAccess;
import com.renmenex.myshopi.cashbacks.models.Cashback;
import com.renmenex.myshopi.shoppinglist.activities.ShoppingLists;
import com.renmenex.myshopi.shoppinglist.activities.helpers.Tab_Fragments;
import com.renmenex.myshopi.shoppinglist.managers.CategoryManager;
import com.renmenex.myshopi.shoppinglist.managers.ShoppingListManager;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import com.renmenex.myshopi.shoppinglist.settings.AisleOrder;
import com.renmenex.myshopi.shoppinglist.settings.ShelvesDisplayed;
import com.renmenex.myshopi.utils.App;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import server.StandInServer;

/** Shop layout: the aisles in the list's own order, and categories hidden from the shelves. */
@RunWith(AppTestRunner.class)
public class ShopLayoutTest {

  @Before public void firstRun() throws Exception {
    Lists.start(3);
  }

  /** The texts of the list's aisle headers, top to bottom. */
  private static List<String> aisles(Tab_Fragments tabs) {
    ListView rows = (ListView) tabs.findViewById(R.id.listView_ShoppingList);
    Lists.layout(rows);
    List<String> names = new ArrayList<>();
    for (int i = 0; i < rows.getChildCount(); i++) {
      // A header row has a textView but no checkbox area; the checkbox test skips item rows and
      // the textView test skips any other row.
      if (rows.getChildAt(i).findViewById(R.id.relativeLayout_Checkbox) == null && rows.getChildAt(i).findViewById(R.id.textView) != null) {
        names.add(((TextView) rows.getChildAt(i).findViewById(R.id.textView)).getText().toString());
      }
    }
    return names;
  }

  @Test public void dragAnAisleAndTheListFollowsTheSavedOrder() throws Exception {
    ShoppingList list = Lists.listWith("Courses", Lists.POMMES, Lists.LAIT, Lists.PAIN);
    Tab_Fragments tabs = Lists.open(list);
    // With no order saved, the three products' aisles appear in this order.
    assertEquals(List.of("Fruits et légumes", "Crèmerie", "Boulangerie"), aisles(tabs));

    // This menu item is expected to start AisleOrder for the open list.
    shadowOf(tabs).clickMenuItem(456);
    Intent toAisles = shadowOf(tabs).getNextStartedActivity();
    assertEquals(AisleOrder.class.getName(), toAisles.getComponent().getClassName());
    AisleOrder order = Robolectric.buildActivity(AisleOrder.class, toAisles).setup().get();
    ((DragSortListView) order.findViewById(R.id.listView)).moveItem(2, 0);
    // Moving row 2 to row 0 puts Boulangerie first; the positive button saves it, and after flush
    // and reset the reopened list follows the new order.
    order.findViewById(R.id.bt_Positive).performClick();
    Lists.flush();

    Lists.reset();
    list = ShoppingListManager.getLists().get(0);
    assertEquals(List.of("Boulangerie", "Fruits et légumes", "Crèmerie"), aisles(Lists.open(list)));
  }

  @Test public void hideACategoryFromTheShelves() throws Exception {
    ShoppingLists home = Robolectric.buildActivity(ShoppingLists.class).setup().get();
    // The hide_categories item starts ShelvesDisplayed, which has one checkbox per category.
    shadowOf(home).clickMenuItem(R.id.hide_categories);
    Intent toShelves = shadowOf(home).getNextStartedActivity();
    assertEquals(ShelvesDisplayed.class.getName(), toShelves.getComponent().getClassName());
    ShelvesDisplayed shelves = Robolectric.buildActivity(ShelvesDisplayed.class, toShelves).setup().get();
    ListView rows = (ListView) shelves.findViewById(R.id.listView);
    Lists.layout(rows);
    assertEquals("Fruits et légumes", ((TextView) rows.getChildAt(0).findViewById(R.id.textView)).getText().toString());
    CheckBox shown = (CheckBox) rows.getChildAt(0).findViewById(R.id.checkBox);
    // Unticking Fruits et légumes and confirming hides it, so the catalog page of a new list shows
    // five entries instead of six.
    shown.performClick();
    assertFalse(shown.isChecked());
    shelves.findViewById(R.id.bt_Positive).performClick();
    Lists.flush();

    Lists.reset();
    Tab_Fragments tabs = Lists.open(Lists.listWith("Courses"));
    tabs.viewPager.setCurrentItem(1);
    ShadowLooper.idleMainLooper();
    GridView products = (GridView) tabs.viewPager.getChildAt(1).findViewById(R.id.gridView_Products);
    assertEquals(5, products.getCount());
  }

  /** An offer the app looks at before it saves it (its eligibility, then its save) is one aisle. */
  @Test public void anOfferIsOneAisle() throws Exception {
    CategoryManager.getRoot();
    StandInServer.start(StandInServer.DEFAULT_PORT);
    try {
      // Each offer is checked for eligibility and then saved, the two steps the app takes on it;
      // together they must still leave only one aisle.
      for (Cashback offer : CashbacksDataAccess.getAzurePromos()) {
        offer.isEligible();
        offer.save2();
      }
    } finally {
      StandInServer.stop();
    }
    // Counting matches instead of using contains means a duplicated aisle also fails.
    assertEquals(1, aisleOrder().stream().filter("Lait de croissance"::equals).count());
  }

  /** The aisles that AisleOrder lists for a new list. */
  private static List<String> aisleOrder() {
    // A new list is made on each call, so AisleOrder shows the aisles a new list gets;
    // Robolectric's buildActivity supplies the intent's target class.
    Intent toAisles = new Intent().putExtra("extraListGuid", Lists.listWith("Courses").guid.toString());
    ListView rows = (ListView) Robolectric.buildActivity(AisleOrder.class, toAisles).setup().get().findViewById(R.id.listView);
    Lists.layout(rows);
    List<String> aisles = new ArrayList<>();
    for (int i = 0; i < rows.getChildCount(); i++) {
      aisles.add(((TextView) rows.getChildAt(i).findViewById(R.id.profil_aisle_order_item_Name)).getText().toString());
    }
    return aisles;
  }

  /** A sign-out deletes the offers' aisles with the personal data; the offers loaded again bring them back. */
  @Test public void theOffersAislesComeBackAfterASignOut() throws Exception {
    CashbackCache offers = App.getInstance().getAppComponent().cashbackRepository();
    StandInServer.start(StandInServer.DEFAULT_PORT);
    try {
      // Loads the offers from the server, which brings their aisles.
      offers.refresh();
      // Signing out deletes the personal data, and the test expects the offers' aisle to go with
      // it.
      App.getInstance().getAppComponent().accountService().logout();
      assertFalse(aisleOrder().contains("Lait de croissance"));
      // A second refresh should bring the aisle back, and the count afterwards makes sure it comes
      // back only once.
      offers.refresh();
    } finally {
      StandInServer.stop();
    }
    assertEquals(1, aisleOrder().stream().filter("Lait de croissance"::equals).count());
  }
}
