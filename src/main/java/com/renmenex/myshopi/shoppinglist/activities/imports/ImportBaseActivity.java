/*
 * Shared screen for importing shopping items. onCreate shows a progress dialog and starts a worker
 * thread that runs importItems, which hands the intent's raw data to the subclass's parseData and
 * posts the count and any failure back to the UI thread. Meanwhile the list view offers the user's
 * lists plus a create entry. Picking a list, or returning from Create_List with request code 783,
 * calls addItemsToList, which copies the parsed items in and then shows a toast or a dialog. The
 * dialog buttons end the activity through onFinishClick or onOpenWebClick.
 */
package com.renmenex.myshopi.shoppinglist.activities.imports;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog.Builder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.shoppinglist.activities.Create_List;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;
import com.renmenex.myshopi.shoppinglist.managers.ShoppingListManager;
import com.renmenex.myshopi.shoppinglist.models.ListItem;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import com.renmenex.myshopi.shoppinglist.support.ImageLoader;

import java.util.ArrayList;
import java.util.UUID;

public abstract class ImportBaseActivity extends BaseNetworkActivity {

    /**
     * Target list of the last successful add. It is set before the success dialog is built, so
     * onOpenWebClick can build its link from its guid.
     */
    ShoppingList selectedList;
    /**
     * Written by importItems on the worker thread and read on the UI thread by runnables posted
     * after that write. It stays null if the intent action matches neither import type.
     */
    private ArrayList<ListItem> items;

