package com.renmenex.myshopi.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.renmenex.myshopi.AppTestRunner;
import com.renmenex.myshopi.shoppinglist.managers.CategoryManager;
import com.renmenex.myshopi.shoppinglist.models.ListItem;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import com.renmenex.myshopi.sync.handlers.ApplyChanges;
import com.renmenex.myshopi.sync.handlers.CanGetChanges;
import com.renmenex.myshopi.sync.handlers.GetChanges;
import com.renmenex.myshopi.sync.handlers.SyncManager;
import com.renmenex.myshopi.sync.handlers.SyncManager.SyncResult;
import com.renmenex.myshopi.sync.handlers.SyncQueue;
import com.renmenex.myshopi.utils.App;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import server.StandInServer;

/** The rules a sync run rests on: a queued local change wins, refusals keep the queue, an expired token is renewed. */
@RunWith(AppTestRunner.class)
public class SyncRulesTest {

  @Before public void serverUp() throws Exception {
    StandInServer.start(StandInServer.DEFAULT_PORT);
  }

  @After public void serverDown() throws Exception {
    // Settle before stopping the server, so a sync run still in flight can end while the server
    // still answers, and the next test starts with no run marked as running.
    Device.settle();
    StandInServer.stop();
  }

  @Test public void aQueuedLocalChangeWinsOverTheServerUntilItIsSent() throws Exception {
    App app = Device.signedIn("anne@example.com");
    ShoppingList list = new ShoppingList("Courses", null);
    list.save();
    ListItem apples = new ListItem(CategoryManager.getByGuid(UUID.fromString("e06fba5a-d345-5a70-abfc-33b811278772")));
    list.addToList(apples);
    assertEquals(SyncResult.APPLY_CHANGES_SUCCESS, ApplyChanges.applyChanges(app));
    // A successful apply empties the list's queued operation. With nothing queued, later server
    // changes are free to reach the list.
    assertNull(SyncQueue.findOperation(list.guid));

    Device.Other phone = new Device.Other("anne@example.com");
    // The phone reads the item as the server holds it, then sends back a new name and quantity 5,
    // each Properties array naming only the fields it changes.
    JSONObject item = Device.scopeOf(phone.call("getchanges", new JSONObject()), list.guid).getJSONArray("ListItems").getJSONObject(0);
    phone.call("applychanges", new JSONObject().put("ShoppingListScopes", new JSONArray().put(new JSONObject()
        .put("ListID", list.guid.toString())
        .put("List", new JSONObject().put("Properties", new JSONArray().put("Name")).put("Name", "Marché"))
        .put("ListItems", new JSONArray().put(item.put("Quantity", 5).put("Properties", new JSONArray().put("ListItemID").put("Quantity")))))));

    list.name = "Courses du soir";
    list.save();
    // Waits for the rename's database write to finish, so the change is queued before GetChanges
    // reads the queue.
    Device.waitForWrites();
    assertEquals(SyncResult.GET_CHANGES_SUCCESS, GetChanges.getChanges(app));
    assertEquals("Courses du soir", list.name);
    // While the list's change is queued, the phone's quantity 5 is not taken either: the item
    // keeps its local quantity of 0.
    assertEquals(0f, apples.getQuantityAndNote().getQuantity(), 0f);

    assertEquals(SyncResult.APPLY_CHANGES_SUCCESS, ApplyChanges.applyChanges(app));
    assertEquals(SyncResult.CAN_GET_CHANGE_SUCCESS, CanGetChanges.canGetChanges(app));
    assertEquals(SyncResult.GET_CHANGES_SUCCESS, GetChanges.getChanges(app));
    assertEquals("Courses du soir", list.name);
    // Once sent, the local name is what the phone reads back from the server.
    assertEquals("Courses du soir", Device.scopeOf(phone.call("getchanges", new JSONObject()), list.guid)
        .getJSONObject("List").getString("Name"));
  }

  @Test public void refusedCallsKeepTheQueueAndAnExpiredTokenIsRenewed() throws Exception {
    App app = Device.signedIn("anne@example.com");
    ShoppingList list = new ShoppingList("Courses", null);
    list.save();
    assertEquals(SyncResult.APPLY_CHANGES_SUCCESS, ApplyChanges.applyChanges(app));

    // the server no longer knows the app's session: refused once, renewed by a device login, and the call goes through
    Device.sessionEndedOnServer();
    list.name = "Marché";
    list.save();
    // sessionEndedOnServer leaves the local token 30 minutes from expiry, so the app does not
    // renew it ahead of time. The server's refusal alone must set off the renewal.
    assertEquals(SyncResult.APPLY_CHANGES_SUCCESS, ApplyChanges.applyChanges(app));
    // Checked from a fresh device login, so the rename is read as the server stored it.
    assertEquals("Marché", Device.scopeOf(new Device.Other("anne@example.com").call("getchanges", new JSONObject()), list.guid)
        .getJSONObject("List").getString("Name"));

    // a SyncID the server never gave can't get changes
    SyncManager.lastError = UUID.randomUUID().toString();
    assertEquals(SyncResult.CAN_GET_CHANGE_FAILED, CanGetChanges.canGetChanges(app));

    // signed out: no token, the server refuses, the change stays queued
    app.getAppComponent().personalInfoDataAccess().saveInfo("deviceToken", "");
    list.name = "Drive";
    list.save();
    assertEquals(SyncResult.APPLY_CHANGES_FAILED, ApplyChanges.applyChanges(app));
    assertEquals(SyncResult.GET_CHANGES_FAILED, GetChanges.getChanges(app));
    assertNotNull(SyncQueue.findOperation(list.guid));
  }
}
