/*
 * Activity that lists pending share requests, meaning lists that others shared with this user, and
 * lets the user accept or deny each one. onCreate attaches a RequestAdapter and loads requests
 * from ShareRequestCache only once READ_CONTACTS is granted, because each row looks up the owner's
 * avatar in ContactsCache. Without that permission it asks for it, sometimes after a rationale
 * dialog whose Cancel button closes the screen. Accept and deny taps go through separate listener
 * objects back to the adapter, which changes and saves the request status and then redraws that
 * row's controls.
 */
package com.renmenex.myshopi.share.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.share.cache.ContactsCache;
import com.renmenex.myshopi.share.cache.ShareRequestCache;
import com.renmenex.myshopi.share.models.Share.ShareStatus;
import com.renmenex.myshopi.share.models.ShareRequest;
import com.renmenex.myshopi.share.models.ShareUser;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;

import java.util.ArrayList;

import logging.reporting.ErrorReporter;

public class ShareRequests extends BaseNetworkActivity {

    private ListView listView;
    private RequestAdapter adapter;
    /**
     * Filled in place by loadRequests; the adapter reads this field for both its count and its
     * rows.
     */
    private ArrayList<ShareRequest> requests = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_invitations);
        setupDefaultToolbar();

        listView = (ListView) findViewById(R.id.listView);

        adapter = new RequestAdapter();
        listView.setAdapter(adapter);

        // Requests load only when contacts can be read; without permission the list stays empty
        // until onRequestPermissionsResult calls loadRequests.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            requestContactsPermission();
        } else {
            loadRequests();
        }
    }

    private void loadRequests() {
        // Clearing first makes a reload replace the pending requests instead of appending to them.
        requests.clear();
        requests.addAll(ShareRequestCache.getPendingRequests());

        adapter.notifyDataSetChanged();
    }

    public class RequestAdapter extends BaseAdapter {
        /**
         * One accept listener and one deny listener serve every row; each finds its row through
         * the button's tag, which getView sets to the row holder.
         */
        private View.OnClickListener acceptListener = AcceptRequestClickListener.create(this);
        private View.OnClickListener denyListener = DenyRequestClickListener.create(this);

        @Override
        public int getCount() { return requests.size(); }
        public ShareRequest getRequest(int i) { return requests.get(i); }
        @Override
        public Object getItem(int i) {
            return getRequest(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, so ids cannot tell rows apart.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            final ShareRequest request = getRequest(i);
            RequestViewHolder holder;

            // A recycled row already carries its holder in its tag; a new row is inflated and its
            // child views are looked up only once.
            if(view == null) {
                view = getLayoutInflater().inflate(R.layout.share_invitation_item, null);
                holder = new RequestViewHolder();

                holder.acceptButton = (Button) view.findViewById(R.id.bt_Positive);
                holder.denyButton = (Button) view.findViewById(R.id.bt_Neutral);
                holder.messageView = (TextView)view.findViewById(R.id.textView);
                holder.contactNameView = (TextView)view.findViewById(R.id.textView_ContactName);
                holder.statusView = (TextView)view.findViewById(R.id.textView_Status);
                holder.avatarView = (ImageView)view.findViewById(R.id.imageView);
            } else {
                holder = (RequestViewHolder)view.getTag();
            }
            view.setTag(holder);

            // The holder is rebound to the current request on every call, since a recycled row may
            // have shown a different request, and the click handlers read the request from here.
            holder.request = request;
            holder.contactNameView.setText(request.ownerUserFriendlyName);
            holder.messageView.setText(getString(R.string.Has_shared_his_list_X_with_you, request.listName));

            // Refreshing the status here keeps a reused row from showing the previous request's
            // buttons or label.
            updateRequestState(holder);

            holder.acceptButton.setTag(holder);
            holder.acceptButton.setOnClickListener(acceptListener);
            holder.denyButton.setTag(holder);
            holder.denyButton.setOnClickListener(denyListener);

            // The avatar comes from the owner's contact entry when that entry has an image;
            // otherwise a placeholder drawable is set, which also replaces any image left over
            // from a recycled row.
            ShareUser contact = ContactsCache.findContact(getBaseContext(), request.ownerUserName);
            if(contact != null && contact.imageUri != null) {
                holder.avatarView.setImageURI(contact.imageUri);
            } else {
                holder.avatarView.setImageResource(R.drawable.contact_unknown);
            }

            return view;
        }
        final  void onAcceptClick(View view){
            // The button's tag is the row holder that getView set.
            RequestViewHolder holder = (RequestViewHolder)view.getTag();
            acceptRequest(holder);
        }

        void onDenyClick(View view) {
            RequestViewHolder holder = (RequestViewHolder)view.getTag();
            denyRequest(holder);
        }

        public class RequestViewHolder {
            ShareRequest request;

            TextView messageView;
            TextView contactNameView;
            TextView statusView;
            ImageView avatarView;
            Button acceptButton;
            Button denyButton;
        }
    }

    private void acceptRequest(RequestAdapter.RequestViewHolder holder) {
        // The status is changed on the request object itself and saved; updateRequestState then
        // hides both buttons and shows the accepted label on that row.
        holder.request.status = ShareStatus.Accepted;
        holder.request.save(true);
        updateRequestState(holder);
    }

    private void denyRequest(RequestAdapter.RequestViewHolder holder) {
        // Same flow as acceptRequest, but it records Denied, so the row shows the denied label in
        // its own color.
        holder.request.status = ShareStatus.Denied;
        holder.request.save(true);
        updateRequestState(holder);
    }

    private void updateRequestState(RequestAdapter.RequestViewHolder holder) {
        // Pending shows both buttons and hides the label. Any other status hides the buttons and
        // shows the label, and any status other than Accepted is shown as denied.
        if(holder.request.status == ShareStatus.Pending) {
            holder.statusView.setVisibility(View.GONE);
            holder.acceptButton.setVisibility(View.VISIBLE);
            holder.denyButton.setVisibility(View.VISIBLE);
        } else {
            if(holder.request.status == ShareStatus.Accepted) {
                holder.statusView.setText(R.string.Request_accepted);
                holder.statusView.setTextColor(getResources().getColor(R.color.ColorPrimary));
            } else {
                holder.statusView.setText(R.string.Request_denied);
                holder.statusView.setTextColor(getResources().getColor(R.color.orange));
            }

            holder.statusView.setVisibility(View.VISIBLE);
            holder.acceptButton.setVisibility(View.GONE);
            holder.denyButton.setVisibility(View.GONE);
        }
    }

    /**
     * Requested with code 1, which is the value onRequestPermissionsResult checks.
     */
    private static String[] contactsPermissions = { Manifest.permission.READ_CONTACTS };

    private void requestContactsPermission() {
        // When the system reports that a rationale should be shown, a dialog explains the request
        // first; its OK button requests the permission and its Cancel button closes the activity,
        // both through the ShareRequestsRationale listeners.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {
            ErrorReporter.log("Displaying contacts permission rationale to provide additional context.");
            AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.shoppingListContactsPermissionRationaleTitle)
                    .setMessage(R.string.shoppingListInvitesContactsPermissionRationaleDescription)
                    .setPositiveButton(R.string.ok, ShareRequestsRationaleOkListener.create(this))
                    .setNegativeButton(R.string.cancel, ShareRequestsRationaleCancelListener.create(this))
                    .create();
            dialog.show();
        } else {
            ActivityCompat.requestPermissions(this, contactsPermissions, 1);
        }
    }

    /**
     * Called by the rationale dialog's OK listener; the dialog arguments are not used.
     */
    final void requestPermissionAfterRationale(DialogInterface dialogInterface, int i) {
        ActivityCompat.requestPermissions(this, contactsPermissions, 1);
    }

    /**
     * Called by the rationale dialog's Cancel listener and finishes the activity; the dialog
     * arguments are not used.
     */
    final void closeActivity(DialogInterface dialogInterface, int i){finish();}

    @Override public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == 1) {
            ErrorReporter.log("Received response for READ_CONTACTS permission request.");

            // Only a single granted result loads the requests. An empty result, which Android
            // delivers when the request is interrupted, or a denial finishes the screen.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ErrorReporter.log("READ_CONTACTS permission has now been granted. Fetching contacts.");
                loadRequests();
            } else {
                ErrorReporter.log("READ_CONTACTS permission was NOT granted. Closing the activity");
                finish();
            }
        } else {
            // Other request codes go to the base class.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


}
