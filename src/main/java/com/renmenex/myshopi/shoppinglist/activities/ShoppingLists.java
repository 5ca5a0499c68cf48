/*
 * Home screen that shows the user's shopping lists as a grid and switches to a drag-sort edit list
 * for reordering, editing and deleting them. Both adapters read the one `lists` field.
 * refreshLists rebuilds that field from ShoppingListManager in sorted order, and repository
 * events, resume and deep links all lead into that rebuild. In edit mode, moveList and
 * deleteListAt change `lists` directly, and leaving edit mode saves each list's index as its
 * position. Tapping a row opens the list through the inherited current list and category, while
 * the menu, promo banner and share button start other screens.
 */
package com.renmenex.myshopi.shoppinglist.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.cashbacks.activities.CashbacksActivity;
import com.renmenex.myshopi.cashbacks.cache.CashbackCache;
import com.renmenex.myshopi.common.activities.BaseMenuActivity;
import com.renmenex.myshopi.databinding.ShoppingListsBinding;
import com.renmenex.myshopi.deeplinking.LaunchIntent;
import com.renmenex.myshopi.helpers.AdConfig;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.share.activities.Contacts;
import com.renmenex.myshopi.share.activities.ShareRequests;
import com.renmenex.myshopi.share.activities.Shares;
import com.renmenex.myshopi.share.cache.ShareCache;
import com.renmenex.myshopi.share.cache.ShareRequestCache;
import com.renmenex.myshopi.shoppinglist.intents.TabFragmentsIntent;
import com.renmenex.myshopi.shoppinglist.managers.CategoryManager;
import com.renmenex.myshopi.shoppinglist.managers.ShoppingListManager;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import com.renmenex.myshopi.shoppinglist.settings.Help;
import com.renmenex.myshopi.shoppinglist.settings.Prices;
import com.renmenex.myshopi.shoppinglist.settings.Scanner;
import com.renmenex.myshopi.shoppinglist.settings.ShelvesDisplayed;
import com.renmenex.myshopi.shoppinglist.settings.VoiceRecognition;
import com.renmenex.myshopi.shoppinglist.support.ImageLoader;
import com.renmenex.myshopi.shoppinglist.support.ThreadHelper;
import com.renmenex.myshopi.sync.activities.Tutorial;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.BadgeCounter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.mobeta.android.dslv.DragSortListView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.UUID;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class ShoppingLists extends BaseMenuActivity<ShoppingListsBinding> implements View.OnClickListener {
    /**
     * Static, so it can be set before this screen resumes. onResume clears it and then opens the
     * list-creation screen once.
     */
    public static boolean createListPending = false;

    /**
     * Static badge count from the last update, kept across activity instances so the bounce plays
     * only when the count really changes.
     */
    private static int lastInviteCount = 0;

    /**
     * Used only after the inject call in onCreate has run. onResume reads its pending count for
     * the badge.
     */
    CashbackCache cashbackManager;

    AppPreferences sessionTracker;
    /**
     * Source of the load, update, delete and pending-count streams that onCreate subscribes to.
     */
    BadgeCounter listRepository;
    /**
     * Holds all four stream subscriptions so onDestroy can cancel them together.
     */
    private CompositeSubscription subscriptions;

    /**
     * True while the drag-sort list replaces the grid. It decides which adapter refreshLists
     * notifies and which menu items show.
     */
    public boolean editMode = false;
    private AdView adView;
    private ShoppingListAdapter listAdapter;
    private EditModeAdapter editAdapter;

    /**
     * Shared backing list for both adapters. A reload replaces it rather than clearing it, and the
     * adapters always read it through the outer field, so they see the current instance.
     */
    private ArrayList<ShoppingList> lists = new ArrayList<ShoppingList>();
    /**
     * Drag-sort callbacks: a drop moves the list within `lists`, and a remove deletes the list at
     * that row.
     */
    private DragSortListView.DropListener dropListener = (from, to) -> moveList(from, to);
    private DragSortListView.RemoveListener removeListener = which -> deleteListAt(which);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come first, because sessionTracker and listRepository are used further
        // down in this method.
        App.getInstance().getAppComponent().inject(this);

        subscriptions = new CompositeSubscription();

        // The promo banner stays visible and clickable only when the feature is on and a promo may
        // be shown. Every other case hides it.
        if (!session.isFeatureOff()){
            if (! session.canShowPromo())
                contentBinding.promoLayout.setVisibility(View.GONE);
            else
                contentBinding.promoLayout.setOnClickListener(this);
        }
        else{
            contentBinding.promoLayout.setVisibility(View.GONE);
        }

        listAdapter = new ShoppingListAdapter();
        contentBinding.shoppingListsGridView.setAdapter(listAdapter);
        registerForContextMenu(contentBinding.shoppingListsGridView);

        contentBinding.editModeListView.setDropListener(dropListener);
        contentBinding.editModeListView.setRemoveListener(removeListener);
        editAdapter = new EditModeAdapter();
        contentBinding.editModeListView.setAdapter(editAdapter);

        // Stores the current time in milliseconds as the last use of the shopping lists screen.
        sessionTracker.setShoppinglistUsedLastTime(Calendar.getInstance().getTimeInMillis());


        addBannerAd();
        App.getInstance().getAppComponent().eventTracker().trackEvent("ShoppingList", "Start");




        // Each stream is observed on the main thread because the handlers touch views. Errors are
        // only printed, and all three list events end in refreshContent.
        Subscription s1 = listRepository.listsLoaded().observeOn(AndroidSchedulers.mainThread()).subscribe(aVoid -> onListsLoaded(aVoid), Throwable::printStackTrace);
        Subscription s2 = listRepository.listsUpdated().observeOn(AndroidSchedulers.mainThread()).subscribe(aVoid -> onListsUpdated(aVoid), Throwable::printStackTrace);
        Subscription s3 = listRepository.listsDeleted().observeOn(AndroidSchedulers.mainThread()).subscribe(aVoid -> onListsDeleted(aVoid), Throwable::printStackTrace);
        Subscription s4 = listRepository.pendingCountChanged().observeOn(AndroidSchedulers.mainThread()).subscribe(count -> updateInviteBadge(count), Throwable::printStackTrace);

        subscriptions.addAll(s1, s2, s3, s4);
    }

    private void onListsLoaded(Void aVoid) {
        this.refreshContent();
    }

    private void onListsUpdated(Void aVoid) {
        this.refreshContent();
    }

    private void onListsDeleted(Void aVoid) {
        this.refreshContent();
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getSupportActionBar().setTitle(getString(R.string.myLists));

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.shopping_lists;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the inherited current list so nothing stays selected when this screen comes back.
        // A deep link below may set it again.
        currentShoppingList = null;
        // Passing true reloads even in edit mode, so the edit list shows the stored order after a
        // return from another screen.
        this.refreshLists(true);

        // A pending create request takes the place of the badge refresh for this resume.
        if (createListPending) {
            createListPending = false;
            startActivity(new Intent(this.getBaseContext(), Create_List.class));
        } else if(contentBinding.promoLayout != null) {
            updateInviteBadge(cashbackManager.countPending());
        }

        LaunchIntent launchIntent = new LaunchIntent(getIntent());
        // A deep link targeting the tabs opens the list named by its guid. Any other target starts
        // only when cashback is enabled. A malformed guid opens no list.
        if (launchIntent.hasDeepLinkIntent()){
            if (launchIntent.isTabFragmentsTarget()){
                TabFragmentsIntent activityIntent = new TabFragmentsIntent(launchIntent.getDeepLinkIntent());
                if (activityIntent.hasShoppingListId()){
                    try {
                        currentShoppingList = ShoppingListManager.getList(UUID.fromString(activityIntent.getShoppingListId()));
                    } catch (IllegalArgumentException e) {
                        currentShoppingList = null;
                    }
                    if (currentShoppingList != null) {
                        openList(currentShoppingList);
                        activityIntent.setShoppingListId(null);
                        launchIntent.setDeepLinkIntent(activityIntent);
                        setIntent(launchIntent);
                    }
                }
            }
            else {
                if (session.canShowPromo()){
                    startActivity(launchIntent.getDeepLinkIntent());
                }
            }
            // Clearing the deep link and storing the intent back keeps a later resume from
            // handling the same link again.
            launchIntent.setDeepLinkIntent(null);
            setIntent(launchIntent);
        }
    }

    @Override
    public void onDestroy() {
        // The ad view exists only when addBannerAd got past its check, hence the null test.
        if (adView != null)
            adView.destroy();
        super.onDestroy();
        // Cancels the repository subscriptions, so later events no longer reach refreshContent.
        subscriptions.unsubscribe();
    }

    /**
     * @see android.app.Activity#onNewIntent(android.content.Intent)
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent lets the next onResume read its deep link through getIntent.
        setIntent(intent);
    }

    @Override
    public void onBackPressed() {

        // In edit mode, back first leaves edit mode, which also saves the new order. Only a later
        // press leaves the screen.
        if (editMode) {
            this.toggleEditMode();
        } else {

            if (session.isLandingPageAvailable()) {
                super.onBackPressed();
            } else {
                // Without a landing page, the ThreadHelper executor is shut down and the activity
                // finishes instead of running the default back handling.
                ThreadHelper.shutdownExecutor();
                finish();
            }
        }
    }


    @Override
    public void onClick(View view) {
        if (view == contentBinding.promoLayout) {
            startActivity(new Intent(this, CashbacksActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }


    @Override
    public void refreshContent() {
        super.refreshContent();
        this.refreshLists(false);
    }

    /**
     * reloadAll forces a rebuild. Otherwise a rebuild happens only outside edit mode, so
     * repository events during editing never overwrite the order being dragged. In edit mode
     * without reloadAll, only the edit list is redrawn.
     */
    private void refreshLists(boolean reloadAll) {
        if (reloadAll || !editMode) {
            this.lists = new ArrayList<>();
            this.lists.addAll(ShoppingListManager.getLists());
            // Collections.sort uses ShoppingList's own compareTo order.
            Collections.sort(lists);

            if (!editMode)
                listAdapter.notifyDataSetChanged();
            else
                editAdapter.notifyDataSetChanged();

            updateNoListsPlaceholder();


        }
        else {
            editAdapter.notifyDataSetChanged();
        }

        // Menu items depend on editMode and on pending invites, so the menu is prepared again
        // after every refresh.
        supportInvalidateOptionsMenu();
    }

    /**
     * An empty list hides both list views and shows the placeholder. With lists present outside
     * edit mode, the grid comes back. In edit mode, visibility is left to toggleEditMode.
     */
    private void updateNoListsPlaceholder() {
        if (lists.size() == 0) {
            contentBinding.noListsLayout.setVisibility(View.VISIBLE);
            contentBinding.shoppingListsGridView.setVisibility(View.GONE);
            contentBinding.editModeListView.setVisibility(View.GONE);

        }
        else if (! editMode){
            contentBinding.noListsLayout.setVisibility(View.GONE);
            contentBinding.shoppingListsGridView.setVisibility(View.VISIBLE);
        }
        
    }

    /**
     * Owners get a delete confirmation and everyone else a leave confirmation. Cancel only
     * dismisses the dialog.
     */
    private void showListDialog(final ShoppingList list) {
        if (list.isOwner) {
            new AlertDialog.Builder(this)
                    .setTitle(list.name)
                    .setMessage(getResources().getString(R.string.thisListWillBeDeleted))
                    .setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> onDeleteConfirmed(list, dialog, which))
                    .setNegativeButton(getResources().getString(R.string.cancel), null).create().show();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle(list.name)
                    .setMessage(R.string.Are_you_sure_to_leave_this_list_)
                    .setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> onLeaveListConfirmed(list, dialog, which))
                    .setNegativeButton(getResources().getString(R.string.cancel), null).create().show();
        }
    }

    /**
     * removeItem hands the row to the drag-sort list, whose remove listener here is deleteListAt,
     * so the model deletion happens there. This method also reports the removal through the app
     * callbacks.
     */
    final void onDeleteConfirmed(ShoppingList list, DialogInterface dialog, int which) {
        contentBinding.editModeListView.removeItem(lists.indexOf(list));
        App.getInstance().getAppComponent().appCallbacks().removeShoppingList(list);
    }

    final void onLeaveListConfirmed(ShoppingList list, DialogInterface dialog, int whichButton) {
        // Leaving uses the same row removal as deleting, without the app callback.
        contentBinding.editModeListView.removeItem(lists.indexOf(list));
    }

    private void openEditList(ShoppingList list) {
        // The edit screen receives the list guid as a string under "shopListGuid".
        startActivity(new Intent(this, Edit_ShoppingList.class).putExtra("shopListGuid", list.guid.toString()));
    }

    /**
     * Ouvrir une liste
     */
    private void openList(ShoppingList list) {
        App.getInstance().getAppComponent().eventTracker().trackEvent("ShoppingList", "Select", list.name);
        // Each opened list starts at the root category. Both inherited fields are set before the
        // tab screen starts.
        currentCategory = CategoryManager.getRoot();
        currentShoppingList = list;
        startActivity(new TabFragmentsIntent(this));
    }

    /**
     * Switches between the list grid and the reorderable edit mode list.
     * Leaving edit mode saves the new order of the lists.
     */
    private void toggleEditMode() {

        // When edit mode ends, the promo returns only if the feature is on, a promo may be shown
        // and no landing page exists. That rule is stricter than the one in onCreate.
        if (editMode) {
            this.editMode = false;

            if (!session.isFeatureOff() && session.canShowPromo() && ! session.isLandingPageAvailable()) {
                contentBinding.promoLayout.setOnClickListener(this);
                contentBinding.promoLayout.setVisibility(View.VISIBLE);
            }

            contentBinding.shoppingListsGridView.setVisibility(View.VISIBLE);
            listAdapter.notifyDataSetChanged();
            contentBinding.editModeListView.setVisibility(View.GONE);

            // Saves each list's index as its position. After [A, B, C] is dragged into [B, C, A],
            // B gets 0, C gets 1 and A gets 2.
            for (ShoppingList list : lists) {
                list.position = lists.indexOf(list);
                list.save(true);
            }

            // With three lists, maxOrder becomes 2, the highest position just saved. With zero
            // lists it becomes -1.
            ShoppingList.maxOrder = lists.size() - 1;

        } else {
            // A 40 ms vibration confirms that edit mode has started, for example after a long
            // click on a grid row.
            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(40);

            this.editMode = true;

            if (contentBinding.promoLayout != null) {
                contentBinding.promoLayout.setVisibility(View.GONE);
            }

            contentBinding.shoppingListsGridView.setVisibility(View.GONE);
            contentBinding.editModeListView.setVisibility(View.VISIBLE);
            editAdapter.notifyDataSetChanged();


        }

        supportInvalidateOptionsMenu();
    }

    /**
     * Shows the count on the promo badge and hides the badge at zero. The bounce runs only for a
     * non-zero count that differs from the last one: going from 0 to 3 bounces, a second 3 does
     * not, and 0 hides the badge without bouncing.
     */
    private void updateInviteBadge(int updatedInviteCount) {
        if(contentBinding.promoLayout != null) {
            contentBinding.promoCountText.setText(String.valueOf(updatedInviteCount));
            contentBinding.promoCountText.setVisibility(updatedInviteCount > 0 ? View.VISIBLE : View.GONE);
            if (updatedInviteCount != lastInviteCount && updatedInviteCount != 0) {
                Animation promoAnim = AnimationUtils.loadAnimation(getBaseContext(), R.anim.bounce);
                contentBinding.promoCountText.startAnimation(promoAnim);
            }
            lastInviteCount = updatedInviteCount;
        }
    }


    /**
     * Adds a banner ad below the content when ads are enabled.
     */
    private void addBannerAd() {
        // When ads are off, no view is created and adView stays null.
        if (! AdConfig.shouldShowAds())
            return;

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        // Each configured test device hash is registered, so those devices receive test ads.
        for (String testDevice: AdConfig.getTestDeviceHashes()) {
            adRequestBuilder.addTestDevice(testDevice);
        }

        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        // The banner is appended to the content frame layout, so it sits after that layout's
        // existing children.
        LinearLayout layout = (LinearLayout) findViewById(R.id.content_frame);
        layout.addView(adView);

        adView.loadAd(adRequestBuilder.build());

    }

    private void shareList(ShoppingList list) {
        // Without a device token, the user goes to the tutorial, which slides up and allows going
        // back. With a token, a list with no shares opens the contact picker and a shared list
        // opens its share screen, both given the list guid.
        if (App.getInstance().getAppComponent().accountService().hasDeviceToken()) {
            if (ShareCache.getSharesForList(list).size() == 0) {
                startActivity(new Intent(this, Contacts.class).putExtra("extraShoppingListID", list.guid.toString()));
            } else {
                startActivity(new Intent(this, Shares.class).putExtra("extraShoppingListID", list.guid.toString()));
            }


        } else {
            startActivity(new Intent(this, Tutorial.class).putExtra("extraCanGoBack", true));
            overridePendingTransition(R.anim.profil_help_translate_up, R.anim.no_anim);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.shopping_lists, menu);
        return true;
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onPrepareOptionsMenu(android.view.Menu)
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // In edit mode only the finish item shows, and every other item is hidden.
        menu.findItem(R.id.finish_edit_mode).setVisible(this.editMode);

        // Pending invites need sync to be available, a device token and at least one pending share
        // request.
        boolean enablePendingInvites =  session.isSynchroAvailable() && App.getInstance().getAppComponent().accountService().hasDeviceToken() && ShareRequestCache.getPendingRequests().size() > 0;
        menu.findItem(R.id.pending_invites).setVisible( (!this.editMode) && enablePendingInvites);
        menu.findItem(R.id.add_list).setVisible( !this.editMode);
        menu.findItem(R.id.hide_categories).setVisible( !this.editMode);
        menu.findItem(R.id.products_price).setVisible( !this.editMode);
        menu.findItem(R.id.speech_recognition).setVisible( !this.editMode);
        menu.findItem(R.id.barcode_scan).setVisible( !this.editMode);
        menu.findItem(R.id.help).setVisible( !this.editMode);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.pending_invites:
                this.startActivity(new Intent(this, ShareRequests.class));
                return true;
            case R.id.finish_edit_mode:
                this.toggleEditMode();
                return true;
            case R.id.add_list:
                this.startActivity(new Intent(this.getBaseContext(), Create_List.class));
                return true;
            case R.id.hide_categories:
                this.startActivity(new Intent(this, ShelvesDisplayed.class));
                return true;
            case R.id.products_price:
                this.startActivity(new Intent(this, Prices.class));
                return true;
            case R.id.speech_recognition:
                this.startActivity(new Intent(this, VoiceRecognition.class));
                return true;
            case R.id.barcode_scan:
                this.startActivity(new Intent(this, Scanner.class));
                return true;
            case R.id.help:
                this.startActivity(new Intent(this, Help.class));
                return true;
        }
        // Ids not handled above go to the base class.
        return super.onOptionsItemSelected(item);

    }

    @Override
    protected boolean usesDrawer() {
        return true;
    }

    @Override
    protected int getCheckedMenuItemId() {
        return R.id.shoppingLists;
    }


    /**
     * Grid adapter over the outer `lists`. EditModeAdapter extends it and reuses its count and
     * lookup.
     */
    class ShoppingListAdapter extends BaseAdapter {

        private ShoppingListAdapter() {
        }

        @Override
        public Object getItem(int index) {
            return getList(index);
        }

        @Override
        public int getCount() {
            return lists.size();
        }

        public ShoppingList getList(int index) {
            return lists.get(index);
        }

        @Override
        public long getItemId(int arg0) {
            // Every row reports id 0, so rows are identified by index only.
            return 0;
        }

        /**
         * Each of the three listeners is one shared instance for all rows. Each finds its list
         * through a tag rather than a captured row.
         */
        private View.OnLongClickListener longClickListener = v -> onItemLongClick(v);

        final boolean onItemLongClick(View v) {
            // A long click on any grid row enters edit mode.
            toggleEditMode();
            return true;
        }

        private View.OnClickListener clickListener = v -> onItemClick(v);

        private void onItemClick(View v) {
            // The holder's list is updated on every bind, so a recycled row opens the list it now
            // shows.
            ViewHolder vh = (ViewHolder) v.getTag();
            ShoppingList list = vh.list;
            openList(list);
        }


        private View.OnClickListener shareClickListener = v -> onShareClick(v);

        private void onShareClick(View v) {
            ShoppingList list = (ShoppingList) v.getTag();
            shareList(list);
        }


        @Override
        public View getView(int index, View convertView, ViewGroup group) {
            ShoppingList list = getList(index);

            ViewHolder vh;
            // A new row gets a holder stored as its tag, and a recycled row reuses it, so the
            // findViewById lookups run once per row view.
            if (convertView == null) {
                vh = new ViewHolder();

                convertView = getLayoutInflater().inflate(R.layout.shopping_lists_lv_item, group, false);
                vh.nameView = (TextView) convertView.findViewById(R.id.textView);
                vh.countView = (TextView) convertView.findViewById(R.id.textView_ItemNumber);
                vh.iconView = (ImageView) convertView.findViewById(R.id.imageView);
                vh.shareButton = (ImageButton) convertView.findViewById(R.id.bt_Share);
                vh.syncView = (ImageView) convertView.findViewById(R.id.imageView_SyncStatus);

                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            vh.list = list;
            vh.nameView.setText(list.name);
            // The number of items still to buy is inserted into the localized pattern string with
            // MessageFormat.
            vh.countView.setText(MessageFormat.format(getResources().getString(R.string.xProductsToPurchase), list.listItemsToPurchase.size()));

            ImageLoader.loadListImage(list, vh.iconView, getBaseContext());

            // The share button shows only when sync is available. Its icon marks whether the list
            // already has shares.
            if (session.isSynchroAvailable()) {
                vh.shareButton.setVisibility(View.VISIBLE);
                vh.shareButton.setTag(list);
                vh.shareButton.setOnClickListener(shareClickListener);

                vh.shareButton.setImageResource((ShareCache.getSharesForList(list).size() > 0) ? R.drawable.ic_shared_list_selector : R.drawable.ic_share_list_selector);

            } else {
                vh.shareButton.setVisibility(View.GONE);
            }

            // The sync marker shows only for lists synced recently.
            vh.syncView.setVisibility(list.hasBeenSyncedRecently() ? View.VISIBLE : View.GONE);


            convertView.setOnLongClickListener(longClickListener);
            convertView.setOnClickListener(clickListener);

            return convertView;
        }

        private class ViewHolder{
            TextView nameView;
            TextView countView;
            ImageView iconView;
            ImageButton shareButton;
            ShoppingList list;
            ImageView syncView;
        }
    }

    /**
     * Edit rows inflate a separate layout and look up their views on every bind, without a holder.
     */
    class EditModeAdapter extends ShoppingListAdapter {

        private EditModeAdapter() {
            super();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ShoppingList list = getList(position);
            View v = convertView;
            if (convertView == null) {
                v = getLayoutInflater().inflate(R.layout.shopping_lists_lv_item_edit_mode, parent, false);
            }

            TextView textViewName = (TextView) v.findViewById(R.id.textView);
            textViewName.setText(list.name);

            ImageView deleteIcon = (ImageView) v.findViewById(R.id.imageView_Delete);
            deleteIcon.setTag(list);
            // A new click listener is set on each bind. The tag carries the list, so a recycled
            // row acts on the list it now shows.
            deleteIcon.setOnClickListener(clicked -> onDeleteClick(clicked));

            ImageView editIcon = (ImageView) v.findViewById(R.id.imageView_Edit);
            // Only owners can edit a list. Other rows hide the edit icon but keep delete, which
            // showListDialog turns into leave.
            if (list.isOwner) {
                editIcon.setVisibility(View.VISIBLE);
                editIcon.setTag(list);
                editIcon.setOnClickListener(clicked -> onEditClick(clicked));
            } else {
                editIcon.setVisibility(View.GONE);
            }
            return v;
        }

        final void onDeleteClick(View v) {
            showListDialog((ShoppingList) v.getTag());
        }

        private void onEditClick(View v) {
            openEditList((ShoppingList) v.getTag());
        }


    }


    /**
     * Moves a dragged list in place. Moving from 0 to 2 on [A, B, C] removes A to give [B, C],
     * then inserts it at index 2 to give [B, C, A]. Positions are saved only when edit mode ends.
     */
    final void moveList(int from, int to) {

        ShoppingList list = this.lists.get(from);
        this.lists.remove(from);
        this.lists.add(to, list);

        contentBinding.editModeListView.invalidateViews();
    }

    /**
     * The model is deleted before the row is removed. Removing the last list in edit mode leaves
     * edit mode first, which shows the grid; updateNoListsPlaceholder then swaps in the placeholder.
     */
    private void deleteListAt(int position) {
        this.lists.get(position).delete();
        this.lists.remove(position);
        contentBinding.editModeListView.invalidateViews();
        if (this.lists.size() == 0 && editMode)
        {
            this.toggleEditMode();
            this.updateNoListsPlaceholder();
        }

    }}
