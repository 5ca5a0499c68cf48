package com.renmenex.myshopi.barcode;

import android.support.v4.content.FileProvider;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;
import com.renmenex.myshopi.shoppinglist.managers.CategoryEanManager;
import com.renmenex.myshopi.shoppinglist.managers.CategoryExtensionManager;
import com.renmenex.myshopi.shoppinglist.managers.CategoryManager;
import com.renmenex.myshopi.shoppinglist.managers.ShoppingListManager;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import com.renmenex.myshopi.shoppinglist.support.TtsHelper;
import java.lang.reflect.Field;

/**
 * Robolectric keeps static fields from one test to the next: the managers' caches of a fresh app,
 * and FileProvider's roots (each test has its own storage directories). Called before a test
 * and after it, so that no list of these tests stays current for the next one.
 */
public final class Fresh {

  private Fresh() {
  }

  public static void caches() throws ReflectiveOperationException {
    clear(CategoryManager.class, "categories");
    clear(CategoryManager.class, "categoriesByGuid");
    clear(CategoryManager.class, "rootCategory");
    clear(CategoryEanManager.class, "eans");
    clear(CategoryExtensionManager.class, "extensions");
    clear(ShoppingListManager.class, "lists");
    ShoppingList.maxOrder = 0;
    Field paths = FileProvider.class.getDeclaredField("sCache");
    paths.setAccessible(true);
    ((java.util.Map<?, ?>) paths.get(null)).clear();
    TtsHelper.tts = null;
    TtsHelper.ttsReady = false;
    BaseNetworkActivity.currentShoppingList = null;
    BaseNetworkActivity.currentCategory = null;
  }

  /**
   * A new list saved as the app saves one. The lists are loaded first: the save writes on
   * ThreadHelper's thread, and a first load racing with it would hold the list twice.
   */
  public static ShoppingList list(String name) {
    ShoppingListManager.getLists();
    ShoppingList list = new ShoppingList(name, null);
    list.save();
    return list;
  }

  private static void clear(Class<?> type, String name) throws ReflectiveOperationException {
    Field field = type.getDeclaredField(name);
    field.setAccessible(true);
    field.set(null, null);
  }
}
