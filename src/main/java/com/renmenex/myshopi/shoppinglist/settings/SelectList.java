/*
 * Lets the user pick a shopping list and returns its GUID as "resultListGuid" with RESULT_OK. The
 * lists are shown in their natural sort order. If there are no lists and "extraCreateIfNone" is
 * present, a dialog offers to open Create_List; answering no or cancelling closes the screen.
 * onResume closes the screen when a requested creation left no lists, and returns the only list at
 * once when exactly one exists.
 */
package com.renmenex.myshopi.shoppinglist.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.shoppinglist.activities.Create_List;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;
import com.renmenex.myshopi.shoppinglist.managers.ShoppingListManager;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;

import java.util.ArrayList;
import java.util.Collections;

public class SelectList extends BaseNetworkActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview_with_empty);
        setupDefaultToolbar();

        if (getIntent().hasExtra("extraTitle"))
            getSupportActionBar().setTitle(getIntent().getStringExtra("extraTitle"));

        // A snapshot taken at creation that is not reloaded in onResume. Collections.sort needs
        // ShoppingList to be Comparable.
        lists.addAll(ShoppingListManager.getLists());
        Collections.sort(lists);
        ListView listView = (ListView) findViewById(R.id.listView);
        listView.setEmptyView(findViewById(R.id.textView_Empty));
        listView.setAdapter(new ShoppingListAdapter());

        // The extra is only checked for presence; its value is ignored.
        if (ShoppingListManager.getLists().size() == 0 && getIntent().hasExtra("extraCreateIfNone"))
            showCreateListDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume also runs right after onCreate, so with exactly one list the screen returns it
        // at once and the user never sees a choice. After coming back from Create_List with still
        // no lists, the screen just closes; with two or more lists it stays open.
        if (createRequested && ShoppingListManager.getLists().size() == 0)
            finish();
        else if (ShoppingListManager.getLists().size() == 1) {
            setResult(RESULT_OK, new Intent().putExtra("resultListGuid", ShoppingListManager.getLists().get(0).guid.toString()));
            finish();
        }
    }

    private void showCreateListDialog() {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.youDontHaveShoppingList))
                .setMessage(getString(R.string.doYouWantToCreateAShoppingList))
                .setPositiveButton(getString(R.string.yes), (dialog, which) -> onCreateListClicked(dialog, which))
                .setNegativeButton(getString(R.string.no), (dialog, which) -> onCancelClicked(dialog, which))
                .setOnCancelListener((DialogInterface.OnCancelListener) dialog -> onDialogDismissed(dialog))
                .create().show();
    }

    final void onCreateListClicked(DialogInterface dialog, int which) {
        // This flag is read in onResume after Create_List returns, to tell "user declined" apart
        // from "creation produced nothing".
        createRequested = true;
        startActivity(new Intent(this, Create_List.class));
    }

    final void onCancelClicked(DialogInterface dialog, int which) {
        finish();
    }

    /**
     * Closing the dialog with back or by touching outside finishes without calling setResult, so
     * the caller gets the default RESULT_CANCELED.
     */
    private void onDialogDismissed(DialogInterface dialog) {
        finish();
    }

    private class ShoppingListAdapter extends BaseAdapter implements View.OnClickListener {
        @Override
        public Object getItem(int position) {
            return getShoppingList(position);
        }

        @Override
        public int getCount() {
            return lists.size();
        }

        public ShoppingList getShoppingList(int position) {
            return lists.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ShoppingList item = getShoppingList(position);

            View view = convertView;

            if (convertView == null) {
                view = getLayoutInflater().inflate(R.layout.select_list_item, parent, false);
            }

            ((TextView) view.findViewById(R.id.textView)).setText(item.name);
            com.renmenex.myshopi.shoppinglist.support.ImageLoader.loadListImage(item, (ImageView) view.findViewById(R.id.imageView), getBaseContext());
            // The tag is reset on every bind, because recycled rows would otherwise keep an older
            // list for onClick to return.
            view.setTag(item);

            view.setOnClickListener(this);

            return view;
        }

        @Override
        public void onClick(View v) {
            // The result is the GUID of the list stored in the clicked row's tag.
            setResult(RESULT_OK, new Intent().putExtra("resultListGuid", ((ShoppingList) v.getTag()).guid.toString()));
            finish();
        }
    }


    private ArrayList<ShoppingList> lists = new ArrayList<>();

    private boolean createRequested;
}
