/*
 * Builds and rebuilds the landing page's horizontal shopping-list strip with static helpers: one
 * tile per list, then a create tile, optionally scrolled to the right end by a posted runnable.
 * Small listener classes call back into the package-private handlers here. Each handler records
 * the current time as the last shopping-list use before it starts the matching screen or asks the
 * activity to open a list.
 */
package com.renmenex.myshopi.landing.areas;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.landing.activities.LandingPageActivity;
import com.renmenex.myshopi.shoppinglist.activities.Create_List;
import com.renmenex.myshopi.shoppinglist.activities.ShoppingLists;
import com.renmenex.myshopi.shoppinglist.support.ImageLoader;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import com.renmenex.myshopi.shoppinglist.settings.SelectList;
import com.renmenex.myshopi.sync.activities.Tutorial;
import com.renmenex.myshopi.utils.App;

import java.util.ArrayList;
import java.util.Calendar;

public class ShoppingListArea {
    /**
     * For example, three lists give four children, with the create tile last. The More button and
     * share listeners are bound only here, and updateShoppingListSection relies on them staying in
     * place.
     */
    public static View createShoppingListSection(LandingPageActivity activity, ViewGroup parent, ArrayList<ShoppingList> shoppingLists, boolean autoScroll) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View shopingListViewContainer = inflater.inflate(R.layout.landing_area_shoppinglist, parent, false);
        LinearLayout listContainer = (LinearLayout) shopingListViewContainer.findViewById(R.id.linearLayout_Horizontal);

