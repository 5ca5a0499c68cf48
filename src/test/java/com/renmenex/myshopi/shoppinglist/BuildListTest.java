/*
 * Drives the list-building screens end to end under Robolectric. Each test starts from
 * Lists.start(3), which empties the managers' static caches and loads the lists. To move between
 * screens, a test reads the intent an activity started and builds the next activity from it. It
 * idles the main looper after each step so posted work runs, and it calls Lists.layout before
 * touching an adapter view's children, because those children exist only after layout. Lists.flush
 * waits for queued database writes and Lists.reset empties the caches, so a check made after both
 * reads what was stored, not objects still held in memory.
 */
package com.renmenex.myshopi.shoppinglist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.AppTestRunner;
import com.renmenex.myshopi.shoppinglist.activities.CreateParentCategory;
import com.renmenex.myshopi.shoppinglist.activities.Infos;
import com.renmenex.myshopi.shoppinglist.activities.ShoppingLists;
import com.renmenex.myshopi.shoppinglist.activities.helpers.ShoppingActivity;
import com.renmenex.myshopi.shoppinglist.activities.helpers.Tab_Fragments;
import com.renmenex.myshopi.shoppinglist.managers.CategoryManager;
import com.renmenex.myshopi.shoppinglist.managers.ShoppingListManager;
import com.renmenex.myshopi.shoppinglist.models.Category;
import com.renmenex.myshopi.shoppinglist.models.ListItem;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.UUID;
import java.time.Duration;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Build a list: open it, browse the catalog's categories, add products, check them off. */
@RunWith(AppTestRunner.class)
public class BuildListTest {

  @Before public void firstRun() throws Exception {
    // Puts the app in zone 3 with empty caches; the product count and names asserted below are
    // those this zone's catalog loads.
    Lists.start(3);
  }

