/*
 * Shows and edits the current shopping list inside the tabbed host: to-purchase items arranged by
 * ListItemSorter, then purchased ones, feed one adapter, and a search menu swaps in a category
 * results adapter. The displayedItems and searchResults lists are given to the adapters in
 * onCreateView and later refilled in place, so onCreateView must run before refreshItems. Menu
 * choices open dialogs whose listener classes call back into the package-private on...Confirmed
 * and on...Chosen methods, or hand off to managers and other activities. Touches keep the screen
 * on with wake locks freed on pause or ten minutes later.
 */
package com.renmenex.myshopi.shoppinglist.activities.categories;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.speech.RecognizerIntent;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.text.Html;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.callbacks2.AppCallbacks;
import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.database.dao2.CardDataAccess;
import com.renmenex.myshopi.helpers.DataHelper;
import com.renmenex.myshopi.helpers.KeyboardHelper;
import com.renmenex.myshopi.loyaltycards.common.models.Card;
import com.renmenex.myshopi.loyaltycards.showbarcode.ShowBarcodeDialog;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.share.activities.Contacts;
import com.renmenex.myshopi.share.activities.Shares;
import com.renmenex.myshopi.share.cache.ShareCache;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;
import com.renmenex.myshopi.shoppinglist.activities.helpers.CategorySearch;
import com.renmenex.myshopi.shoppinglist.activities.helpers.ListItemSorter;
import com.renmenex.myshopi.shoppinglist.activities.helpers.SearchResultsAdapter;
import com.renmenex.myshopi.shoppinglist.activities.helpers.ShoppingListAdapter;
import com.renmenex.myshopi.shoppinglist.activities.helpers.SubscriptionFragment;
import com.renmenex.myshopi.shoppinglist.activities.helpers.Tab_Fragments;
import com.renmenex.myshopi.shoppinglist.callbacks.Callback;
import com.renmenex.myshopi.shoppinglist.managers.ScanManager;
import com.renmenex.myshopi.shoppinglist.managers.ShoppingListManager;
import com.renmenex.myshopi.shoppinglist.managers.VoiceRecognitionManager;
import com.renmenex.myshopi.shoppinglist.models.Category;
import com.renmenex.myshopi.shoppinglist.models.Currency;
import com.renmenex.myshopi.shoppinglist.models.ListItem;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import com.renmenex.myshopi.shoppinglist.settings.AisleOrder;
import com.renmenex.myshopi.shoppinglist.support.ListShareBuilder;
import com.renmenex.myshopi.sync.activities.Tutorial;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.BadgeCounter;
import com.renmenex.myshopi.utils.StringUtils;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

/**
 * The fragment is its own click, touch and scroll listener; onClick reacts only to the
 * add-products button.
 */
public class ShoppingListFragment extends SubscriptionFragment implements View.OnClickListener, View.OnTouchListener, AbsListView.OnScrollListener {

    /**
     * Filled by the inject(this) call in onCreate, so these are null until then.
     */
    @Inject AppPreferences settings;
    @Inject CardDataAccess loyaltyCards;
    @Inject AppCallbacks store;
    @Inject BadgeCounter syncService;
    @Inject EventTracker tracker;
    @Inject DataHelper features;
    /** Permission requested by the shopping list view to surface barcode reading capabilities. **/
    private static final String[] CAMERA_PERMISSIONS = new String[] { android.Manifest.permission.CAMERA };
    /**
     * Matched in onRequestPermissionsResult to tell camera results apart from other requests.
     */
    private static final int CAMERA_PERMISSION_REQUEST_ID = 9;

    /**
     * Ids for the items added in onCreateOptionsMenu; onOptionsItemSelected switches on them, so
     * each must be distinct.
     */
    private static final int MENU_CLEAR_PURCHASED = 123;
    private static final int MENU_CLEAR_LIST = 234;
    private static final int MENU_SHARE_BY_SMS_OR_EMAIL = 345;
    private static final int MENU_SCAN = 378;
    private static final int MENU_VOCAL_RECOGNITION = 455;
    private static final int MENU_AISLE_ORDER = 456;
    private static final int MENU_SHOW_LOYALTY_CARD = 887;
    private static final int MENU_SHARE = 5585;