        for (ShoppingList shoppingList : shoppingLists) {
            listContainer.addView(createShoppingListItem(activity, shoppingList));
        }
        listContainer.addView(ShoppingListArea.createCreateListItem(activity, shoppingLists));
        shopingListViewContainer.findViewById(R.id.bt_More_ShoppingList).setOnClickListener(OpenShoppingListsClickListener.of(activity));
        if (autoScroll) {
            HorizontalScrollView scrollView = (HorizontalScrollView) shopingListViewContainer.findViewById(com.renmenex.moncaddy.R.id.scrollView);
            // Scrolling is posted rather than done now, so it runs on a later turn of the UI loop
            // instead of during inflation.
            scrollView.post(ScrollListOnInflateRunnable.of(scrollView));
        }
        TextView shareButton = (TextView) shopingListViewContainer.findViewById(R.id.bt_Share);
        // The share button is optional in the layout; when it is present, it is visible only while
        // sync is available.
        if (shareButton != null) {
            shareButton.setVisibility(App.getInstance().getAppComponent().dataHelper().isSynchroAvailable() ? View.VISIBLE : View.GONE);
            shareButton.setOnClickListener(ShareListClickListener.of(activity));
        }
        return shopingListViewContainer;
    }

    static void openShoppingLists(final LandingPageActivity activity, final View view) {
        App.getInstance().getAppComponent().settings().setShoppinglistUsedLastTime(Calendar.getInstance().getTimeInMillis());
        Intent intentShoppingList = new Intent(activity, ShoppingLists.class);
        // CLEAR_TOP reuses an existing ShoppingLists activity and finishes anything above it.
        intentShoppingList.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intentShoppingList);
    }

    static void scrollListToEnd(final HorizontalScrollView scrollView) {
        // FOCUS_RIGHT scrolls to the far right, where the create tile sits.
        scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
    }

    static void onShareClicked(final LandingPageActivity activity, final View v) {
        App.getInstance().getAppComponent().settings().setShoppinglistUsedLastTime(Calendar.getInstance().getTimeInMillis());
        // A device token decides the path. With a token, SelectList opens for a result under
        // request code 55289; without one, the tutorial slides up with going back allowed.
        if (App.getInstance().getAppComponent().accountService().hasDeviceToken()) {
            Intent intent = new Intent(activity, SelectList.class);
            intent.putExtra("extraTitle", activity.getString(R.string.Which_list_do_you_want_to_share));
            activity.startActivityForResult(intent, 55289);
        } else {
            Intent intent = new Intent(activity, Tutorial.class);
            intent.putExtra("extraCanGoBack", true);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.profil_help_translate_up, R.anim.no_anim);
        }
    }

    public static void updateShoppingListSection(LandingPageActivity activity, View shoppingListContainer, ArrayList<ShoppingList> shoppingLists, boolean autoScroll) {
        TextView shareButton = (TextView) shoppingListContainer.findViewById(R.id.bt_Share);
        if (shareButton != null) {
            shareButton.setVisibility(App.getInstance().getAppComponent().dataHelper().isSynchroAvailable() ? View.VISIBLE : View.GONE);
        }
        LinearLayout listContainer = (LinearLayout) shoppingListContainer.findViewById(R.id.linearLayout_Horizontal);
        // The strip is rebuilt from scratch, so removed lists disappear and the create tile stays
        // last.
        listContainer.removeAllViews();
        for (ShoppingList shoppingList : shoppingLists) {
            listContainer.addView(createShoppingListItem(activity, shoppingList));
        }
        listContainer.addView(ShoppingListArea.createCreateListItem(activity, shoppingLists));
        if (autoScroll) {
            HorizontalScrollView scrollView = (HorizontalScrollView) shoppingListContainer.findViewById(com.renmenex.moncaddy.R.id.scrollView);
            scrollView.post(ScrollListOnUpdateRunnable.of(scrollView));
        }
    }

    static void scrollListToEndAfterUpdate(final HorizontalScrollView scrollView) {
        // This is the same scroll as scrollListToEnd, kept as a separate entry point for the
        // update runnable.
        scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
    }

    private static View createShoppingListItem(LandingPageActivity activity, ShoppingList shoppingList) {
        // Chargement de la vue de la liste
        LayoutInflater inflater = activity.getLayoutInflater();
        View shopingListView = inflater.inflate(R.layout.landing_area_shoppinglist_item, null);
        // The name label is shown unless the retailer's name matches the list name ignoring case,
        // for example retailer "Market" and list "market". INVISIBLE keeps the label's space in
        // the tile.
        if (shoppingList.retailer == null || !shoppingList.retailer.getName().equalsIgnoreCase(shoppingList.name)) {
            ((TextView) shopingListView.findViewById(R.id.textView)).setText(shoppingList.name);
        } else {
            shopingListView.findViewById(R.id.textView).setVisibility(View.INVISIBLE);
        }
        ImageLoader.loadListImage(shoppingList, (ImageView) shopingListView.findViewById(R.id.imageView), activity.getBaseContext());
        shopingListView.setOnClickListener(ShoppingListClickListener.of(activity, shoppingList));
        // The sync badge is shown only for lists that were synced recently.
        shopingListView.findViewById(R.id.imageView_SyncStatus).setVisibility(shoppingList.hasBeenSyncedRecently() ? View.VISIBLE : View.GONE);
        return shopingListView;
    }

    static void onShoppingListClicked(final LandingPageActivity activity, final ShoppingList list, final View view) {
        App.getInstance().getAppComponent().settings().setShoppinglistUsedLastTime(Calendar.getInstance().getTimeInMillis());
        activity.openShoppingList(list);
    }

    private static View createCreateListItem(Activity activity, ArrayList<ShoppingList> shoppingLists) {
        View.OnClickListener clickListener = CreateShoppingListClickListener.of(activity);
        View createShoppingListView;
        // With at least one list, a compact tile is clickable as a whole. With none, an
        // explanation tile is used and only its inner create layout takes the click.
        if (shoppingLists.size() > 0) {
            LayoutInflater inflater = activity.getLayoutInflater();
            createShoppingListView = inflater.inflate(R.layout.landing_area_shoppinglist_create_item, null);
            createShoppingListView.setOnClickListener(clickListener);
        } else {
            LayoutInflater inflater = activity.getLayoutInflater();
            createShoppingListView = inflater.inflate(R.layout.landing_area_shoppinglist_create_explanation_item, null);
            createShoppingListView.findViewById(R.id.layout_CreateShoppingList).setOnClickListener(clickListener);
        }
        return createShoppingListView;
    }

    static void onCreateListClicked(final Activity activity, final View view) {
        App.getInstance().getAppComponent().settings().setShoppinglistUsedLastTime(Calendar.getInstance().getTimeInMillis());
        Intent intentCreateShoppingList = new Intent(activity.getBaseContext(), Create_List.class);
        // The result returns to the activity's onActivityResult under request code 6548.
        activity.startActivityForResult(intentCreateShoppingList, 6548);
    }
}