    /**
     * Shown from onCreate until showImportCount dismisses it on the UI thread.
     */
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.listview);

        setupDefaultToolbar();

        // Parsing runs on a plain thread so onCreate returns at once, while the progress dialog
        // covers the wait.
        progressDialog = ProgressDialog.show(this, "Wait ...", "Wait please");
        new Thread(LoadItemsRunnable.create(this)).start();

        ListView view = (ListView) findViewById(R.id.listView);
        view.setAdapter(new ListSelectAdapter());
    }

    // Runs on a background thread
    final void importItems() {
        // The intent action picks the extra: import_recipes carries a String array in
        // raw_data_array, and import_external a single String in raw_data. Any other action leaves
        // items null, which ends in the failure dialog.
        if (getIntent().getAction().equals("import_recipes")) {
            String[] rawData = getIntent().getStringArrayExtra("raw_data_array");
            items = parseData(rawData);
        } else if (getIntent().getAction().equals("import_external")) {
            String rawData = getIntent().getStringExtra("raw_data");
            items = parseData(rawData);
        }

        // Posted first, so the progress dialog is dismissed before the failure dialog, which is
        // posted next when nothing was parsed.
        runOnUiThread(ShowResultRunnable.create(this));

        if (items == null || items.size() == 0)
            runOnUiThread(() -> showResult(false));
    }

    /**
     * Receives a String[] or a String depending on the action and runs on the worker thread. A
     * null or empty result makes the import fail.
     */
    protected abstract ArrayList<ListItem> parseData(Object data);

    /**
     * Runs on the UI thread. It sets the toolbar title from a plural resource, so 1 item and 5
     * items pick different forms, each formatted with the count.
     */
    final void showImportCount() {
        progressDialog.dismiss();

        if (items != null)
            getSupportActionBar().setTitle(getResources().getQuantityString(R.plurals.importXNewElementsIn, items.size(), items.size()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the screen started with request code 783 is acted on. A
        // cancelled result or any other code is ignored.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 783:
                        // The new list is looked up by the shopListGuid extra returned by
                        // Create_List, and then receives the parsed items.
                        ShoppingList list = ShoppingListManager.getList(UUID.fromString(data.getStringExtra("shopListGuid")));
                        addItemsToList(list);
                        break;
                }
                break;
        }
    }

    private void addItemsToList(ShoppingList list) {
        // Guards both entry paths, a row tap and a newly created list, against an import that
        // produced nothing.
        if (items == null || items.size() == 0) {
            showResult(false);
            return;
        }

        trackAddToList();

        for (ListItem item : items)
            list.addToList(item);

        // Stored before showResult so that the open-web button can read its guid.
        this.selectedList = list;
        showResult(true);
    }

    protected abstract void trackAddToList();

    /**
     * Failure always shows a dialog whose OK finishes the activity. Success ends with a toast and
     * finish for recipe imports, or for any other action with a dialog whose OK opens the list
     * link.
     */
    private void showResult(boolean success) {
        if (!success) {
            Dialog dialog = new Builder(this)
                    .setTitle(getResources().getString(R.string.importFailed))
                    .setPositiveButton(getResources().getString(R.string.ok),
                            FinishDialogListener.create(this))
                    .setIcon(getResources().getDrawable(R.drawable.ic_dialog_bug))
                    .create();
            dialog.show();
        } else {
            if (getIntent().getAction().equals("import_recipes")) {
                Toast.makeText(getBaseContext(),
                        this.getResources().getString(R.string.ingredientsHaveBeenAddedToYourList),
                        Toast.LENGTH_LONG).show();
                finish();
            } else {
                Dialog dialog = new Builder(this)
                        .setTitle(getResources().getString(R.string.importFinished))
                        .setMessage(getResources().getString(R.string.allYourProductsHaveCorrectlyImportedInMyShopi))
                        .setPositiveButton(getResources().getString(R.string.ok),
                                OpenWebDialogListener.create(this))
                        .setIcon(getResources().getDrawable(R.drawable.ic_dialog_ok))
                        .create();
                dialog.show();
            }
        }
    }

    /**
     * Button handler for the failure dialog, reached through FinishDialogListener.
     */
    final void onFinishClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        finish();
    }

    final void onOpenWebClick(DialogInterface dialog, int id) {
        // Builds the link by formatting widget_intent_with_value with the selected list's guid,
        // then opens it with ACTION_VIEW before closing this screen.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.widget_intent_with_value, this.selectedList.guid.toString()))));
        dialog.dismiss();
        finish();
    }

    /**
     * Rows are three fixed entries followed by the user's lists. Indexes 0 and 2 are headers,
     * index 1 opens Create_List, and index 3 onward are real lists that accept the import.
     */
    class ListSelectAdapter extends BaseAdapter {

        /**
         * Fixed rows are ShoppingList objects holding only a display name. Rows are told apart by
         * comparing that name with the resource strings.
         */
        ArrayList<ShoppingList> lists = new ArrayList<ShoppingList>();

        public ListSelectAdapter() {
            // Header, "create" entry and second header come before the user's lists
            lists.add(new ShoppingList(getResources().getString(R.string.newList), null));
            lists.add(new ShoppingList(getResources().getString(R.string.createANewList), null));
            lists.add(new ShoppingList(getResources().getString(R.string.myLists), null));

            lists.addAll(ShoppingListManager.getLists());
        }

        @Override
        public int getCount() {
            return lists.size();
        }

        @Override
        public Object getItem(int position) {
            return getList(position);
        }

        public ShoppingList getList(int position) {
            return lists.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0. Rows are identified by position and view tag instead.
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            // Matches the three values returned by getItemViewType, so the list view recycles a
            // row only into a row of the same kind.
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            ShoppingList list = getList(position);
            if (list.name.equals(getResources().getString(R.string.newList)) || list.name.equals(getResources().getString(R.string.myLists)))
                return 0;
            else if (list.name.equals(getResources().getString(R.string.createANewList)))
                return 1;
            return 2;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ShoppingList list = getList(position);
            View result;

            // Header rows reuse convertView because only same-type views are recycled into them.
            // They show the name in upper case and are made non-clickable.
            if (list.name.equals(getResources().getString(R.string.newList)) || list.name.equals(getResources().getString(R.string.myLists))) {
                if (convertView == null)
                    convertView = getLayoutInflater().inflate(R.layout.settings_item_parent, parent, false);
                ((TextView) convertView.findViewById(R.id.textView)).setText(list.name.toUpperCase());
                convertView.setClickable(false);
                result = convertView;
            } else if (list.name.equals(getResources().getString(R.string.createANewList))) {
                // The create row is inflated fresh on each call and hides both image views,
                // keeping only its text.
                result = getLayoutInflater().inflate(R.layout.select_list_item, parent, false);
                ((TextView) result.findViewById(R.id.textView)).setText(list.name);
                result.findViewById(R.id.imageView).setVisibility(View.GONE);
                result.findViewById(R.id.imageView_Separator).setVisibility(View.GONE);
                result.setOnClickListener(CreateListClickListener.create(this));
            } else {
                if (convertView == null)
                    convertView = getLayoutInflater().inflate(R.layout.select_list_item, parent, false);
                ((TextView) convertView.findViewById(R.id.textView)).setText(list.name);
                ImageLoader.loadListImage(list, (ImageView) convertView.findViewById(R.id.imageView), getBaseContext());
                // The tag carries the list, so ListSelectClickListener can hand it to
                // onListSelected without knowing the position.
                convertView.setTag(list);
                convertView.setOnClickListener(ListSelectClickListener.create(this));
                result = convertView;
            }

            return result;
        }

        final void onCreateListClick(View view) {
            Intent i = new Intent(ImportBaseActivity.this, Create_List.class);
            i.putExtra("resultAfterCreate", true);
            // Request code 783 is the one onActivityResult waits for. resultAfterCreate is passed
            // to Create_List as an extra.
            startActivityForResult(i, 783);
        }

        /**
         * Reads the ShoppingList from the clicked row's tag, which getView set.
         */
        void onListSelected(View v) {
            addItemsToList((ShoppingList) v.getTag());
        }
    }
}
