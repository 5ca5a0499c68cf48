/*
 * Runs the sync cycle. start checks its preconditions under runLock, marks a run as in progress
 * and launches SyncTask on the AsyncTask thread pool. The task uploads queued operations, polls
 * until the server allows fetching, then downloads changes. Afterwards, on the main thread, it
 * records the outcome in preferences, refreshes badge counts for the changed data types and
 * schedules the next trigger through handler with an adaptive delay. Static fields link the task,
 * the scheduling methods and describeLastSync. reset waits for any active run, then wipes the sync
 * state and the synced data.
 */
package com.renmenex.myshopi.sync.handlers;

import android.text.TextUtils;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.helpers.ThreadUtils;
import com.renmenex.myshopi.helpers.network.NetworkChecker;
import com.renmenex.myshopi.loyaltycards.common.models.Card;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.share.cache.ShareCache;
import com.renmenex.myshopi.share.cache.ShareRequestCache;
import com.renmenex.myshopi.share.models.Share;
import com.renmenex.myshopi.share.models.ShareRequest;
import com.renmenex.myshopi.shoppinglist.activities.helpers.ShoppingActivity;
import com.renmenex.myshopi.shoppinglist.managers.CategoryExtensionManager;
import com.renmenex.myshopi.shoppinglist.managers.CategoryManager;
import com.renmenex.myshopi.shoppinglist.managers.CategoryPriceManager;
import com.renmenex.myshopi.shoppinglist.managers.FavoriteManager;
import com.renmenex.myshopi.shoppinglist.managers.ShoppingListManager;
import com.renmenex.myshopi.shoppinglist.models.Category;
import com.renmenex.myshopi.shoppinglist.models.CategoryExtension;
import com.renmenex.myshopi.shoppinglist.models.CategoryPrice;
import com.renmenex.myshopi.shoppinglist.models.ListItem;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import com.renmenex.myshopi.sync.models.SyncOperation;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.BadgeCounter;

