package com.renmenex.myshopi.shoppinglist;

import android.view.View;
import com.renmenex.myshopi.TestApp;
import com.renmenex.myshopi.shoppinglist.activities.helpers.ShoppingActivity;
import com.renmenex.myshopi.shoppinglist.managers.CategoryEanManager;
import com.renmenex.myshopi.shoppinglist.managers.CategoryExtensionManager;
import com.renmenex.myshopi.shoppinglist.managers.CategoryManager;
import com.renmenex.myshopi.shoppinglist.managers.CategoryPriceManager;
import com.renmenex.myshopi.shoppinglist.managers.DynamicImagesManager;
import com.renmenex.myshopi.shoppinglist.managers.FavoriteManager;
import com.renmenex.myshopi.shoppinglist.managers.ShoppingListManager;
import com.renmenex.myshopi.shoppinglist.models.Currency;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import com.renmenex.myshopi.shoppinglist.support.ThreadHelper;
import com.renmenex.myshopi.shoppinglist.activities.helpers.Tab_Fragments;
import com.renmenex.myshopi.shoppinglist.intents.TabFragmentsIntent;
import com.renmenex.myshopi.shoppinglist.models.ListItem;
import java.lang.reflect.Field;
import java.util.UUID;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** What the shopping-list tests share: the managers' caches emptied for a fresh app, views laid out. */
final class Lists {

  static final String POMMES = "e06fba5a-d345-5a70-abfc-33b811278772";
  static final String LAIT = "b7a18ddf-e1a3-56c3-85cd-2d68e8bc7157";
  static final String PAIN = "f5d6342a-5add-5860-89a1-bf370d9168de";

  private Lists() {
  }

  /** The app after a first run in that zone, with the managers' caches emptied. */
  static void start(int zone) throws ReflectiveOperationException {
    TestApp.inZone(zone);
    flush();
    reset();
    // Loaded here at once: the app's background sync reads the same caches.
    ShoppingListManager.getLists();
  }

  /** Robolectric keeps static fields from one test to the next; a fresh app has none loaded. */
  static void reset() throws ReflectiveOperationException {
    clear(ShoppingListManager.class, "lists");
    clear(CategoryManager.class, "categories", "categoriesByGuid", "rootCategory");
    clear(CategoryExtensionManager.class, "extensions");
    clear(CategoryEanManager.class, "eans");
    clear(CategoryPriceManager.class, "prices");
    clear(FavoriteManager.class, "favorites");
    clear(Currency.class, "currencies");
    clear(ShoppingActivity.class, "currentShoppingList", "currentCategory", "currentListItem");
    clear(DynamicImagesManager.class, "downloadedImages", "xmlImages");
    Field queued = DynamicImagesManager.class.getDeclaredField("queuedImages");
    queued.setAccessible(true);
    ((java.util.List<?>) queued.get(null)).clear();
    ShoppingList.maxOrder = 0;
  }

  private static void clear(Class<?> type, String... names) throws ReflectiveOperationException {
    for (String name : names) {
      Field field = type.getDeclaredField(name);
      field.setAccessible(true);
      field.set(null, null);
    }
  }

  /** Waits for the personal-database writes the app hands to ThreadHelper's single thread. */
  static void flush() {
    ThreadHelper.shutdownExecutor();
  }

  /** A list made and filled through the models, with the given catalog products on it. */
  static ShoppingList listWith(String name, String... categoryGuids) {
    ShoppingList list = new ShoppingList(name, null);
    list.save();
    for (String guid : categoryGuids) {
      list.addToList(new ListItem(CategoryManager.getByGuid(UUID.fromString(guid))));
    }
    flush();
    return list;
  }

  /** The list opened as ShoppingLists opens it (the current list, the category tree at its root). */
  static Tab_Fragments open(ShoppingList list) {
    ShoppingActivity.currentShoppingList = list;
    ShoppingActivity.currentCategory = CategoryManager.getRoot();
    Tab_Fragments tabs = Robolectric.buildActivity(Tab_Fragments.class, new TabFragmentsIntent(RuntimeEnvironment.getApplication())).setup().get();
    ShadowLooper.idleMainLooper();
    return tabs;
  }

  /** Lays out a view so that an adapter view makes its children. */
  static void layout(View view) {
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, 1080, 1920);
  }
}