    /**
     * Built in onCreateView over displayedItems; null before that.
     */
    public ShoppingListAdapter adapter;
    private ListView listView;
    private TextView totalPriceView;
    private Button addProductsButton;
    private RelativeLayout priceLayout;
    private RelativeLayout emptyLayout;
    private LinearLayout contentLayout;
    private Callback tabsListener;
    private SearchResultsAdapter searchResultsAdapter;
    /**
     * Backing lists owned by the fragment and passed to the adapters by reference. They are
     * refilled with clear/addAll and never reassigned, so the adapters keep seeing the current
     * contents.
     */
    private ArrayList<ListItem> displayedItems = new ArrayList<>();
    private ArrayList<Category> searchResults = new ArrayList<>();
    /**
     * Holds one lock per acquireWakeLock call; all of them are released together.
     */
    private ArrayList<PowerManager.WakeLock> wakeLocks = new ArrayList<>();
    public boolean searchMode = false;
    /**
     * Captures the static current list when the fragment object is constructed; a later
     * reassignment of that static is not reflected here.
     */
    private ShoppingList shoppingList = BaseNetworkActivity.currentShoppingList;
    /**
     * Last query seen by the search listener, used to skip repeated identical queries.
     */
    public String searchQuery = "";



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the injected fields are used below.
        App.getInstance().getAppComponent().inject(this);

