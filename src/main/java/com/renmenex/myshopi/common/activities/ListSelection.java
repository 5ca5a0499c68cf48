/*
 * Shows a picker of shopping lists and returns the chosen list's guid to the caller as the
 * resultListGuid extra. The adapter builds its rows once: a header, a create-new-list row, a
 * second header, the saved lists in sorted order, and, when the intent names a retailer that
 * exists, a recommended list for that retailer appended last. Picking a saved list returns it at
 * once and picking the recommended list saves it first. The create row opens the list creator, and
 * onActivityResult relays that screen's guid.
 */
package com.renmenex.myshopi.common.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.database.dao.RetailerDao;
import com.renmenex.myshopi.shoppinglist.activities.Create_List;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;
import com.renmenex.myshopi.shoppinglist.managers.ShoppingListManager;
import com.renmenex.myshopi.shoppinglist.models.Retailer;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import com.renmenex.myshopi.shoppinglist.support.ImageLoader;
import com.renmenex.myshopi.utils.App;

import java.util.ArrayList;
import java.util.Collections;

public class ListSelection extends BaseNetworkActivity {

	/**
	 * Set by the adapter constructor only when the recommended retailer is found; getView compares
	 * rows to it by identity to choose the recommended layout.
	 */
	private ShoppingList recommendedList;

	/**
	 * Filled by the inject call in onCreate. The adapter constructor reads it, so injection has to
	 * run before the adapter is created.
	 */
	RetailerDao retailerRepository;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview);
		App.getInstance().getAppComponent().inject(this);

		String title = null;
		if (getIntent().hasExtra("extraTitle")) {
			title = getIntent().getStringExtra("extraTitle");
		}

		setupToolbar(title);

		final ListView listView = (ListView) findViewById(R.id.listView);
		listView.setAdapter(new ListSelectionAdapter());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any successful result is treated as coming from the create screen, whatever the request
		// code, and its shopListGuid extra is passed back under the key this screen's callers
		// read.
		if (resultCode == RESULT_OK) {
			setResult(RESULT_OK, new Intent().putExtra("resultListGuid", data.getStringExtra("shopListGuid")));
			finish();
		}
	}

	@SuppressWarnings("static-method")
	private class ListSelectionAdapter extends BaseAdapter {

		private ArrayList<ShoppingList> items;

		public ListSelectionAdapter() {

			items = new ArrayList<ShoppingList>();

			// These three placeholder rows carry no retailer and are recognised later only by
			// comparing their names to the same resource strings.
			items.add(new ShoppingList(getResources().getString(R.string.newList), null));
			items.add(new ShoppingList(getResources().getString(R.string.createANewList), null));
			items.add(new ShoppingList(getResources().getString(R.string.myLists), null));

			ArrayList<ShoppingList> lists = new ArrayList<>();
			lists.addAll(ShoppingListManager.getLists());
			Collections.sort(lists);

			items.addAll(lists);

			// A retailer id that the repository does not find adds no row. With two saved lists
			// the count is then 5, or 6 when the recommended list is added.
			if (getIntent().hasExtra("extraRecommendedRetailerID")) {
				Retailer retailer = retailerRepository.getById(getIntent()
						.getStringExtra("extraRecommendedRetailerID"));

				if (retailer != null) {
					recommendedList = new ShoppingList(retailer.getName(), retailer);
					items.add(recommendedList);
				}

			}

		}

		@Override
		public int getCount() {
			return items.size();
		}

		public ShoppingList getShoppingList(int position) {
			return items.get(position);
		}

		@Override
		public Object getItem(int position) {
			return getShoppingList(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public int getViewTypeCount() {
			return 3; // We have 3 types of cells
		}

		@Override
		public int getItemViewType(int position) {
			// Types 0, 1 and 2 match the three layouts in getView. The recommended row shares type
			// 2 with saved lists because both use select_list_item, so recycled views can pass
			// between them. A saved list whose name equals one of the placeholder strings is
			// classified as a placeholder too.
			ShoppingList shoppingList = getShoppingList(position);

			if (shoppingList.name.equals(getResources().getString(R.string.newList))
					|| shoppingList.name.equals(getResources().getString(R.string.myLists))) {
				// row header
				return 0;
			}
			else if (shoppingList.name.equals(getResources().getString(R.string.createANewList))) {
				// new list row
				return 1;
			}
			else {
				// shopping list row
				return 2;
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ShoppingList shoppingList = getShoppingList(position);
			View view = convertView;

			if (shoppingList.name.equals(getResources().getString(R.string.newList))
					|| shoppingList.name.equals(getResources().getString(R.string.myLists))) { // row header

				if (view == null) {
					view = getLayoutInflater().inflate(R.layout.settings_item_parent, parent, false);
				}
				((TextView) view.findViewById(R.id.textView)).setText(shoppingList.name.toUpperCase());
				view.setClickable(false);

			}
			else if (shoppingList.name.equals(getResources().getString(R.string.createANewList))) { // new list row

				// This row ignores convertView and always inflates a new view with the image and
				// separator hidden.
				view = getLayoutInflater().inflate(R.layout.select_list_item, parent, false);
				((TextView) view.findViewById(R.id.textView)).setText(shoppingList.name);
				view.findViewById(R.id.imageView).setVisibility(View.GONE);
				view.findViewById(R.id.imageView_Separator).setVisibility(View.GONE);
				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivityForResult(new Intent(ListSelection.this, Create_List.class), 4538);
					}
				});

			}
			else if (recommendedList != null && shoppingList == recommendedList) { // recommended list row

				// The recommended row is labelled with the retailer name followed by the newList
				// string in parentheses; its image and tag are set the same way as a saved row's.
				if (view == null) {
					view = getLayoutInflater().inflate(R.layout.select_list_item, parent, false);
				}

				((TextView) view.findViewById(R.id.textView)).setText(shoppingList.name + " (" +
						getString(R.string.newList) + ")");

				ImageLoader.loadListImage(shoppingList, (ImageView) view
						.findViewById(R.id.imageView), getBaseContext());
				view.setTag(shoppingList);

				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The recommended list is saved as soon as it is picked
						ShoppingList list = (ShoppingList) v.getTag();
						list.save();

						setResult(RESULT_OK,
								new Intent().putExtra("resultListGuid", list.guid.toString()));
						finish();
					}
				});

			}
			else {

				if (view == null) {
					view = getLayoutInflater().inflate(R.layout.select_list_item, parent, false);
				}
				((TextView) view.findViewById(R.id.textView)).setText(shoppingList.name);

				ImageLoader.loadListImage(shoppingList, (ImageView) view
						.findViewById(R.id.imageView), getBaseContext());
				// The click listener reads the list from the view's tag, which is reset on every
				// bind, so a recycled view returns the list it currently shows.
				view.setTag(shoppingList);

				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						setResult(RESULT_OK,
								new Intent().putExtra("resultListGuid", ((ShoppingList) v.getTag()).guid.toString()));
						finish();
					}
				});

			}

			return view;
		}

	}
}