  @Test public void openListAddProductFromCategoriesAndCheckItOff() throws Exception {
    // Saved through the model before ShoppingLists is built, so the home grid has exactly one
    // tile; the flush makes sure the write has landed first.
    new ShoppingList("Courses", null).save();
    Lists.flush();
    ShoppingLists home = Robolectric.buildActivity(ShoppingLists.class).setup().get();
    // Idling runs the work the activity posted during setup, so the grid has its data before it is
    // laid out.
    ShadowLooper.idleMainLooper();
    GridView grid = (GridView) home.findViewById(R.id.shoppingListsGridView);
    // An adapter view makes no children until it is measured and laid out; without this,
    // getChildAt(0) would return null.
    Lists.layout(grid);
    grid.getChildAt(0).performClick();
    // Robolectric does not launch the next activity itself; the test takes the intent
    // ShoppingLists started and builds Tab_Fragments from it.
    Intent toTabs = shadowOf(home).getNextStartedActivity();
    assertEquals(Tab_Fragments.class.getName(), toTabs.getComponent().getClassName());

    Tab_Fragments tabs = Robolectric.buildActivity(Tab_Fragments.class, toTabs).setup().get();
    ShadowLooper.idleMainLooper();
    // Page 1 of the pager is the catalog, whose top level the test expects to hold six entries.
    tabs.viewPager.setCurrentItem(1);
    ShadowLooper.idleMainLooper();
    GridView products = (GridView) tabs.viewPager.getChildAt(1).findViewById(R.id.gridView_Products);
    assertEquals(6, products.getCount());
    Lists.layout(products);
    // The first click opens that entry; after idling and a new layout, the first child shows its
    // first product, Pommes.
    products.getChildAt(0).performClick();
    ShadowLooper.idleMainLooper();
    Lists.layout(products);
    assertEquals("Pommes", ((TextView) products.getChildAt(0).findViewById(R.id.textView)).getText().toString());
    // Two different products are clicked, which adds two items, hence the size of 2 checked below.
    products.getChildAt(0).performClick();
    products.getChildAt(1).performClick();
    Lists.flush();

    // The test keeps this object and checks it again after later clicks, so it relies on the
    // manager handing out the same instance the screens change.
    ShoppingList list = ShoppingListManager.getLists().get(0);
    assertEquals(2, list.listItemsToPurchase.size());

    tabs.viewPager.setCurrentItem(0);
    ShadowLooper.idleMainLooper();
    ListView rows = (ListView) tabs.findViewById(R.id.listView_ShoppingList);
    Lists.layout(rows);
    // Row 0 is the aisle header and row 1 the first item, which is why the checkbox area is
    // clicked on row 1.
    assertEquals("Fruits et légumes", ((TextView) rows.getChildAt(0).findViewById(R.id.textView)).getText().toString());
    rows.getChildAt(1).findViewById(R.id.relativeLayout_Checkbox).performClick();
    // idleFor advances the clock by 250 ms instead of only running ready tasks, so work posted
    // with a delay up to that long runs before the counts are checked.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
    Lists.flush();
    assertEquals(1, list.listItemsToPurchase.size());
    assertEquals(1, list.listItemsPurchased.size());
    Lists.layout(rows);
    // After the check, the purchased item is drawn further down, at row 3, with its box ticked.
    assertTrue(((CheckBox) rows.getChildAt(3).findViewById(R.id.checkBox)).isChecked());

    // The menu item clicked here opens a dialog; confirming it leaves no purchased items while the
    // item still to buy stays.
    shadowOf(tabs).clickMenuItem(123);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    Lists.flush();
    assertEquals(0, list.listItemsPurchased.size());
    // reset drops the cached lists so getLists reloads from storage; one item there shows the
    // removal was stored and not only applied in memory.
    Lists.reset();
    assertEquals(1, ShoppingListManager.getLists().get(0).getListItems().size());

    tabs.viewPager.setCurrentItem(2);
    ShadowLooper.idleMainLooper();
    // Page 2 of the pager; its history button is expected to show the grid and hide the history
    // layout.
    View favorites = tabs.viewPager.getChildAt(2);
    favorites.findViewById(R.id.bt_History).performClick();
    assertEquals(View.VISIBLE, favorites.findViewById(R.id.gridView).getVisibility());
    assertEquals(View.GONE, favorites.findViewById(R.id.relativeLayout_History).getVisibility());
  }

  @Test public void createAPersonalCategoryThenAProductInIt() throws Exception {
    ShoppingList list = Lists.listWith("Courses");
    Tab_Fragments tabs = Lists.open(list);
    tabs.viewPager.setCurrentItem(1);
    ShadowLooper.idleMainLooper();
    shadowOf(tabs).clickMenuItem(458);
    AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
    // Position 1 picks the dialog's second entry, which the test expects to start
    // CreateParentCategory.
    choice.getListView().performItemClick(null, 1, 1);
    ShadowLooper.idleMainLooper();
    Intent toCategory = shadowOf(tabs).getNextStartedActivity();
    assertEquals(CreateParentCategory.class.getName(), toCategory.getComponent().getClassName());
    CreateParentCategory create = Robolectric.buildActivity(CreateParentCategory.class, toCategory).setup().get();
    ((EditText) create.findViewById(R.id.editText)).setText("Apéritif");
    create.findViewById(R.id.bt_Positive).performClick();
    // Finishing after the positive click shows the name was accepted.
    assertTrue(create.isFinishing());
    Lists.flush();

    // The new category is read from ShoppingActivity.currentCategory, so saving it must also make
    // it current; it must also be personal and a child of the root.
    Category aperitif = ShoppingActivity.currentCategory;
    assertEquals("Apéritif", aperitif.getName());
    assertTrue(aperitif.isPersonal);
    assertTrue(CategoryManager.getRoot().getChilds().contains(aperitif));

    shadowOf(tabs).clickMenuItem(458);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
    ShadowLooper.idleMainLooper();
    // Position 0 of the same dialog now starts Infos with the actionCreate action and the new
    // category's guid as parent, so the product is made inside Apéritif.
    Intent toProduct = shadowOf(tabs).getNextStartedActivity();
    assertEquals("actionCreate", toProduct.getAction());
    assertEquals(aperitif.guid.toString(), toProduct.getStringExtra("extraCategoryParentGuid"));
    Infos product = Robolectric.buildActivity(Infos.class, toProduct).setup().get();
    ((EditText) product.findViewById(R.id.editText_Name)).setText("Chips");
    product.findViewById(R.id.bt_Positive).performClick();
    Lists.flush();

    Lists.reset();
    // After reset the list is fetched by guid from storage; the item's own category is Chips and
    // its parent Apéritif, so the product was stored as a child category.
    ListItem chips = ShoppingListManager.getList(list.guid).listItemsToPurchase.get(0);
    assertEquals("Chips", chips.category.getName());
    assertEquals("Apéritif", chips.category.getParent().getName());
  }