import logging.reporting.ErrorReporter;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SyncManager {
    public static enum SyncResult {
        APPLY_CHANGES_SUCCESS,
        APPLY_CHANGES_FAILED,
        CAN_GET_CHANGE_SUCCESS,
        CAN_GET_CHANGE_FAILED,
        CAN_GET_CHANGE_WAIT,
        GET_CHANGES_SUCCESS,
        GET_CHANGES_FAILED
    }

    public static enum SyncDataType {
        CATEGORIES,
        LISTITEM,
        SHOPPING_LISTS,
        LOYALTY_CARDS,
        RECIPES,
        LIST_SHARE,
        SHARE_REQUEST
    }

    public static String synchroUrl;
    public static String apiUrl;
    public static String lastError;
    /**
     * Read at the end of each run to pick the badge counts to refresh and to shorten the poll
     * delay, then cleared.
     */
    public static final ArrayList<SyncDataType> pendingTypes = new ArrayList<SyncDataType>();
    /**
     * True from a successful start until finishSync ends the run; start refuses a second run while
     * it is set, and reset waits on it.
     */
    private static volatile boolean running;
    private static Object runLock = new Object();
    /**
     * Seconds until the next scheduled trigger. Idle runs raise it 5, 7, 9 and so on up to 19,
     * then once more to 21, where it stays; any run with changed types brings it back to 5.
     */
    private static int retryDelaySeconds = 5;
    private static Handler handler = new Handler();
    /**
     * Set when start is blocked by having no network or no resumed ShoppingActivity;
     * resumeIfPending consumes it.
     */
    private static boolean pendingRetry = false;
    /**
     * Reflects only the latest run's outcome and is read by describeLastSync.
     */
    private static boolean tooManyObjects = false;

    public static void configure(boolean useSync) {
        if (useSync) {
            synchroUrl = App.getInstance().getAppComponent().parameterDao().getParameterValue("SynchroURL");
            // apiUrl is formed by plain concatenation, so a SynchroURL ending in a slash gives
            // that value followed by api/v1/.
            apiUrl = synchroUrl + "api/v1/";
        } else {
            ErrorReporter.log("Init Class.");
        }
    }

    private static class SyncTask extends AsyncTask<Void, Void, SyncOutcome> {
        private Context context;
        /**
         * Size of the queue snapshot taken before local changes are queued; finishSync uses it for
         * back-off.
         */
        private int pendingCount;

        public SyncTask(Context context) {
            super();
            this.context = context;
        }

        /**
         * Uploads only when the snapshot held operations, then always downloads.
         */
        protected SyncOutcome runSync(Void... voids) {
            ArrayList<SyncOperation> halfOperations = new ArrayList<SyncOperation>();
            // Copies the live queue so the counts below work on a fixed list.
            halfOperations.addAll(SyncQueue.getOperations());
            pendingCount = halfOperations.size();

            // A forced sync clears the success count and stored revisions and lowers its flag
            // before anything is sent.
            if(App.getInstance().getAppComponent().settings().isSyncFixSynchro()){
                App.getInstance().getAppComponent().settings().setSyncSucceededCount(0);
                App.getInstance().getAppComponent().settings().setSyncRevisions(null);
                App.getInstance().getAppComponent().settings().setSyncFixSynchro(false);
            }


            // Any single object type with more than 1000 operations stops the run before anything
            // is sent.
            if (exceedsLimit(halfOperations)) {
                return SyncOutcome.MORE_THAN_1000_OBJECTS;
            }

            ApplyChanges.queueLocalChanges();

            SyncResult syncResult;

            if(pendingCount > 0) {
                syncResult = ApplyChanges.applyChanges(context);
                if (syncResult == SyncResult.APPLY_CHANGES_FAILED) {
                    return SyncOutcome.FAILED;
                }

                // Poll until the server allows fetching changes
                while (syncResult != SyncResult.CAN_GET_CHANGE_SUCCESS) {
                    ThreadUtils.sleepQuietly(1000);
                    syncResult = CanGetChanges.canGetChanges(context);
                    if (syncResult == SyncResult.CAN_GET_CHANGE_FAILED) {
                        return SyncOutcome.FAILED;
                    }
                }
            }

            syncResult = GetChanges.getChanges(context);

            // Only GET_CHANGES_FAILED counts as failure; any other result is reported as success.
            return syncResult.equals(SyncResult.GET_CHANGES_FAILED)?SyncOutcome.FAILED:SyncOutcome.SUCCEEDED;
        }

        /**
         * Runs in onPostExecute on the main thread after runSync returns.
         */
        protected void finishSync(SyncOutcome result) {
            super.onPostExecute(result);
            tooManyObjects = (result == SyncOutcome.MORE_THAN_1000_OBJECTS);
            boolean success = (result == SyncOutcome.SUCCEEDED);
            App.getInstance().getAppComponent().eventTracker().trackEvent("Synchro", "Status", success ? "Success" : "Failure");

            if (success) {
                recordSuccess();
            } else {
                recordFailure();
            }


            // The general badge count is refreshed after every run, even when pendingTypes is
            // empty.
            invalidateCaches(pendingTypes);

            // Poll again sooner after changes, back off while nothing happens.
            if (pendingTypes.size() > 0) {
                pendingTypes.clear();
                if (retryDelaySeconds > 5) {
                    retryDelaySeconds = 5;
                }
            } else if (pendingCount == 0 && retryDelaySeconds < 20) {
                retryDelaySeconds += 2;
            }

            // running is cleared and the next trigger is posted under the same lock that start
            // checks, so a concurrent start sees both changes together.
            synchronized (runLock) {
                running = false; // Done Sync
                scheduleAfter(retryDelaySeconds);
            }
        }

        @Override
        protected SyncOutcome doInBackground(Void... params) {
            return runSync(params);
        }

        @Override
        protected void onPostExecute(SyncOutcome result) {
            finishSync(result);
        }
    }

    /**
     * Returns early unless sync is available, a SynchroURL is stored, no run is active, the device
     * is online and at least one ShoppingActivity is resumed. Only the last two of these set
     * pendingRetry.
     */
    public static void start(Context context) {
        synchronized (runLock) {
            NetworkChecker networkChecker = App.getInstance().getAppComponent().networkChecker();

            if (!App.getInstance().getAppComponent().dataHelper().isSynchroAvailable()) {
                // Locked Synchro
                return;
            }
            if (TextUtils.isEmpty(App.getInstance().getAppComponent().parameterDao().getParameterValue("SynchroURL"))) {
                // No Synchro Url
                return;
            }
            if (running) {
                return; // Too many start
            }
            if (!networkChecker.isOnline()) {
                // No Network
                App.getInstance().getAppComponent().eventTracker().trackEvent("Synchro", "Status", "NoConnection");
                pendingRetry = true;
                return;
            }

            if (ShoppingActivity.resumedCount == 0) {
                // Postpone the sync; resumeIfPending() starts it later
                handler.removeCallbacksAndMessages(null);
                pendingRetry = true;
                return;
            }

            // Set inside the lock so two callers cannot both pass the running check.
            running = true;
        }

        handler.removeCallbacksAndMessages(null); // In case it was a forced sync, cancel pending one if it exists.

        // Run the sync in the background
        ErrorReporter.log("Start Synchronization");
        SyncTask syncTask = new SyncTask(context);
        syncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public static void retryLater() {
        scheduleAfter(5);
    }

    public static void scheduleAfter(int seconds) {
        // Earlier postings are not removed, so several triggers can be waiting at once. The delay
        // is computed in long arithmetic.
        handler.postDelayed(SyncTrigger.getInstance(), seconds * 1000L);
    }

    static void startFromApp() {
        start(App.getInstance());
    }

    public static void resumeIfPending(Context context) {
        if (pendingRetry) {
            // Cleared before start so that a start blocked again can set the flag anew.
            pendingRetry = false;
            start(context);
        }
    }

    public static void forceSync(Context context) {
        // If start returns early, the flag stays set, and the next run that does proceed performs
        // the clearing.
        App.getInstance().getAppComponent().settings().setSyncFixSynchro(true);
        start(context);
    }

    public static void reset() {

        // Waits in 500 ms steps for an active run to finish. finishSync, which clears running,
        // runs on the main thread, so calling reset there during a run would never return.
        while (running) {
            ThreadUtils.sleepQuietly(500);
        }
        handler.removeCallbacksAndMessages(null);

        lastError = null;

        AppPreferences preferences = App.getInstance().getAppComponent().settings();
        preferences.setSyncSucceededCount(0);
        preferences.setSyncRevisions(null);
        preferences.setSyncFailedCount(0);
        // -1 is the value describeLastSync treats as no recorded time.
        preferences.setSyncLastSucceededTime(-1);
        preferences.setSyncLastFailedTime(-1);

        SyncQueue.clearAll();
        ArrayList<ShoppingList> lists = new ArrayList<ShoppingList>();
        lists.addAll(ShoppingListManager.getLists());
        for(ShoppingList l : lists){
            for(ListItem item : l.listItemsPurchased){
                item.delete(false);
            }
            for(ListItem item : l.listItemsToPurchase){
                item.delete(false);
            }
            l.delete(false);
        }

        ArrayList<Category> categories = new ArrayList<Category>();
        categories.addAll(CategoryManager.getCategories());
        for(Category c : categories){
            // Only personal categories are deleted; the others stay.
            if(c.isPersonal){
                c.delete(false);
            }
        }
        FavoriteManager.clearFavorites(false);
        ArrayList<CategoryExtension> extensions = new ArrayList<CategoryExtension>();
        extensions.addAll(CategoryExtensionManager.getAll());
        for(CategoryExtension e : extensions){
            e.delete(false);
        }
        CategoryExtensionManager.clearCache();
        ArrayList<CategoryPrice> prices = new ArrayList<CategoryPrice>();
        prices.addAll(CategoryPriceManager.getAll());
        for(CategoryPrice cp : prices){
            cp.delete(false);
        }
        CategoryPriceManager.resetPrices();

        List<Card> cards = new ArrayList<Card>();
        cards.addAll(App.getInstance().getAppComponent().cardDataAccess().getCards());
        for (Card card : cards) {
            App.getInstance().getAppComponent().cardDataAccess().delete(card, false);
        }

        ArrayList<Share> shares = new ArrayList<Share>();
        shares.addAll(ShareCache.getShares());
        for(Share s : shares){
            s.delete(false);
        }

        ArrayList<ShareRequest> shareRequests = new ArrayList<ShareRequest>();
        shareRequests.addAll(ShareRequestCache.getRequests());
        for(ShareRequest r : shareRequests){
            r.delete(false);
        }
    }

    public static void recordFailure() {
        AppPreferences preferences = App.getInstance().getAppComponent().settings();
        preferences.setSyncFailedCount(preferences.getSyncFailedCount() + 1);
        preferences.setSyncLastFailedTime(Calendar.getInstance().getTimeInMillis());
    }

    public static void recordSuccess() {
        AppPreferences preferences = App.getInstance().getAppComponent().settings();
        preferences.setSyncSucceededCount(preferences.getSyncSucceededCount() + 1);
        preferences.setSyncLastSucceededTime(Calendar.getInstance().getTimeInMillis());
        // Clearing the failure time means describeLastSync shows the error message only until the
        // next successful run.
        preferences.setSyncLastFailedTime(-1);
    }

    /**
     * Checks in order: the too-many-objects message, then the error message if a failure is
     * recorded, then a message based on the last success time. An empty string is returned when no
     * success was ever recorded.
     */
    public static String describeLastSync(Context context) {
        String text;
        if(tooManyObjects){
            text = "To many things to sync.";
        }else if (App.getInstance().getAppComponent().settings().getSyncLastFailedTime() != -1) {
            text = context.getString(R.string.Synchronization_error);
        } else {
            long time = App.getInstance().getAppComponent().settings().getSyncLastSucceededTime();
            if (time != -1) {
                Calendar cs = Calendar.getInstance(); cs.setTimeInMillis(time);
                Calendar yesterday = Calendar.getInstance(); yesterday.add(Calendar.DAY_OF_YEAR, -1);
                // Today and yesterday are matched by calendar date rather than elapsed hours.
                if (cs.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)
                        && cs.get(Calendar.DAY_OF_YEAR) == Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) {
                    String hour = DateFormat.getTimeInstance(DateFormat.SHORT).format(cs.getTime());
                    text = context.getString(R.string.Last_sync_at_X, hour);
                } else  if (yesterday.get(Calendar.YEAR) == cs.get(Calendar.YEAR)
                        && yesterday.get(Calendar.DAY_OF_YEAR) == cs.get(Calendar.DAY_OF_YEAR)){
                    String hour = DateFormat.getTimeInstance(DateFormat.SHORT).format(cs.getTime());
                    text = context.getString(R.string.Last_sync__Yesterday_at_X, hour);
                }else  {
                    // Whole elapsed days, rounded down. A success at 23:00 two calendar days ago,
                    // read at 01:00, is 26 hours old and gives 1.
                    int days = (int)((Calendar.getInstance().getTimeInMillis() - cs.getTimeInMillis()) / (1000L * 60L * 60L * 24L));
                    text = context.getString(R.string.Last_sync_X_days_ago, days);
                }
            } else {
                text = "";
            }
        }
        return text;
    }

    /**
     * The limit applies to each type on its own: 900 list items plus 900 categories pass, while
     * 1001 loyalty-card operations fail. Types not checked here are not counted.
     */
    private static boolean exceedsLimit(ArrayList<SyncOperation> halfOperations) {
        int list = 0, categoryInfo = 0, category = 0, listItem = 0, loyaltyCard = 0, share = 0, shareRequest = 0;

        for (SyncOperation operation : halfOperations) {
            if (operation.type == SyncOperation.SyncObjectType.CATEGORY) {
                category++;
            } else if (operation.type == SyncOperation.SyncObjectType.CATEGORY_INFO) {
                categoryInfo++;
            } else if (operation.type == SyncOperation.SyncObjectType.LIST_ITEM) {
                listItem++;
            } else if (operation.type == SyncOperation.SyncObjectType.LOYALTY_CARD) {
                loyaltyCard++;
            } else if (operation.type == SyncOperation.SyncObjectType.SHARE) {
                share++;
            } else if (operation.type == SyncOperation.SyncObjectType.SHARE_REQUEST) {
                shareRequest++;
            } else if (operation.type == SyncOperation.SyncObjectType.SHOPPING_LIST) {
                list++;
            }
        }

        return list > 1000 || listItem > 1000 || category > 1000 || categoryInfo > 1000 || loyaltyCard > 1000 || share > 1000 || shareRequest > 1000;
    }

    /**
     * The general refresh always runs; each specific refresh runs only when its type is listed.
     * RECIPES has no refresh here.
     */
    public static void invalidateCaches(ArrayList<SyncDataType> pendingTypes) {
        BadgeCounter bc = App.getInstance().getAppComponent().badgeCounter();
        bc.refresh();
        if (pendingTypes.contains(SyncDataType.LOYALTY_CARDS)) {
            bc.refreshLoyaltyCards();
        }
        if (pendingTypes.contains(SyncDataType.CATEGORIES)) {
            bc.refreshCategories();
        }
        if (pendingTypes.contains(SyncDataType.LISTITEM)) {
            bc.refreshListItems();
        }
        if (pendingTypes.contains(SyncDataType.SHOPPING_LISTS)) {
            bc.refreshShoppingLists();
        }
        if (pendingTypes.contains(SyncDataType.LIST_SHARE)) {
            bc.refreshListShares();
        }
        if (pendingTypes.contains(SyncDataType.SHARE_REQUEST)) {
            bc.refreshShareRequests();
        }
    }

    private enum SyncOutcome {
        SUCCEEDED,
        FAILED,
        MORE_THAN_1000_OBJECTS
    }
}
