package com.renmenex.myshopi.share.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.database.dao2.PersonalInfoDataAccess;
import com.renmenex.myshopi.databinding.ShareListInviteMembersBinding;
import com.renmenex.myshopi.helpers.KeyboardHelper;
import com.renmenex.myshopi.share.cache.ContactsCache;
import com.renmenex.myshopi.share.models.Share;
import com.renmenex.myshopi.share.models.ShareUser;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;
import com.renmenex.myshopi.shoppinglist.managers.ShoppingListManager;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.StringUtils;

import logging.reporting.ErrorReporter;

import java.util.ArrayList;
import java.util.UUID;

import javax.inject.Inject;

public class Contacts extends BaseNetworkActivity implements TextWatcher, TextView.OnEditorActionListener {

    // UI
    private ShareListInviteMembersBinding binding;

    // Contact lists
    ArrayList<ShareUser> contacts = new ArrayList<>();
    ArrayList<ShareUser> filteredContacts = new ArrayList<>();

    // Shopping list we want to share
    ShoppingList shoppingList;

    // Specific permissions required by this activity
    private static String[] contactsPermissions = {Manifest.permission.READ_CONTACTS};

    // Analytics
    @Inject
    EventTracker analytics;

    // Preferences
    @Inject
    PersonalInfoDataAccess userPrefs;


    //region Activity lifecycle


