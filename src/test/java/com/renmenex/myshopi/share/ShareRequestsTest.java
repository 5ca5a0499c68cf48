/*
 * An end-to-end test of an incoming share. The server is seeded as carol with a list that has a
 * share for anne, status 1. The test then signs in as anne, syncs, and opens the invitations
 * screen from the menu. After the invitation is accepted on its row, sync runs again, and the test
 * checks both carol's view on the server (status 2) and the list that anne now holds as a
 * non-owner.
 */
package com.renmenex.myshopi.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.AppTestRunner;
import com.renmenex.myshopi.share.activities.ShareRequests;
import com.renmenex.myshopi.shoppinglist.activities.ShoppingLists;
import com.renmenex.myshopi.shoppinglist.managers.ShoppingListManager;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import com.renmenex.myshopi.sync.Device;
import com.renmenex.myshopi.sync.handlers.SyncManager;
import java.util.UUID;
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

/** A list shared by another account: its invitation, answered on the invitations screen. */
@RunWith(AppTestRunner.class)
public class ShareRequestsTest {

  @Before public void serverUp() throws Exception {
    StandInServer.start(StandInServer.DEFAULT_PORT);
  }

  @After public void serverDown() throws Exception {
    // Device.settle() is called before the server stops.
    Device.settle();
    StandInServer.stop();
  }

  @Test public void invitationReachesTheInvitedAccountWhoAcceptsIt() throws Exception {
    // Random ids keep each run's list and share separate on the server.
    UUID listId = UUID.randomUUID();
    UUID shareId = UUID.randomUUID();
    Device.Other carol = new Device.Other("carol@example.com");
    // The share's Properties array names the fields this change sets.
    carol.call("applychanges", Device.listScope(listId, "Anniversaire", "f5d6342a-5add-5860-89a1-bf370d9168de",
        new JSONObject().put("Properties", new JSONArray().put("ListShareID").put("IsTombstoned").put("Email").put("ShareStatus"))
            .put("ListShareID", shareId.toString()).put("IsTombstoned", false).put("Email", "anne@example.com").put("ShareStatus", 1)));

    Device.signedIn("anne@example.com");
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
    AddressBook.install();
    ShoppingLists home = Robolectric.buildActivity(ShoppingLists.class).setup().get();
    // Sync starts from the home screen, with anne signed in and the address book installed.
    SyncManager.start(home);
    Device.syncRuns(0);

    home.invalidateOptionsMenu();
    ShadowLooper.idleMainLooper();
    // The menu item for pending invitations only shows once the invitation has arrived.
    assertTrue(((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.pending_invites).isVisible());
    shadowOf(home).clickMenuItem(R.id.pending_invites);
    Intent toInvitations = shadowOf(home).getNextStartedActivity();
    assertEquals(ShareRequests.class.getName(), toInvitations.getComponent().getClassName());
    ShareRequests screen = Robolectric.buildActivity(ShareRequests.class, toInvitations).setup().get();
    ListView requests = (ListView) screen.findViewById(R.id.listView);
    // There is exactly one request: carol's.
    assertEquals(1, requests.getAdapter().getCount());
    View row = requests.getAdapter().getView(0, null, requests);
    assertEquals("carol", ((TextView) row.findViewById(R.id.textView_ContactName)).getText().toString());
    assertTrue(((TextView) row.findViewById(R.id.textView)).getText().toString().contains("Anniversaire"));
    // Accepting hides the button and shows the accepted status on the same row.
    row.findViewById(R.id.bt_Positive).performClick();
    assertEquals(View.GONE, row.findViewById(R.id.bt_Positive).getVisibility());
    assertEquals(screen.getString(R.string.Request_accepted), ((TextView) row.findViewById(R.id.textView_Status)).getText().toString());
    Device.syncRuns(5);
    // A further round of sync runs when the shared list has not arrived yet.
    if (ShoppingListManager.getList(listId) == null) {
      Device.syncRuns(5);
    }

    JSONObject owner = Device.scopeOf(carol.call("getchanges", new JSONObject()), listId);
    // On the owner's side, the share now reads status 2, up from the 1 it was created with.
    assertEquals(2, owner.getJSONArray("ListShares").getJSONObject(0).getInt("ShareStatus"));
    ShoppingList shared = ShoppingListManager.getList(listId);
    assertNotNull(shared);
    assertEquals("Anniversaire", shared.name);
    // The list that arrived belongs to carol, so anne is not its owner.
    assertFalse(shared.isOwner);
    assertEquals("carol@example.com", shared.ownerEmail);
    assertEquals(1, shared.getListItems().size());
  }
}
