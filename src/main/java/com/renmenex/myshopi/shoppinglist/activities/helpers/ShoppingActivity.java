/*
 * Base for all shopping activities. It holds the static current list, category and item shared
 * across screens, and counts how many of these activities are resumed. Every resume also restarts
 * any pending sync. When an activity stops while none are resumed, the app is treated as gone to
 * the background and the widgets are updated.
 */
package com.renmenex.myshopi.shoppinglist.activities.helpers;

import com.renmenex.myshopi.shoppinglist.models.Category;
import com.renmenex.myshopi.shoppinglist.models.ListItem;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import com.renmenex.myshopi.shoppinglist.widget.WidgetUpdater;
import com.renmenex.myshopi.sync.handlers.SyncManager;
import com.renmenex.myshopi.utils.App;

import timber.log.Timber;

public abstract class ShoppingActivity extends android.support.v7.app.AppCompatActivity {

    /**
     * Static, so shared by every screen and by helpers such as ListItemSorter; these stay null
     * until assigned, and exitIfNull handles a missing one.
     */
    public static ShoppingList currentShoppingList;
    public static Category currentCategory;
    public static ListItem currentListItem;
    /**
     * When moving from activity A to B, B's onResume runs before A's onStop, so the count is 1 at
     * A's onStop and the widgets are not updated.
     */
    public static int resumedCount = 0;

    @Override
    protected void onResume() {
        super.onResume();

        resumedCount++;

        SyncManager.resumeIfPending(getBaseContext());
    }

    @Override
    protected void onPause() {
        resumedCount--;
        super.onPause();
    }

    @Override
    protected void onStop() {

        // Called when application passed to the background, send update to widgets
        if (resumedCount == 0) {
            WidgetUpdater.sendUpdate(getBaseContext());
        }
        // Pulls the counter back to 0 if onPause calls outnumber onResume calls.
        if (resumedCount < 0) {
            resumedCount = 0;
        }
        super.onStop();
    }

    /**
     * Logs the subclass name, then asks App to restart when value is null.
     */
    protected void exitIfNull(Object value) {
        if (value == null) {
            Timber.e("exitIfNull called in %s", getClass().getSimpleName());
            App.getInstance().restart();
        }
    }
}