    /**
     * Display the contact list
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.share_list_invite_members);

        // Injection has to come before loadContacts, which reads userPrefs.
        App.getInstance().getAppComponent().inject(this);
        setupDefaultToolbar();

        // Retrieve shopping list we want to share
        shoppingList = ShoppingListManager.getList(UUID.fromString(getIntent().getStringExtra("extraShoppingListID")));
        getSupportActionBar().setTitle(getString(R.string.Share_the_list_X, shoppingList.name));

        // Hook events
        binding.inviteEditText.addTextChangedListener(this);
        binding.inviteEditText.setOnEditorActionListener(this);

        // Hide request view
        binding.shareRequestLayout.setVisibility(View.GONE);

        // Read all contacts if permission was granted...
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            requestContactsPermission();
        } else {
            loadContacts();
        }
    }


    //endregion

    //region Helper methods

    //region READ_CONTACTS permission ----------------------------------------------------------------------------------

    /**
     * Requests the READ_CONTACTS permission, first displaying a rationale dialog if necessary.
     */
    private void requestContactsPermission() {
        // Contact shopping list sharing requires the READ_CONTACTS permission. If a rationale
        // should be shown, display a dialog explaining why the permission is required, which
        // then retries the permission request.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {
            ErrorReporter.info("Displaying contacts permission rationale to provide additional context.");

            // Display a dialog with rationale
            new AlertDialog.Builder(this)
                    .setTitle(R.string.shoppingListContactsPermissionRationaleTitle)
                    .setMessage(R.string.shoppingListSharingContactsPermissionRationaleDescription)
                    .setPositiveButton(R.string.ok, this::requestPermission)
                    .setNegativeButton(R.string.cancel, this::showEmailHint)
                    .create()
                    .show();
        } else {
            // Simply request the permission
            ActivityCompat.requestPermissions(this, contactsPermissions, 1);
        }
    }

    /**
     * Signature matches DialogInterface.OnClickListener so it can be passed as a method reference.
     */
    final void requestPermission(DialogInterface dialog, int deprecatedWhichButton) {
        ActivityCompat.requestPermissions(this, contactsPermissions, 1);
    }

    final void showEmailHint(DialogInterface dialog, int deprecatedWhichButton) {
        binding.inviteEditText.setHint(R.string.shoppingListShareEnterEmail);
    }


    //endregion

    //region Permission callbacks

    private void loadContacts() {
        // Empty hint can now display a nice little hint
        binding.inviteEditText.setHint(R.string.Name_or_email_of_a_friend);

        // Retrieve list of all contacts
        contacts = ContactsCache.getContacts(getBaseContext());

        // Filter logged-in user out of contact list
        for (int i = contacts.size()-1; i>=0; i--) {
            if (contacts.get(i).email.equals(userPrefs.getInfoValue("email"))) {
                contacts.remove(i);
            }
        }

        // Pre-populate filtered list with all contacts
        filteredContacts.addAll(contacts);

        // Finally, display contact list
        binding.membersListView.setAdapter(new ContactsAdapter());
    }


    /**
     * Receive permission request response
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == 1) {
            ErrorReporter.info("Received response for READ_CONTACTS permission request.");

            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ErrorReporter.info("READ_CONTACTS permission has now been granted. Fetching contacts.");

                loadContacts();
            } else {
                ErrorReporter.info("READ_CONTACTS permission was NOT granted.");

                // Make sure we can notify the user that he can enter an e-mail address manually
                binding.inviteEditText.setHint(R.string.shoppingListShareEnterEmail);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    //endregion


    private boolean matchesQuery(String query, ShareUser contact)
    {
        String normalizedData = StringUtils.normalize(contact.name + contact.email);
        String normalizedQuery = StringUtils.normalize(query);

        return normalizedData.toLowerCase().contains(normalizedQuery.toLowerCase());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    /**
     * On query change, only display contacts that match the query, or display
     * the query as an e-mail address.
     */
    @Override
    public void afterTextChanged(Editable s) {
        filteredContacts.clear();

        // Add all filtered contacts
        String query = s.toString();
        for (ShareUser contact : contacts) {
            // An empty query shows every contact.
            if (query.length() == 0 || matchesQuery(query, contact)) {
                filteredContacts.add(contact);
            }
        }

        // Add query as an e-mail address itself
        if (s.length() > 0 && s.toString().contains("@") && !filteredContacts.contains(new ShareUser(null, query, null))) {
            filteredContacts.add(0, new ShareUser(query, query, null));
        }

        ContactsAdapter adapter = (ContactsAdapter)binding.membersListView.getAdapter();

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            binding.membersListView.setAdapter(new ContactsAdapter());
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    /**
     * Toolbar navigation
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Finish activity
            finish();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Manage keyboard return field
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // On press Enter key
        if (filteredContacts.size() == 1 && StringUtils.isValidEmail(filteredContacts.get(0).email)) {
            onContactSelected(filteredContacts.get(0));
        }

        return false;
    }


    /**
     * When we select a contact, a dialog displays asking whether to share the shopping list.
     * If the user clicks "Yes", we create the request and show a confirmation.
     */
    private void onContactSelected(ShareUser contact) {
        // Hide keyboard
        KeyboardHelper.hideKeyboard(getBaseContext(), binding.inviteEditText);

        // You cannot share a list with yourself...
        if (contact.email.equalsIgnoreCase(userPrefs.getInfoValue("email"))) {
            Snackbar.make(binding.rootCoordinator, R.string.You_cant_share_a_list_with_yourself, Snackbar.LENGTH_SHORT).show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.Share_the_list_X_with_Y, shoppingList.name, contact.name))
                    .setPositiveButton(android.R.string.yes, (dialog, which) -> inviteContact(contact, dialog, which))
                    .setNegativeButton(android.R.string.no, Contacts::onDialogDismissed)
                    .setIcon(android.R.drawable.ic_dialog_alert);
            builder.show();
        }
    }

    final void inviteContact(ShareUser contact, DialogInterface dialog, int which) {
        // Create share object
        Share share = new Share(UUID.randomUUID(), shoppingList.guid, contact.email, Share.ShareStatus.Pending);
        share.save(true);

        // Track analytics event
        analytics.trackEvent("Synchro", "ShareRequest", "Sent");

        // The confirmation layout, hidden in onCreate, now covers the list; its button only closes
        // the activity.
        binding.shareRequestLayout.setVisibility(View.VISIBLE);
        binding.titleText.setText(getString(R.string.Your_request_has_been_sent_to_X, contact.name));

        // Close activity when user clicks OK
        binding.shareRequestButton.setOnClickListener(this::onCancel);
    }

    private void onCancel(View view) {
        finish();
    }

    /**
     * Do nothing on dismiss.
     */
    static void onDialogDismissed(DialogInterface dialog, int which) { }

    //endregion

    //region Contact list adapter

    class ContactsAdapter extends BaseAdapter {
        /**
         * One listener serves every row; the row's tag holder tells it which contact was tapped.
         */
        private View.OnClickListener clickListener = this::onContactClicked;

        @Override
        public int getCount() {
            return filteredContacts.size();
        }

        public ShareUser getContact(int position) { return filteredContacts.get(position); }

        @Override
        public Object getItem(int position) { return getContact(position); }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Display list of contacts
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ShareUser contact = getContact(position);

            ViewHolder holder;

            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.contacts_list_item, null);
                holder = new ViewHolder();
                holder.nameView = (TextView)convertView.findViewById(R.id.textView_Name);
                holder.emailView = (TextView)convertView.findViewById(R.id.textView_Email);
                holder.avatarView = (ImageView)convertView.findViewById(R.id.imageView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Specify the contact record we use for this list item
            holder.contact = contact;

            // Set name (or e-mail address, if the user manually entered one)
            holder.nameView.setText(contact.name);

            // Name equal to address marks the entry typed into the search field, so the second
            // line shows a hint instead of repeating the address.
            if (contact.email.equals(contact.name)) {
                if (StringUtils.isValidEmail(contact.email)) {
                    holder.emailView.setText(R.string.Tap_to_share_your_list);
                } else {
                    holder.emailView.setText(R.string.This_email_is_not_valid);
                }
            } else {
                holder.emailView.setText(contact.email);
            }


            // Set contact picture, if the user has defined one
            if (contact.imageUri != null) {
                holder.avatarView.setImageURI(contact.imageUri);
            } else {
                holder.avatarView.setImageResource(R.drawable.contact_unknown);
            }

            // If the contact e-mail is a valid address (even if entered manually), bind tapping on a
            // contact to sharing.
            if (StringUtils.isValidEmail(contact.email)) {
                convertView.setOnClickListener(clickListener);
            } else {
                // Cleared explicitly so a recycled row does not keep the listener from a valid
                // contact.
                convertView.setOnClickListener(null);
            }

            return convertView;
        }

        private void onContactClicked(View view) {
            ViewHolder holder = (ViewHolder)view.getTag();

            onContactSelected(holder.contact);
        }

        private class ViewHolder {
            ShareUser contact;
            TextView nameView;
            TextView emailView;
            ImageView avatarView;
        }
    }


    //endregion

}
