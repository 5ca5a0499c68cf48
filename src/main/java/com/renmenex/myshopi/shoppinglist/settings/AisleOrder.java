/*
 * Lets the user drag the top-level, non-seasonal categories of one shopping list into a new aisle
 * order, then save that order on the list or discard it. onCreate finds the list from the GUID
 * extra, fills the shared categories list and lets the shopping list put it in its current order.
 * The drop listener and the adapter both read and change that same list. The positive button
 * writes and saves the order, and the negative one just closes. A menu item asks for confirmation,
 * then resets the list's aisle order and re-sorts the rows on screen.
 */
package com.renmenex.myshopi.shoppinglist.settings;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;
import com.renmenex.myshopi.shoppinglist.managers.CategoryManager;
import com.renmenex.myshopi.shoppinglist.managers.ShoppingListManager;
import com.renmenex.myshopi.shoppinglist.models.Category;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import com.renmenex.myshopi.utils.App;
import com.mobeta.android.dslv.DragSortListView;

import java.util.ArrayList;
import java.util.UUID;

public class AisleOrder extends BaseNetworkActivity implements View.OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_aisle_order);
        setupDefaultToolbar();

        // The activity must be started with a "extraListGuid" string extra: UUID.fromString throws
        // if it is missing or is not a valid UUID.
        shoppingList = ShoppingListManager.getList(UUID.fromString(getIntent().getStringExtra("extraListGuid")));
        positiveButton = (Button) findViewById(R.id.bt_Positive);
        positiveButton.setOnClickListener(this);
        negativeButton = (Button) findViewById(R.id.bt_Negative);
        negativeButton.setOnClickListener(this);

        //Sort categories with the shopping list mode
        for (Category category : CategoryManager.getRoot().getChilds())
            if (!category.isSeasonal) categories.add(category);
        // The return value is not used, so the rows only show the list's stored order if this call
        // reorders categories in place.
        shoppingList.orderCategories(categories);

        listView = (DragSortListView) findViewById(R.id.listView);
        listView.setDropListener(dropListener);
        adapter = new CategoryAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v == positiveButton) {
            // The order is written from categories exactly as the drops left it. Nothing reaches
            // the shopping list before this button is pressed.
            shoppingList.writeAisleOrder(categories);
            shoppingList.save();
            finish();
        } else if (v == negativeButton)
            finish();
    }

    /**
     * Moves one row by taking it out at index from and putting it back at index to. For example,
     * [A,B,C,D] with drop(0,2) becomes [B,C,D] and then [B,C,A,D]. Each drop also sends a
     * "ChangeOrder" tracking event.
     */
    private DragSortListView.DropListener dropListener = new DragSortListView.DropListener() {
        @Override
        public void drop(int from, int to) {
            Category category = categories.get(from);
            categories.remove(from);
            categories.add(to, category);
            App.getInstance().getAppComponent().eventTracker()
                    .trackEvent("ShoppingList", "ChangeOrder");

            // The adapter reads categories directly, so redrawing the rows is enough to show the
            // new order.
            listView.invalidateViews();
        }
    };

    /**
     * Only the OK button resets the order. Cancel closes the dialog and changes nothing.
     */
    private void showResetDialog() {
        new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.aisleOrderWillBeReset))
                .setTitle(shoppingList.name)
                .setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> resetAisleOrder(dialog, which))
                .setNegativeButton(getResources().getString(R.string.cancel), null)
                .create().show();
    }


    /**
     * The dialog arguments are unused. The same categories object is reordered from the reset
     * order and the adapter is told to rebind, with no new list built.
     */
    final void resetAisleOrder(DialogInterface dialog, int which) {
        shoppingList.restAisleOrder();
        shoppingList.orderCategories(categories);
        adapter.notifyDataSetChanged();

    }


    /**
     * The id 357 must match the check in onOptionsItemSelected, or the reset dialog can never
     * open.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 357 is the id of the "reset aisle order" menu item
        MenuItemCompat.setShowAsAction(menu.add(0, 357, 0, getString(R.string.resetAisleOrder)), MenuItemCompat.SHOW_AS_ACTION_NEVER);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The super call still runs after the dialog is shown, and its result is what this method
        // returns.
        if (item.getItemId() == 357)
            showResetDialog();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Has no list of its own and indexes straight into the activity's categories, so it always
     * follows the current drag order.
     */
    private class CategoryAdapter extends BaseAdapter {
        @Override
        public Object getItem(int position) {
            return getCategory(position);
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        public Category getCategory(int position) {
            return categories.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so row ids cannot tell categories apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Category category = getCategory(position);

            View view = convertView;

            // Recycled rows are reused as they are, which is why the name and image below are set
            // on every call.
            if (convertView == null) {
                view = getLayoutInflater().inflate(R.layout.settings_aisle_order_item, parent, false);
            }

            ((TextView) view.findViewById(R.id.profil_aisle_order_item_Name)).setText(category.getLongName());

            com.renmenex.myshopi.shoppinglist.support.ImageLoader.loadCategoryImageWithFallback(category, (ImageView) view.findViewById(R.id.profil_aisle_order_item_image), AisleOrder.this.getBaseContext(), null);

            return view;
        }
    }

    private ShoppingList shoppingList;

    private DragSortListView listView;
    private CategoryAdapter adapter;
    /**
     * The one ordered list shared by the adapter, the drop listener, the reset and the save. Its
     * order is the aisle order.
     */
    private ArrayList<Category> categories = new ArrayList<Category>();

    private Button positiveButton, negativeButton;
}