        // Each item-added event is handled on the main thread, because ScrollToItemAction
        // refreshes views. Errors are logged instead of crashing the stream.
        Subscription subscription = syncService.itemAddedEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ScrollToItemAction.of(this), LogErrorAction.getInstance());

        subscriptions.add(subscription);
    }

  private MenuItem searchMenuItem;

  /**
   * Rebuilds the list first so the new item is in the adapter, then scrolls so it appears with one
   * row above it. For example, position 5 selects row 4 and position 0 stays at 0. A null item or
   * one not found (-1) only triggers the refresh.
   */
  final void scrollToItem(ListItem item) {
    refreshItems();
    if (item != null) {
      int position = adapter.getPosition(item);
      if (position >= 0)
        listView.setSelection(Math.max(0, position - 1));
    }
  }

  @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.list, container, false);
        // Needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
        store.updateShoppingList(shoppingList);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.relativeLayout_Empty);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.linearLayout);
        listView = (ListView) rootView.findViewById(R.id.listView_ShoppingList);

        addProductsButton = (Button) rootView.findViewById(R.id.button_AddProducts);
        addProductsButton.setOnClickListener(this);

        //create search results adapter
        searchResultsAdapter = new SearchResultsAdapter(this, listView, searchResults);

        //create adapter
        adapter = new ShoppingListAdapter(displayedItems, this);

        //create syncStatus row for listview's footer
        ((Tab_Fragments) getActivity()).syncStatusView = (TextView) inflater.inflate(R.layout.list_item_sync_status, null);
        // The footer is added before setAdapter; on older Android versions ListView refuses
        // addFooterView once an adapter is set.
        listView.addFooterView(((Tab_Fragments) getActivity()).syncStatusView);

        // Starts on the shopping-list adapter; the query listener swaps in searchResultsAdapter
        // while a query is non-empty.
        listView.setAdapter(adapter);
        listView.setOnTouchListener(this);
        totalPriceView = (TextView) rootView.findViewById(R.id.text_TotalPrice);
        priceLayout = (RelativeLayout) rootView.findViewById(R.id.relativeLayout_Price);

        listView.setOnScrollListener(this);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Short-circuit order matters. clearIf2Hours is evaluated only when purchased items exist,
        // and the count check comes last, so clearing still runs after the cap is reached. The
        // count only limits the snackbar to 11 showings (counts 0 through 10).
        if (shoppingList.listItemsPurchased.size() > 0 && shoppingList.clearIf2Hours() && settings.getClearAfterTwoHoursCount() < 11) {

            Snackbar.make(getActivity().findViewById(android.R.id.content), getResources().getString(R.string.checkedProductsHaveBeenMovedToHistory), Snackbar.LENGTH_LONG).show();
            settings.setClearAfterTwoHoursCount(settings.getClearAfterTwoHoursCount() + 1);
        }

        // Refreshing on every resume shows changes made elsewhere, including any clearing done
        // just above.
        refreshItems();
        ((Tab_Fragments) getActivity()).updateSyncStatus();
        tracker.trackEvent("Other", "Tabs", "ShopList");
        // Resuming counts as activity, so a wake lock is taken when the setting is enabled and the
        // ten-minute release timer restarts.
        acquireWakeLock();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Leaving the screen ends any search so the tabs and price bar come back, and frees all
        // wake locks so the screen may turn off.
        exitSearchMode();
        releaseWakeLocks();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // getView() is null before onCreateView, when the adapter used by refreshItems does not
        // exist yet, so the refresh is skipped in that case.
        super.setUserVisibleHint(isVisibleToUser);
        // update UI when fragment becomes visible
        if (isVisibleToUser && this.getView() != null)
            refreshItems();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement Callback, the error is only logged and tabsListener stays
        // null.
        try {
            tabsListener = (Callback) context;
        } catch (ClassCastException e) {
            Timber.e(e, "ShoppingListFragment should be embedded in ShoppingListTabsNavigation");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);
        // This branch does not check requestCode: any successful result carrying SCAN_RESULT is
        // treated as a scanned barcode.
        if (resultCode == Activity.RESULT_OK && intent != null && intent.hasExtra("SCAN_RESULT")) {
            String scanResult = intent.getStringExtra("SCAN_RESULT");
            ScanManager.handleScannedCode((Tab_Fragments) getActivity(), scanResult);
        } else if (requestCode == 1234 && resultCode == Activity.RESULT_OK && intent != null) {
            VoiceRecognitionManager.searchCategories(intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS), getActivity());
        } else if (requestCode == 5865 && intent != null && intent.hasExtra("extra_message") && intent.getStringExtra("extra_message").equals("extra_retry")) {
            VoiceRecognitionManager.startVoiceRecognition(getActivity());
        }
    }

    @Override // Click on add products button
    public void onClick(View v) {

        if (v == addProductsButton) {
            tabsListener.onComplete();
        }
    }

    @Override // Touch listView
    public boolean onTouch(View v, MotionEvent event) {

        // Each finger lift on the list takes a new wake lock and restarts the release timer, so
        // the screen stays on while the user keeps interacting.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            acquireWakeLock();
        }
        // Returning false lets the list still handle the touch for scrolling and clicks.
        return false;
    }

    @Override // Scroll listView
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // Dragging the list while searching hides the soft keyboard so it does not cover the
        // results.
        if (searchMode && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)
            KeyboardHelper.hideKeyboard(getContext(), listView);
    }


    /**
     * Text changes drive the result list, and expanding or collapsing the item toggles search mode
     * and hides or shows every other menu item.
     */
    private void setupSearch(final Menu menu, final MenuItem item) {

        SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
        searchView.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        searchView.setQueryHint(getString(R.string.searchAProduct));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String newText) {
                // Returning false leaves submit to the SearchView's default handling; results
                // already update on each change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // A single space counts as an empty query
                if (newText.length() == 1 && newText.equals(" "))
                    newText = "";

                //Avoid updating SearchView if searching the same thing twice
                if (!newText.trim().equals(searchQuery)) {
                    // The trimmed query as typed drives the category search below. It is then
                    // replaced by its lowercase form, and that lowercase value is what the next
                    // change is compared with.
                    searchQuery = newText.trim();

                    // A non-empty query shows category matches; clearing the text restores the
                    // shopping-list adapter.
                    if (searchQuery.length() > 0) {

                        //Switch to search results adapter if needed
                        if (listView.getAdapter() != searchResultsAdapter)
                            listView.setAdapter(searchResultsAdapter);

                        //Update search results
                        searchResults.clear();
                        // searchResults is the list handed to searchResultsAdapter, so it is
                        // refilled in place before notifying.
                        searchResults.addAll(CategorySearch.searchCategories(searchQuery));
                        searchResultsAdapter.notifyDataSetChanged();
                    } else {

                        //Switch back to shopping list adapter if needed
                        if (listView.getAdapter() != adapter)
                            listView.setAdapter(adapter);
                    }

                    searchQuery = newText.trim().toLowerCase();


                    // Runs after each distinct query; updateEmptyState keeps the list visible
                    // while searching.
                    refreshItems();
                    updateEmptyState();
                }
                // Returning true marks the change as handled by this listener.
                return true;
            }
        });
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        MenuItemCompat.setOnActionExpandListener(item, new MenuItemCompat.OnActionExpandListener() {

            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {

                // Returning true from both callbacks lets the expand or collapse go ahead.
                enterSearchMode();
                setMenuItemsVisible(menu, item, false);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {

                exitSearchMode();
                setMenuItemsVisible(menu, item, true);
                return true;
            }
        });
    }

    /**
     * Shows or hides every item in the menu except the search item itself.
     */
    private void setMenuItemsVisible(Menu menu, MenuItem itemToIgnore, boolean visible) {

        for (int i = 0; i < menu.size(); i++) {

            MenuItem item = menu.getItem(i);

            if (item != itemToIgnore)
                item.setVisible(visible);
        }
    }

  /**
   * The view changes run only on the first call; later calls just keep searchMode true. The list
   * is forced visible even for an empty shopping list so that search results can appear.
   */
  public void enterSearchMode() {

        if (!searchMode){
            ((Tab_Fragments) getActivity()).tabLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            priceLayout.setVisibility(View.GONE);
        }

        searchMode = true;
    }

  public void exitSearchMode() {

        if (searchMode) {

            // The flag is cleared before the action view is collapsed. Collapsing fires
            // onMenuItemActionCollapse, which calls this method again, and the cleared flag makes
            // that second call do nothing.
            searchMode = false;
            ((Tab_Fragments) getActivity()).tabLayout.setVisibility(View.VISIBLE);
            listView.requestFocus();
            // Price bar visibility follows the show-price setting again.
            priceLayout.setVisibility(settings.isShowPrice() ? View.VISIBLE : View.GONE);
            updateEmptyState();

            if (searchMenuItem != null)
                MenuItemCompat.collapseActionView(searchMenuItem);
        }
    }

    /**
     * Rebuilds displayedItems in place: first the to-purchase items as arranged by ListItemSorter
     * with its checked section, then the purchased items in stored order. Requires the adapter
     * from onCreateView.
     */
    public void refreshItems() {

        displayedItems.clear();
        displayedItems.addAll(ListItemSorter.buildListWithCheckedSection(shoppingList.listItemsToPurchase, getContext()));
        displayedItems.addAll(shoppingList.listItemsPurchased);
        refreshViews();
    }

    public void refreshViews() {
        adapter.notifyDataSetChanged();
        updateEmptyState();
        updateTotalPrice();

        // The menu is rebuilt only outside search, so entries that depend on the items (clear,
        // share) track the list without recreating the expanded search view.
        if (!searchMode)
            getActivity().invalidateOptionsMenu();
    }

    private void updateEmptyState() {

        // The empty layout shows only when both lists are empty and no search is active.
        if (shoppingList.listItemsToPurchase.size()+shoppingList.listItemsPurchased.size() == 0 && !searchMode) {

            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            priceLayout.setVisibility(View.GONE);

        } else {

            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);

            if (settings.isShowPrice()) {
                priceLayout.setVisibility(View.VISIBLE);
            } else {
                priceLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only OK reaches onClearPurchasedConfirmed, through ClearPurchasedListener; cancel has no
     * listener and does nothing.
     */
    private void confirmClearPurchased() {

        new AlertDialog.Builder(getActivity()).setTitle(shoppingList.name)
        .setMessage(getResources().getString(R.string.allYourCheckedProductsWillBeDeletedAndSendToHistory))
        .setPositiveButton(getResources().getString(R.string.ok), ClearPurchasedListener.of(this))
        .setNegativeButton(getResources().getString(R.string.cancel), null)
        .create().show();
    }

    /**
     * The dialog and button index are unused; the list is cleared and redrawn.
     */
    final void onClearPurchasedConfirmed(DialogInterface dialog, int id) {
        shoppingList.clearPurchased();
        refreshItems();
    }

    private void confirmClearList() {

        new AlertDialog.Builder(getActivity()).setTitle(shoppingList.name)
        .setMessage(getResources().getString(R.string.allYourProductsWillBeDeletedAndSendToHistory))
        .setPositiveButton(getResources().getString(R.string.ok), ClearListListener.of(this))
        .setNegativeButton(getResources().getString(R.string.cancel),null)
        .create().show();
    }

    /**
     * After clearing, the tab badge is set to the to-purchase count of the static current list.
     */
    final void onClearListConfirmed(DialogInterface dialog, int id) {
        shoppingList.clearList();
        refreshItems();
        ((Tab_Fragments) getActivity()).updateListBadge(BaseNetworkActivity.currentShoppingList.listItemsToPurchase.size());
    }

    /**
     * Devices with telephony get an SMS-or-email choice dialog; others go straight to email,
     * matching the menu label chosen in onCreateOptionsMenu.
     */
    private void shareBySmsOrEmail() {

        if (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            new AlertDialog.Builder(getActivity()).setTitle(getResources().getString(R.string.sendBySmsEmail))
            .setPositiveButton(getResources().getString(R.string.sms), SmsShareListener.of(this))
            .setNegativeButton(getResources().getString(R.string.email), EmailShareListener.of(this))
            .create().show();
        } else {
            shareByEmail();
        }
    }

    final void onSmsShareChosen(DialogInterface dialog, int id) {
        shareBySms();
    }

    final void onEmailShareChosen(DialogInterface dialog, int id) {
        shareByEmail();
    }

    private void shareBySms() {

        App.getInstance().getAppComponent().eventTracker().trackEvent("ShoppingList", "Share", "SMS");
        // An empty list only shows a snackbar. Otherwise the SMS intent uses ACTION_VIEW with the
        // SMS/MMS type and the plain-text list as its body; if no app handles it, nothing happens.
        if (shoppingList.listItemsToPurchase.size() == 0 && shoppingList.listItemsPurchased.size() == 0) {
            Snackbar.make(contentLayout, getResources().getString(R.string.impossibleTheShoppingListIsEmpty), Snackbar.LENGTH_LONG).show();
        } else {

            try {

                startActivity(new Intent(Intent.ACTION_VIEW)
                        .putExtra("sms_body", ListShareBuilder.buildPlainTextList(shoppingList, getContext()))
                        .setType("vnd.android-dir/mms-sms"));

            } catch (ActivityNotFoundException ignored) {}
        }
    }

    private void shareByEmail() {

        App.getInstance().getAppComponent().eventTracker().trackEvent("ShoppingList", "Share", "Email");
        if (shoppingList.listItemsToPurchase.isEmpty() && shoppingList.listItemsPurchased.isEmpty()) {
            Snackbar.make(contentLayout, getResources().getString(R.string.impossibleTheShoppingListIsEmpty), Snackbar.LENGTH_LONG).show();
        } else {

            try {

                // A mailto URI with an empty address leaves the recipient to the user, and the
                // body is the HTML share message converted with Html.fromHtml.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "", null));
                intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.shoppingList) + " : \"" + shoppingList.name + "\"");
                intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(ListShareBuilder.buildShareMessage(shoppingList, getContext())));
                startActivity(Intent.createChooser(intent, getString(R.string.email)));

            } catch (ActivityNotFoundException exception) {
                Timber.e(exception);

            }
            catch (IllegalArgumentException exception) {
                // An IllegalArgumentException is reported with the same empty-list message.
                Snackbar.make(contentLayout, getString(R.string.impossibleTheShoppingListIsEmpty), Snackbar.LENGTH_LONG).show();
            }
        }
    }

    // Set wakeLock to prevent the screen (and its content) to turn off
    private void acquireWakeLock() {
        // Works only when the keep-awake setting is on. Each call adds a new dim-screen lock;
        // 600000 ms is ten minutes, so all locks are dropped ten minutes after the last touch or
        // resume.
        if (settings.isWakelock()) {

            PowerManager pm = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wake = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "ShoppingList_Activity wakeLock");
            wakeLocks.add(wake);
            wake.acquire();

            // Removing the pending message first restarts the countdown instead of queueing
            // several.
            refreshHandler.removeMessages(0);
            refreshHandler.sendEmptyMessageDelayed(0, 600000);
        }
    }

    private void releaseWakeLocks() {
        // Repeatedly removes index 0 until the list is empty. release is called only on held
        // locks, because releasing an unheld reference-counted lock throws.
        while (wakeLocks.size() > 0) {

            if (wakeLocks.get(0).isHeld())
                wakeLocks.get(0).release();

            wakeLocks.remove(0);
        }
    }

  /** Releases the wake locks once the delay has expired. **/
  @SuppressLint("HandlerLeak")
  Handler refreshHandler = new Handler() {
        // Message what 0 is the only one sent, from acquireWakeLock.
        @Override
        public void handleMessage(Message msg) {
            releaseWakeLocks();
        }
    };

    private void updateTotalPrice() {
        // With prices hidden the text is left as is; updateEmptyState hides the price bar.
        if (settings.isShowPrice()) {
            String totalPriceText = StringUtils.formatPrice(shoppingList.getTotalPrice());
            // The formatted total and the current currency symbol are substituted into the
            // xCurrency string.
            totalPriceView.setText(getString(R.string.xCurrency, totalPriceText, Currency.getCurrentCurrency().symbol));
        }
    }


    // Shows the camera permission rationale if needed, else requests the permission
    private void requestCameraPermission() {
        // When the platform says a rationale should be shown, after an earlier denial, the dialog
        // explains first and OK asks again. Otherwise the permission is requested directly and the
        // answer comes back to onRequestPermissionsResult.
        if (shouldShowRequestPermissionRationale(android.Manifest.permission.CAMERA)) {
            Timber.d("Displaying camera permission rationale to provide additional context.");
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.shoppingListCameraPermissionRationaleTitle)
                    .setMessage(R.string.shoppingListCameraPermissionRationaleDescription)
                    .setPositiveButton(R.string.ok, CameraRationaleListener.of(this))
                    .setNegativeButton(R.string.cancel, null)
                    .create()
                    .show();
        } else {
            requestPermissions(CAMERA_PERMISSIONS, CAMERA_PERMISSION_REQUEST_ID);
        }
    }

    /**
     * Requests through the host activity, with the same permission array and request id.
     */
    final void onCameraRationaleConfirmed(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(getActivity(), CAMERA_PERMISSIONS, CAMERA_PERMISSION_REQUEST_ID);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == CAMERA_PERMISSION_REQUEST_ID) {
            // The scan starts only when exactly one permission was answered and it was granted; a
            // denial does nothing.
            if (permissions.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ScanManager.startScan(getActivity());
            }
        } else {
            // Other request codes get the default fragment handling.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Skipped while searching, so an invalidated menu does not rebuild the search view. Also
        // skipped while detached, since getActivity() is needed.
        if (!searchMode && isAdded()) {
            //Create menu
            getActivity().getMenuInflater().inflate(R.menu.searchview, menu);
            //get search menuItem
            searchMenuItem = menu.findItem(R.id.action_search);
            // Receives the whole menu so that expanding the search can hide the items added below.
            setupSearch(menu, searchMenuItem);

            // Scan is offered only with a camera and an available scanner.
            if (features.hasCamera() && ScanManager.isScanAvailable()) {
                MenuItemCompat.setShowAsAction(menu.add(0, MENU_SCAN, 0, getString(R.string.scanABarcode)).setIcon(R.drawable.ic_action_scan), MenuItemCompat.SHOW_AS_ACTION_IF_ROOM);
            }

            // The loyalty card item needs a retailer and a stored card for that retailer.
            if (shoppingList.retailer != null && loyaltyCards.getCardByRetailer(shoppingList.retailer) != null) {
                MenuItem item = menu.add(0, MENU_SHOW_LOYALTY_CARD, 0, getString(R.string.See_my_loyalty_card_X, shoppingList.retailer.getName()));
                item.setIcon(R.drawable.ic_action_cards);
                MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_IF_ROOM);
            }

            if (features.isSynchroAvailable())
              menu.add(0, MENU_SHARE, 0, getString(R.string.Share));

            // Sending the list needs at least one item; its label mentions SMS only on telephony
            // devices.
            if (shoppingList.listItemsToPurchase.size() + shoppingList.listItemsPurchased.size() > 0)
                menu.add(0, MENU_SHARE_BY_SMS_OR_EMAIL, 0, getString(getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY) ? R.string.sendBySmsEmail : R.string.sendByMail));

            if (VoiceRecognitionManager.isVoiceAvailable(getContext()))
                menu.add(0, MENU_VOCAL_RECOGNITION, 0, getString(R.string.voiceRecognition)).setIcon(R.drawable.ic_mic);

            // Clear actions appear only when there is something to clear; refreshViews invalidates
            // the menu, so these follow the list.
            if (shoppingList.listItemsPurchased.size() > 0)
                menu.add(0, MENU_CLEAR_PURCHASED, 0, getString(R.string.clearAllPurchased));

            if (shoppingList.listItemsToPurchase.size() > 0)
                menu.add(0, MENU_CLEAR_LIST, 0, getString(R.string.clearWholeShoppingList));

            // Aisle order is always offered.
            menu.add(0, MENU_AISLE_ORDER, 0, getString(R.string.aisleOrder));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_CLEAR_PURCHASED:
                confirmClearPurchased();
                break;

            case MENU_CLEAR_LIST:
                confirmClearList();
                break;

            case MENU_SHARE_BY_SMS_OR_EMAIL:
                shareBySmsOrEmail();
                break;

            case MENU_SCAN:
                // Scanning starts at once if the camera permission is held; otherwise the
                // permission is requested first.
                if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                    requestCameraPermission();
                else
                    ScanManager.startScan(getActivity());
                break;

            case MENU_VOCAL_RECOGNITION:
                VoiceRecognitionManager.startVoiceRecognition(getActivity());
                break;

            case MENU_AISLE_ORDER:
                // Passes the list guid as a string extra to AisleOrder.
                startActivity(new Intent(getActivity(), AisleOrder.class).putExtra("extraListGuid", shoppingList.guid.toString()));
                break;

            case MENU_SHOW_LOYALTY_CARD:
                // The card is looked up again by the retailer of the static current list and may
                // be null, so the dialog opens only for a found card.
                Card card = loyaltyCards.getCardByRetailer(BaseNetworkActivity.currentShoppingList.retailer);

                if (card != null)
                    ShowBarcodeDialog.newInstance(card.getCardId())
                            .show(getChildFragmentManager(), "BARCODE_FRAGMENT_TAG");

                break;

            case MENU_SHARE:
                // Without a device token the tutorial is shown instead. With a token, sharing
                // needs the list known to ShoppingListManager and either ownership or a known
                // owner email, otherwise nothing happens. A list without shares opens Contacts,
                // and one with shares opens Shares.
                if (App.getInstance().getAppComponent().accountService().hasDeviceToken()) {
                    if (ShoppingListManager.getList(shoppingList.guid) != null && (shoppingList.isOwner || shoppingList.ownerEmail != null)) {
                        if (ShareCache.getSharesForList(shoppingList).size() == 0) {
                            startActivity(new Intent(getActivity(), Contacts.class)
                                    .putExtra("extraShoppingListID", shoppingList.guid.toString()));
                        } else {
                            startActivity(new Intent(getActivity(), Shares.class)
                                    .putExtra("extraShoppingListID", shoppingList.guid.toString()));
                        }
                    }
                } else {
                    startActivity(new Intent(getActivity(), Tutorial.class)
                            .putExtra("extraCanGoBack", true));
                    // Uses a slide-up transition for the tutorial.
                    getActivity().overridePendingTransition(R.anim.profil_help_translate_up, R.anim.no_anim);
                }
                break;
        }

        // Handled items still return the superclass result.
        return super.onOptionsItemSelected(item);
    }
}
