/*
 * Checks that lists, items, loyalty cards and list images travel between this app and a second
 * client of the same account through a local server. Each test signs in, opens the lists screen,
 * changes local data and runs sync. It then reads the server's view through the second client's
 * getchanges, or pushes edits with applychanges and checks that they arrive here after another
 * sync.
 */
package com.renmenex.myshopi.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.net.Uri;
import com.renmenex.myshopi.AppTestRunner;
import com.renmenex.myshopi.loyaltycards.common.models.Card;
import com.renmenex.myshopi.shoppinglist.activities.ShoppingLists;
import com.renmenex.myshopi.shoppinglist.managers.CategoryManager;
import com.renmenex.myshopi.shoppinglist.managers.ShoppingListManager;
import com.renmenex.myshopi.shoppinglist.models.Category;
import com.renmenex.myshopi.shoppinglist.models.ListItem;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import com.renmenex.myshopi.utils.App;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import server.StandInServer;

/** Lists and items synchronised with the account through the stand-in's sync API. */
@RunWith(AppTestRunner.class)
public class SyncTest {

  @Before public void serverUp() throws Exception {
    StandInServer.start(StandInServer.DEFAULT_PORT);
  }

  @After public void serverDown() throws Exception {
    Device.settle();
    StandInServer.stop();
  }

  /**
   * Keeps up to count categories that are neither parent, main parent nor ephemere, in the order
   * CategoryManager gives them. It returns fewer if the catalogue has fewer, and the loop still
   * walks every category after the list is full.
   */
  static List<Category> products(int count) {
    List<Category> products = new ArrayList<>();
    for (Category category : CategoryManager.getCategories()) {
      if (!category.isParent() && !category.isMainParent() && !category.isEphemere() && products.size() < count) {
        products.add(category);
      }
    }
    return products;
  }

  @Test public void listAndItemsReachTheOtherDeviceAndItsChangesComeBack() throws Exception {
    Device.signedIn("anne@example.com");
    Robolectric.buildActivity(ShoppingLists.class).setup();
    List<Category> products = products(2);
    ShoppingList list = new ShoppingList("Courses", null);
    list.save();
    ListItem milk = new ListItem(products.get(0));
    list.addToList(milk);
    Device.syncRuns(5);

    Device.Other phone = new Device.Other("anne@example.com");
    // An empty body is sent here; the Revisions array of this answer is sent again when asking
    // after the deletion.
    JSONObject seen = phone.call("getchanges", new JSONObject());
    JSONObject scope = Device.scopeOf(seen, list.guid);
    assertEquals("Courses", scope.getJSONObject("List").getString("Name"));
    assertTrue(scope.getJSONObject("List").getBoolean("IsOwner"));
    JSONObject item = scope.getJSONArray("ListItems").getJSONObject(0);
    assertEquals(milk.getGuid().toString(), item.getString("ListItemID"));
    assertEquals(products.get(0).guid.toString(), item.getString("CategoryID"));

    // the other device renames the list, deletes the item and adds another one
    UUID bread = UUID.randomUUID();
    // One scope for the list. Its List part names only Name in Properties, and the first item
    // names only ListItemID and IsTombstoned. The second entry is the server's own item object,
    // changed in place by put to a new id, the second product and quantity 2. Its Properties come
    // from item.names(), taken before that same call puts the Properties key.
    JSONObject changes = new JSONObject()
        .put("ShoppingListScopes", new JSONArray().put(new JSONObject()
            .put("ListID", list.guid.toString())
            .put("List", new JSONObject().put("Properties", new JSONArray().put("Name")).put("Name", "Courses du samedi"))
            .put("ListItems", new JSONArray()
                .put(new JSONObject().put("Properties", new JSONArray().put("ListItemID").put("IsTombstoned"))
                    .put("ListItemID", milk.getGuid().toString()).put("IsTombstoned", true))
                .put(item.put("ListItemID", bread.toString()).put("CategoryID", products.get(1).guid.toString())
                    .put("Quantity", 2).put("Properties", item.names())))))
        .put("UserScopes", new JSONObject());
    // Success must be true, and the returned SyncID is then checked through cangetchanges.
    JSONObject applied = phone.call("applychanges", changes);
    assertTrue(applied.getBoolean("Success"));
    assertTrue(phone.call("cangetchanges", new JSONObject().put("SyncID", applied.getString("SyncID"))).getBoolean("CanGetChanges"));

    // After sync the local list must carry the new name and hold only the new item, with the
    // second product and a quantity of exactly 2.
    Device.syncRuns(5);
    ShoppingList synced = ShoppingListManager.getList(list.guid);
    assertEquals("Courses du samedi", synced.name);
    assertEquals(1, synced.getListItems().size());
    ListItem got = synced.getListItems().get(0);
    assertEquals(bread, got.getGuid());
    assertEquals(products.get(1).guid, got.category.guid);
    assertEquals(2f, got.getQuantityAndNote().getQuantity(), 0f);

    // the list deleted here is deleted for the other device
    synced.delete();
    // The deletion must reach the server as a tombstoned List and leave no local list.
    Device.syncRuns(5);
    JSONObject after = phone.call("getchanges", new JSONObject().put("Revisions", seen.getJSONArray("Revisions")));
    assertTrue(Device.scopeOf(after, list.guid).getJSONObject("List").getBoolean("IsTombstoned"));
    assertNull(ShoppingListManager.getList(list.guid));
  }

