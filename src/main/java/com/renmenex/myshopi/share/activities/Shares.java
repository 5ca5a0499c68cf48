/*
 * Activity that shows the members of one shopping list, identified by the id in the
 * extraShoppingListID extra, and lets members be invited or removed. Each refresh checks
 * READ_CONTACTS and then rebuilds the shares list from ShareCache: entries with the signed-in
 * user's email are dropped, and currentUserShare, plus ownerShare for non-owners, go to the top.
 * MemberAdapter draws the rows, resolving names and avatars through ContactsCache. Its delete
 * button opens confirmation dialogs whose listeners call back into removeMember or
 * deleteShoppingList. A refresh happens on onResume, on each BadgeCounter change event delivered
 * on the main thread, and after a member is removed.
 */
package com.renmenex.myshopi.share.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.database.dao2.PersonalInfoDataAccess;
import com.renmenex.myshopi.databinding.ShareListMembersBinding;
import com.renmenex.myshopi.share.cache.ContactsCache;
import com.renmenex.myshopi.share.cache.ShareCache;
import com.renmenex.myshopi.share.models.Share;
import com.renmenex.myshopi.share.models.Share.ShareStatus;
import com.renmenex.myshopi.share.models.ShareUser;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;
import com.renmenex.myshopi.shoppinglist.managers.ShoppingListManager;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.BadgeCounter;

import java.util.ArrayList;
import java.util.UUID;

import javax.inject.Inject;

