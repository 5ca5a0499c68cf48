/*
 * Tests of list sharing from the owner's side. As anne, the test invites bob from the contacts
 * screen and syncs. The test then plays bob through a second device object, reading the invitation
 * from the server and accepting it. After another sync, it checks the members screen, ends the
 * share, and verifies that bob's side marks both the list and the invitation as tombstoned. A
 * second test shows that a contact without a name still gets a row.
 */
package com.renmenex.myshopi.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.AppTestRunner;
import com.renmenex.myshopi.share.activities.Contacts;
import com.renmenex.myshopi.share.activities.Shares;
import com.renmenex.myshopi.share.cache.ShareCache;
import com.renmenex.myshopi.share.models.Share;
import com.renmenex.myshopi.shoppinglist.activities.ShoppingLists;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import com.renmenex.myshopi.sync.Device;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import server.StandInServer;

/** The owner invites a member from the contacts screen, sees the answer among the members, then ends the share. */
@RunWith(AppTestRunner.class)
public class SharesTest {

  @Before public void serverUp() throws Exception {
    StandInServer.start(StandInServer.DEFAULT_PORT);
  }

  @After public void serverDown() throws Exception {
    Device.settle();
    StandInServer.stop();
  }

  @Test public void ownerInvitesAContactWhoAcceptsThenRemovesHim() throws Exception {
    // The app is signed in as anne before the home screen and the list are created.
    Device.signedIn("anne@example.com");
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
    AddressBook.install();
    Robolectric.buildActivity(ShoppingLists.class).setup();
    ShoppingList list = new ShoppingList("Courses", null);
    list.save();

    // The contacts screen is given the list through its "extraShoppingListID" extra.
    Intent forList = new Intent(RuntimeEnvironment.getApplication(), Contacts.class).putExtra("extraShoppingListID", list.guid.toString());
    Contacts contacts = Robolectric.buildActivity(Contacts.class, forList).setup().get();
    // Both address-book rows are listed.
    assertEquals(2, ((ListView) contacts.findViewById(R.id.listView)).getAdapter().getCount());
    EditText invite = (EditText) contacts.findViewById(R.id.editText);
    invite.setText("bob@example.com");
    // Pressing Done on the keyboard sends the typed address, and a confirmation dialog appears.
    invite.onEditorAction(EditorInfo.IME_ACTION_DONE);
    AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
    confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals(View.VISIBLE, contacts.findViewById(R.id.linearLayout_ShareRequestSent).getVisibility());
    // The sent message names the contact, "Bob Martin", rather than the typed address.
    assertEquals(contacts.getString(R.string.Your_request_has_been_sent_to_X, "Bob Martin"),
        ((TextView) contacts.findViewById(R.id.textView)).getText().toString());
    // The share is in the local cache before any sync runs.
    Share share = ShareCache.getSharesForList(list).get(0);
    assertEquals("bob@example.com", share.email);
    Device.syncRuns(5);

    // bob's devices get the invitation and he accepts it
    Device.Other bob = new Device.Other("bob@example.com");
    // Bob's copy of the invitation is the first entry of UserShareRequests in his user scope, with
    // status 1.
    JSONObject invitation = bob.call("getchanges", new JSONObject()).getJSONObject("UserScope")
        .getJSONArray("UserShareRequests").getJSONObject(0);
    assertEquals("Courses", invitation.getString("ListName"));
    assertEquals("anne@example.com", invitation.getString("OwnerUserName"));
    assertEquals(1, invitation.getInt("ShareStatus"));
    // Bob accepts by sending the same request back with status 2. Properties names the fields
    // changed, ShareTokenID and ShareStatus.
    bob.call("applychanges", new JSONObject().put("UserScopes", new JSONObject().put("UserShareRequests", new JSONArray()
        .put(invitation.put("ShareStatus", 2).put("Properties", new JSONArray().put("ShareTokenID").put("ShareStatus"))))));
    // Once the request is accepted, the list's scope appears in bob's changes.
    assertEquals(list.guid.toString(), bob.call("getchanges", new JSONObject()).getJSONArray("ShoppingListScopes").getJSONObject(0).getString("ListID"));

    Device.syncRuns(5);
    // After the next sync, anne's cache sees the share as Accepted.
    assertEquals(Share.ShareStatus.Accepted, ShareCache.getShare(share.shareId).status);
    // The same intent, with its list extra, is pointed at the members screen.
    Shares members = Robolectric.buildActivity(Shares.class, forList.setClass(RuntimeEnvironment.getApplication(), Shares.class)).setup().get();
    ListView memberList = (ListView) members.findViewById(R.id.contacts_list);
    // There are two rows: anne first, as owner, then bob.
    assertEquals(2, memberList.getAdapter().getCount());
    View me = memberList.getAdapter().getView(0, null, memberList);
    assertEquals(members.getString(R.string.Me), ((TextView) me.findViewById(R.id.textView_Name)).getText().toString());
    assertEquals(members.getString(R.string.Owner), ((TextView) me.findViewById(R.id.textView_Status)).getText().toString());
    View bobRow = memberList.getAdapter().getView(1, null, memberList);
    assertEquals("Bob Martin", ((TextView) bobRow.findViewById(R.id.textView_Name)).getText().toString());
    // Bob's status area is hidden now that he has accepted.
    assertEquals(View.GONE, bobRow.findViewById(R.id.layout_Status).getVisibility());

    // the owner ends the share: bob loses the list
    bobRow.findViewById(R.id.bt_Delete).performClick();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // The share is ended locally at once; the next sync then carries the change to the server.
    ShadowLooper.idleMainLooper();
    assertEquals(0, ShareCache.getSharesForList(list).size());
    Device.syncRuns(5);
    JSONObject after = bob.call("getchanges", new JSONObject());
    // For bob, the list scope and the invitation are both tombstoned.
    assertTrue(Device.scopeOf(after, list.guid).getJSONObject("List").getBoolean("IsTombstoned"));
    assertTrue(after.getJSONObject("UserScope").getJSONArray("UserShareRequests").getJSONObject(0).getBoolean("IsTombstoned"));
  }

  @Test public void aContactWithoutANameIsListedAndItsRowDraws() throws Exception {
    Device.signedIn("anne@example.com");
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
    // The second contact has a null name and only an e-mail address.
    AddressBook.install(new String[] {"Bob Martin", "bob@example.com"}, new String[] {null, "dan@example.com"});
    Robolectric.buildActivity(ShoppingLists.class).setup();
    ShoppingList list = new ShoppingList("Courses", null);
    list.save();

    Intent forList = new Intent(RuntimeEnvironment.getApplication(), Contacts.class).putExtra("extraShoppingListID", list.guid.toString());
    Contacts contacts = Robolectric.buildActivity(Contacts.class, forList).setup().get();
    ListView listView = (ListView) contacts.findViewById(R.id.listView);
    assertEquals(2, listView.getAdapter().getCount());
    // The unnamed contact's row draws and shows its e-mail address.
    View dan = listView.getAdapter().getView(1, null, listView);
    assertEquals("dan@example.com", ((TextView) dan.findViewById(R.id.textView_Email)).getText().toString());
  }
}