  @Test public void anItemsProductChangedOnTheOtherDeviceIsTakenHere() throws Exception {
    Device.signedIn("anne@example.com");
    Robolectric.buildActivity(ShoppingLists.class).setup();
    List<Category> products = products(2);
    ShoppingList list = new ShoppingList("Courses", null);
    list.save();
    list.addToList(new ListItem(products.get(0)));
    Device.syncRuns(5);

    Device.Other phone = new Device.Other("anne@example.com");
    // The first item in the server's view of the list is reused as the change.
    JSONObject item = Device.scopeOf(phone.call("getchanges", new JSONObject()), list.guid).getJSONArray("ListItems").getJSONObject(0);
    // Only CategoryID is altered; Properties lists the keys the item holds before Properties
    // itself is added.
    phone.call("applychanges", new JSONObject().put("UserScopes", new JSONObject()).put("ShoppingListScopes", new JSONArray()
        .put(new JSONObject().put("ListID", list.guid.toString()).put("ListItems", new JSONArray()
            .put(item.put("CategoryID", products.get(1).guid.toString()).put("Properties", item.names()))))));

    Device.syncRuns(5);
    assertEquals(products.get(1).guid, ShoppingListManager.getList(list.guid).getListItems().get(0).category.guid);
  }

  @Test public void aLoyaltyCardsBarcodeTypeGoesUpAsItsCode() throws Exception {
    Device.signedIn("anne@example.com");
    Robolectric.buildActivity(ShoppingLists.class).setup();
    // The card's barcode type is saved as the text EAN_13 and is expected on the server as the
    // number 1. assertEquals compares it with an Integer, so a Long or a String there fails.
    App.getInstance().getAppComponent().cardDataAccess().save(new Card(null, null, "2", "Boulangerie", "EAN_13", 0, null));
    Device.syncRuns(5);

    JSONObject card = new Device.Other("anne@example.com").call("getchanges", new JSONObject())
        .getJSONObject("UserScope").getJSONArray("UserLoyaltyCards").getJSONObject(0);
    assertEquals("Boulangerie", card.getString("Name"));
    assertEquals(1, card.get("BarcodeType"));
  }

  @Test public void listImageIsUploadedAndItsAddressSynchronised() throws Exception {
    Device.signedIn("anne@example.com");
    Robolectric.buildActivity(ShoppingLists.class).setup();
    // A 60 by 40 ARGB bitmap is written as a JPEG at quality 90 into the app's files directory, to
    // serve as the list image.
    File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.jpg");
    try (FileOutputStream out = new FileOutputStream(photo)) {
      Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    ShoppingList list = new ShoppingList("Anniversaire", null);
    list.setImage(Uri.fromFile(photo).toString(), true);
    list.save();
    // imageUrl is expected to be filled in after the save. This polls for at most 10 s, 50 ms per
    // round, draining the main looper each time.
    long deadline = System.currentTimeMillis() + 10000;
    while (list.imageUrl == null && System.currentTimeMillis() < deadline) {
      Device.sleep(50);
      ShadowLooper.idleMainLooper();
    }
    assertNotNull(list.imageUrl);
    Device.syncRuns(5);

    // The server must hold the same address, and fetching it must return status 200 with a
    // non-empty body; try-with-resources closes the response.
    JSONObject scope = Device.scopeOf(new Device.Other("anne@example.com").call("getchanges", new JSONObject()), list.guid);
    assertEquals(list.imageUrl, scope.getJSONObject("List").getString("ImageUrl"));
    try (Response image = new OkHttpClient().newCall(new Request.Builder().url(list.imageUrl).build()).execute()) {
      assertEquals(200, image.code());
      assertTrue(image.body().bytes().length > 0);
    }
  }
}