import logging.reporting.ErrorReporter;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class Shares extends BaseNetworkActivity implements View.OnClickListener {

    private ShoppingList shoppingList;

    private ShareListMembersBinding binding;
    /**
     * Placeholder entries for the signed-in user and for the list owner. The adapter recognises
     * them by identity (==), not by content, so loadMembers must insert these exact objects.
     */
    public Share currentUserShare = new Share(null,null,null,null);
    public Share ownerShare = new Share(null,null,null,null);
    private ArrayList<Share> shares = new ArrayList<>();
    /**
     * Created together with the activity; it reads shares through the enclosing instance.
     */
    private MemberAdapter adapter = new MemberAdapter();
    /**
     * Holds the change subscription so onDestroy can cancel it.
     */
    private CompositeSubscription subscriptions;
    @Inject BadgeCounter shoppingListRepository;
    @Inject PersonalInfoDataAccess preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen first, because the @Inject fields are used below for the change
        // subscription and later by loadMembers.
        App.getInstance().getAppComponent().inject(this);
        binding = DataBindingUtil.setContentView(this, R.layout.share_list_members);

        subscriptions = new CompositeSubscription();

        setupDefaultToolbar();

        // The list id comes from the launching intent; a null or malformed value makes
        // UUID.fromString throw.
        UUID listGUID = UUID.fromString(getIntent().getStringExtra("extraShoppingListID"));
        shoppingList = ShoppingListManager.getList(listGUID);

        // Only the owner's email is filled in, and the adapter looks up the owner's name and
        // avatar in ContactsCache by this email.
        ownerShare.email = shoppingList.ownerEmail;

        // The offline notice is added as a footer before setAdapter, which older ListView versions
        // require.
        if (!App.getInstance().getAppComponent().networkChecker().isOnline()) {
            binding.contactsListView.addFooterView(getLayoutInflater().inflate(R.layout.share_list_invite_members_list_item_no_internet, null));
        }

        binding.contactsListView.setAdapter(adapter);

        if (shoppingList.isOwner) {
            binding.inviteFriendButton.setOnClickListener(this);
        } else {
            binding.inviteFriendButton.setVisibility(View.GONE);
        }

        getSupportActionBar().setTitle(getString(R.string.Members_of_the_list_X, shoppingList.name));

        // Each change notification from BadgeCounter is moved to the main thread and reloads the
        // members through ShareMembersLoadListener; errors are only logged, by ErrorLogAction.
        Subscription subsc = shoppingListRepository.observeChanges()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ShareMembersLoadListener.create(this), ErrorLogAction.getInstance());
        subscriptions.add(subsc);
    }

    void onMembersChanged(Void v){ refreshContent(); }

    @Override
    protected void onResume() {
        super.onResume();
        refreshContent();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Before the screen goes away, every share still marked Denied is deleted, and the call is
        // told whether this user owns the list.
        for(Share i : shares){
            if(i.status == ShareStatus.Denied){
                i.delete(shoppingList.isOwner);
            }
        }
        super.onDestroy();
        // Unsubscribing stops further change callbacks into the destroyed activity.
        subscriptions.unsubscribe();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public void onClick(View v) {
        if(v == binding.inviteFriendButton){
            // The limit counts the entries in shares, and that count includes currentUserShare.
            // For example, an owner with 9 other members has 10 entries and gets the dialog
            // instead of Contacts.
            if (shares.size() < 10) {
                startActivity(new Intent(this, Contacts.class).putExtra("extraShoppingListID", shoppingList.guid.toString()));
            } else {
                new AlertDialog.Builder(this).setMessage(R.string.You_cant_share_with_more_than_10_people)
                .setPositiveButton(R.string.ok, null)
                .create().show();
            }
        }
    }

    @Override
    public void refreshContent() {
        super.refreshContent();
        // Members load only with contact access; otherwise the permission flow decides what is
        // shown.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED){
            requestContactsPermission();
        }else {
            loadMembers();
        }
    }

    private static String[] contactsPermissions = {Manifest.permission.READ_CONTACTS};

    private void requestContactsPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {
            ErrorReporter.log("Displaying READ_CONTACTS permission rationale to provide additional context.");
            // Child 1 of the switcher is shown behind the rationale and stays visible if the
            // rationale is cancelled; loadMembers switches back to child 0.
            binding.contactsViewSwitcher.setDisplayedChild(1);
            // The positive button requests the permission through SharesRationaleOkListener. The
            // negative one keeps the second child shown through SharesRationaleCancelListener.
            AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.shoppingListContactsPermissionRationaleTitle)
                    .setMessage(R.string.shoppingListInvitesContactsPermissionRationaleDescription)
                    .setPositiveButton(R.string.ok, SharesRationaleOkListener.create(this))
                    .setNegativeButton(R.string.cancel, SharesRationaleCancelListener.create(this))
                    .create();
            dialog.show();
        } else {
            // Request code 1 matches the check in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, contactsPermissions, 1);
        }
    }

    final void requestPermissionAfterRationale(DialogInterface dialogInterface, int i) {
        ActivityCompat.requestPermissions(this, contactsPermissions, 1);
    }

    final void onRationaleCancel(DialogInterface dialogInterface, int i){
        binding.contactsViewSwitcher.setDisplayedChild(1);
        dialogInterface.dismiss();
    }

    private void loadMembers(){
       binding.contactsViewSwitcher.setDisplayedChild(0);

        // A new list each time, so entries from the previous load cannot linger.
        shares = new ArrayList<>();
        shares.addAll(ShareCache.getSharesForList(shoppingList));

        int count = shares.size();
        // Walking backwards keeps the remaining indices valid while items are removed. Every
        // cached entry whose email equals the stored user email is dropped, so the user appears
        // only as currentUserShare.
        for(int i = count -1; i >= 0; i--){
            if(shares.get(i).email.equals(preferences.getInfoValue("email"))){
                shares.remove(shares.get(i));
            }
        }

        // The current user comes first, followed by the owner when the current user is not the owner
        if (!shoppingList.isOwner) {
            shares.add(0, ownerShare);
        }
        // For a non-owner whose cache holds [A, B], the result is [currentUserShare, ownerShare,
        // A, B]; for the owner it is [currentUserShare, A, B].
        shares.add(0, currentUserShare);
        adapter.notifyDataSetChanged();
    }

    @Override public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == 1) {
            ErrorReporter.log("Received response for READ_CONTACTS permission request.");

            // Only a single granted result loads the members; otherwise child 1 of the switcher is
            // shown and the screen stays open.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ErrorReporter.log("READ_CONTACTS permission has now been granted. Fetching shoppingList members.");
                loadMembers();
            } else {
                ErrorReporter.log("READ_CONTACTS permission was NOT granted.");
                binding.contactsViewSwitcher.setDisplayedChild(1);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * A new ShareItemClickListener carries the selected share to removeMember; Cancel just closes
     * the dialog.
     */
    public void confirmRemoveMember(final Share share) {
        AlertDialog alert = new AlertDialog.Builder(this).setMessage(getString(R.string.X_wont_access_this_list_anymore, share.email)).setPositiveButton(getResources().getString(R.string.ok), ShareItemClickListener.create(this, share)).setNegativeButton(getResources().getString(R.string.cancel), null).create();
        alert.show();
    }

    final void removeMember(Share share, DialogInterface dialog, int which){
        // Deletes the share, then refreshContent reloads the list and checks the permission again.
        share.delete(true);
        refreshContent();
    }
    private void confirmLeaveList() {
        // Shown when the current user deletes their own row; confirming leads to
        // deleteShoppingList.
        AlertDialog alert = new AlertDialog.Builder(this).setMessage(R.string.Are_you_sure_to_leave_this_list_).setPositiveButton(getResources().getString(R.string.ok), ShareDialogClickListener.create(this)).setNegativeButton(getResources().getString(R.string.cancel), null).create();
        alert.show();
    }

    final void deleteShoppingList(DialogInterface dialog, int which){
        // Leaving deletes the shopping list itself and then finishes the activity.
        shoppingList.delete(true);
        finish();
    }

    class MemberAdapter extends BaseAdapter {

        /**
         * One listener serves all rows and finds the row through the delete button's tag.
         */
        private View.OnClickListener deleteClickListener = ShareViewClickListener.create(this);

        private MemberAdapter() {}

        @Override
        public int getCount() {
            return shares.size();
        }

        public Share getShare(int i) {
            return shares.get(i);
        }

        @Override
        public Object getItem(int i) {
            return getShare(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            final Share share = getShare(i);
            MemberViewHolder holder;

            // Rows are recycled; only a new row is inflated, and its holder is stored in the tag.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.share_list_invite_members_list_item, null);

                holder = new MemberViewHolder();
                holder.nameView = (TextView) view.findViewById(R.id.textView_Name);
                holder.emailView = (TextView) view.findViewById(R.id.textView_Email);
                holder.statusView = (TextView) view.findViewById(R.id.textView_Status);
                holder.statusLayout = (LinearLayout) view.findViewById(R.id.layout_Status);
                holder.avatarView = (ImageView) view.findViewById(R.id.imageView);
                holder.deleteButton = (ImageButton) view.findViewById(R.id.bt_Delete);
                view.setTag(holder);
            } else {
                holder = (MemberViewHolder) view.getTag();
            }

            // Rebound on every call so the delete button of a recycled row refers to the share now
            // shown.
            holder.share = share;

            ShareUser contact = null;
            // The current user's row is looked up by the stored email and is always labelled with
            // the Me string. If no contact entry exists, a ShareUser is built from that email with
            // no image.
            if (share == currentUserShare) {
                contact = ContactsCache.findContact(getBaseContext(), preferences.getInfoValue("email"));
                if(contact == null){
                    contact = new ShareUser(getString(R.string.Me), preferences.getInfoValue("email"), null);
                }else{
                    contact.name = getString(R.string.Me);
                }
            } else {
                contact = ContactsCache.findContact(getBaseContext(), share.email);
            }

            // Without a contact entry, the share's email is shown as the name.
            if(contact != null) {
                holder.nameView.setText(contact.name);
            } else {
                holder.nameView.setText(share.email);
            }

            // The email line appears only when a contact with an email exists and its name is not
            // the same text as that email; when the name equals the email, the line is hidden.
            if (contact != null && contact.email != null && (contact.name == null || !contact.name.equals(contact.email))) {
                holder.emailView.setVisibility(View.VISIBLE);
                holder.emailView.setText(contact.email);
            } else {
                holder.emailView.setVisibility(View.GONE);
            }

            if(contact != null && contact.imageUri != null) {
                holder.avatarView.setImageURI(contact.imageUri);
            } else {
                holder.avatarView.setImageResource(R.drawable.contact_unknown);
            }

            // Badge order: Pending, then Denied, then the Owner label for ownerShare or for the
            // owner's own row. Any other share gets no badge, and every branch sets the visibility
            // because rows are recycled.
            if(share.status == ShareStatus.Pending){
                holder.statusView.setText(R.string.Pending);
                holder.statusView.setTextColor(Color.parseColor("#F98700"));
                holder.statusLayout.setBackgroundColor(Color.parseColor("#F98700"));
                holder.statusLayout.setVisibility(View.VISIBLE);
            }else if(share.status == ShareStatus.Denied){
                holder.statusView.setText(R.string.Denied);
                holder.statusView.setTextColor(getResources().getColor(R.color.red));
                holder.statusLayout.setBackgroundColor(getResources().getColor(R.color.red));
                holder.statusLayout.setVisibility(View.VISIBLE);
            } else if(share == ownerShare || (share == currentUserShare && shoppingList.isOwner)) {
                holder.statusView.setText(R.string.Owner);
                holder.statusView.setTextColor(getResources().getColor(R.color.grey_dark));
                holder.statusLayout.setBackgroundColor(getResources().getColor(R.color.grey_dark));
                holder.statusLayout.setVisibility(View.VISIBLE);
            }else{
                holder.statusLayout.setVisibility(View.GONE);
            }

            // The owner can remove other members; any other member can only remove themselves
            if((shoppingList.isOwner && share != currentUserShare)
                    || (!shoppingList.isOwner && share == currentUserShare)){
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.deleteButton.setTag(holder);
                holder.deleteButton.setOnClickListener(deleteClickListener);
            }else{
                // Hiding the button explicitly matters because a recycled row may have had it
                // visible.
                holder.deleteButton.setVisibility(View.GONE);
            }


            return view;
        }

        private class MemberViewHolder {
            TextView nameView;
            TextView emailView;
            TextView statusView;
            LinearLayout statusLayout;
            Share share;
            ImageView avatarView;
            ImageButton deleteButton;
        }

        void onDeleteClick(View view) {
            // The tag set in getView gives the holder. The current user's own row leads to leaving
            // the list; any other row leads to removing that member.
            Share share = ((MemberViewHolder)view.getTag()).share;
            if (share != currentUserShare) {
                confirmRemoveMember(share);
            } else {
                confirmLeaveList();
            }
        }
    }
}