  /** Renaming a personal category on its edit screen keeps the picture it had. */
  @Test public void renamingACategoryKeepsItsPicture() throws Exception {
    // A one-byte file in the app's files directory is enough for the picture to exist; the last
    // check makes sure the rename did not delete it.
    File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "aperitif.jpg");
    Files.write(picture.toPath(), new byte[] {1});
    Category aperitif = new Category(UUID.randomUUID(), "Apéritif", "Apéritif", null, CategoryManager.getRoot().guid,
        new ArrayList<>(), new String[] {"Apéritif"}, 99999, true, "000000000000", true, true, null);
    aperitif.setImage(Uri.fromFile(picture).toString(), false);
    // Saved and flushed before the edit screen is built, so CreateParentCategory can find it by
    // the guid in its categoryGuid extra.
    aperitif.save();
    Lists.flush();
    // Set to the root of the tree, as Lists.open sets it.
    ShoppingActivity.currentCategory = CategoryManager.getRoot();
    Intent toEdit = new Intent(RuntimeEnvironment.getApplication(), CreateParentCategory.class).putExtra("categoryGuid", aperitif.guid.toString());
    CreateParentCategory edit = Robolectric.buildActivity(CreateParentCategory.class, toEdit).setup().get();
    ((EditText) edit.findViewById(R.id.editText)).setText("Apéro");
    edit.findViewById(R.id.bt_Positive).performClick();
    Lists.flush();

    // After reset the category is reloaded by guid; the new name, the same image URI and the file
    // still on disk show the rename kept the picture.
    Lists.reset();
    Category renamed = CategoryManager.getByGuid(aperitif.guid);
    assertEquals("Apéro", renamed.getName());
    assertEquals(Uri.fromFile(picture).toString(), renamed.getImage());
    assertTrue(picture.exists());
  }

  @Test public void searchAProductAndAddIt() throws Exception {
    ShoppingList list = Lists.listWith("Courses");
    Tab_Fragments tabs = Lists.open(list);
    MenuItem search = shadowOf(tabs).getOptionsMenu().findItem(R.id.action_search);
    SearchView field = (SearchView) MenuItemCompat.getActionView(search);
    // The false flag means no submit: the results come from the query text changing and appear
    // after idling.
    field.setQuery("yaourt", false);
    ShadowLooper.idleMainLooper();
    ListView results = (ListView) tabs.findViewById(R.id.listView_ShoppingList);
    Lists.layout(results);
    // The first result row repeats the typed query and the second is the catalog match Yaourts,
    // which the click adds to the list.
    assertEquals("yaourt", ((TextView) results.getChildAt(0).findViewById(R.id.textView_Name)).getText().toString());
    assertEquals("Yaourts", ((TextView) results.getChildAt(1).findViewById(R.id.textView_Name)).getText().toString());
    results.getChildAt(1).performClick();
    Lists.flush();
    assertEquals("Yaourts", list.listItemsToPurchase.get(0).category.getName());
  }
}
