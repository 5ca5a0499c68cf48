/*
 * Tests the item details screen Infos and the price flow. Each test opens Infos by clicking the
 * first item row of a list built by Lists.listWith and shown by Lists.open. Activities are chained
 * by reading the intent the previous one started, and a result is handed back with receiveResult
 * because Robolectric does not deliver it by itself. Every change is flushed, and two of the three
 * tests read values back after Lists.reset so they come from storage.
 */
package com.renmenex.myshopi.shoppinglist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.AppTestRunner;
import com.renmenex.myshopi.shoppinglist.activities.Infos;
import com.renmenex.myshopi.shoppinglist.activities.Price;
import com.renmenex.myshopi.shoppinglist.activities.helpers.Tab_Fragments;
import com.renmenex.myshopi.shoppinglist.managers.ShoppingListManager;
import com.renmenex.myshopi.shoppinglist.models.ListItem;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import com.renmenex.myshopi.shoppinglist.settings.Prices;
import com.renmenex.myshopi.shoppinglist.settings.SelectList;
import com.renmenex.myshopi.utils.App;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** Item details (quantity, unit, note) and prices (the switch, a price per unit, the totals). */
@RunWith(AppTestRunner.class)
public class ItemDetailsTest {

  @Before public void firstRun() throws Exception {
    Lists.start(3);
  }

  /** The list's first product row (after its aisle header). */
  private static View firstItemRow(Tab_Fragments tabs) {
    ListView rows = (ListView) tabs.findViewById(R.id.listView_ShoppingList);
    Lists.layout(rows);
    for (int i = 0; i < rows.getChildCount(); i++) {
      // Aisle headers lack the checkbox area, so the first child that has one is the first item
      // row.
      if (rows.getChildAt(i).findViewById(R.id.relativeLayout_Checkbox) != null) return rows.getChildAt(i);
    }
    // Reached when the laid-out rows hold no item, as for an empty list.
    throw new AssertionError("no item row");
  }

  @Test public void editQuantityUnitAndNoteOfAnItem() throws Exception {
    ShoppingList list = Lists.listWith("Courses", Lists.POMMES);
    Tab_Fragments tabs = Lists.open(list);
    firstItemRow(tabs).performClick();
    Intent toInfos = shadowOf(tabs).getNextStartedActivity();
    assertEquals(Infos.class.getName(), toInfos.getComponent().getClassName());

    Infos infos = Robolectric.buildActivity(Infos.class, toInfos).setup().get();
    // Infos opens filled from the clicked item, so the name field already holds the product's
    // name.
    assertEquals("Pommes", ((EditText) infos.findViewById(R.id.editText_Name)).getText().toString());
    ((EditText) infos.findViewById(R.id.editText_Quantity)).setText("1,5");
    ((Spinner) infos.findViewById(R.id.spinner_Unit)).setSelection(1);
    ((EditText) infos.findViewById(R.id.editText_Note)).setText(" golden ");
    infos.findViewById(R.id.bt_Positive).performClick();
    assertTrue(infos.isFinishing());
    Lists.flush();

    Lists.reset();
    ListItem saved = ShoppingListManager.getLists().get(0).listItemsToPurchase.get(0);
    // The typed 1,5 with a decimal comma comes back as 1.5, the spinner's position 1 is stored as
    // unit id 2, and the note loses its surrounding spaces.
    assertEquals(1.5f, saved.getQuantityAndNote().getQuantity(), 0f);
    assertEquals(2, saved.getQuantityAndNote().getUnitId());
    assertEquals("golden", saved.getQuantityAndNote().getNote());
  }

  @Test public void showPricesThenPriceAnItemAndSeeItsTotal() throws Exception {
    Prices prices = Robolectric.buildActivity(Prices.class).setup().get();
    ((android.widget.CheckBox) prices.findViewById(R.id.checkBox)).performClick();
    assertTrue(App.getInstance().getAppComponent().settings().isShowPrice());

    ShoppingList list = Lists.listWith("Courses", Lists.POMMES);
    Tab_Fragments tabs = Lists.open(list);
    firstItemRow(tabs).performClick();
    // The controller is kept so this screen can be paused and resumed after the price is set.
    ActivityController<Infos> screen = Robolectric.buildActivity(Infos.class, shadowOf(tabs).getNextStartedActivity()).setup();
    Infos infos = screen.get();
    ((EditText) infos.findViewById(R.id.editText_Quantity)).setText("3");
    // Clicking the price area starts Price; the quantity of 3 typed just before is what the total
    // multiplies.
    infos.findViewById(R.id.relativeLayout_Price).performClick();
    Intent toPrice = shadowOf(infos).getNextStartedActivity();
    assertEquals(Price.class.getName(), toPrice.getComponent().getClassName());

    Price price = Robolectric.buildActivity(Price.class, toPrice).setup().get();
    ((EditText) price.findViewById(R.id.text_Price)).setText("1,25");
    price.findViewById(R.id.bt_Positive).performClick();
    Lists.flush();
    // Pausing and resuming makes Infos show the total again: 3 × 1,25 gives 3.75, written with a
    // decimal point and a euro sign, and the list's total agrees within 0.001.
    screen.pause().resume();
    assertEquals("Total: 3.75 €", ((TextView) infos.findViewById(R.id.textView_TotalPrice)).getText().toString());
    assertEquals(3.75f, list.getTotalPrice(), 0.001f);
  }

  @Test public void moveAnItemToAnotherList() throws Exception {
    ShoppingList courses = Lists.listWith("Courses", Lists.POMMES, Lists.LAIT);
    ShoppingList apero = Lists.listWith("Apéro");
    Tab_Fragments tabs = Lists.open(courses);
    firstItemRow(tabs).performClick();
    Infos infos = Robolectric.buildActivity(Infos.class, shadowOf(tabs).getNextStartedActivity()).setup().get();
    // This menu item starts SelectList for a result, which is read back with
    // getNextStartedActivityForResult.
    shadowOf(infos).clickMenuItem(158);
    ShadowActivity.IntentForResult toSelect = shadowOf(infos).getNextStartedActivityForResult();
    assertEquals(SelectList.class.getName(), toSelect.intent.getComponent().getClassName());

    SelectList select = Robolectric.buildActivity(SelectList.class, toSelect.intent).setup().get();
    ListView choices = (ListView) select.findViewById(R.id.listView);
    Lists.layout(choices);
    // Both lists are offered with Courses first, so clicking row 1 picks Apéro.
    assertEquals(2, choices.getCount());
    assertEquals("Apéro", ((TextView) choices.getChildAt(1).findViewById(R.id.textView)).getText().toString());
    choices.getChildAt(1).performClick();
    assertTrue(select.isFinishing());
    // The result code and intent that SelectList set are passed to Infos by hand, after which
    // Infos is expected to finish.
    shadowOf(infos).receiveResult(toSelect.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    assertTrue(infos.isFinishing());
    Lists.flush();

    Lists.reset();
    // After reset Courses keeps one item and Apéro holds Pommes, so the move was stored on both
    // lists.
    assertEquals(1, ShoppingListManager.getList(courses.guid).listItemsToPurchase.size());
    assertEquals("Pommes", ShoppingListManager.getList(apero.guid).listItemsToPurchase.get(0).category.getName());
  }
}
