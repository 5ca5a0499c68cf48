/*
 * Lets the user pick a category for the name passed as "categoryName" by moving through the
 * category tree one level per screen. The static currentCategory2 holds the level being shown and
 * is shared by every instance. Each step down or back starts a new SelectAisle with
 * FLAG_ACTIVITY_FORWARD_RESULT and finishes the current one, so the chosen category's guid reaches
 * the first caller as "ParentCategory". Every exit sets currentCategory2 back to null so the next
 * launch starts at the root. The last row opens CreateParentCategory, and its returned guid is
 * forwarded the same way.
 */
package com.renmenex.myshopi.shoppinglist.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;
import com.renmenex.myshopi.shoppinglist.managers.CategoryManager;
import com.renmenex.myshopi.shoppinglist.models.Category;
import com.renmenex.myshopi.shoppinglist.support.ImageLoader;

import java.util.ArrayList;

public class SelectAisle extends BaseNetworkActivity {
	
	public static Category currentCategory2;

	private String categoryName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview);
		setupDefaultToolbar();
		categoryName = getIntent().getStringExtra("categoryName");
		getSupportActionBar().setTitle(getString(R.string.selectCategoryFor)+"\n"+categoryName);

		// A null level means a fresh start, so the list opens at the root.
		if(currentCategory2==null){
			currentCategory2 = CategoryManager.getRoot();
		}
		
		ListView categoriesListView = (ListView) findViewById(R.id.listView);
		categoriesListView.setAdapter(new CategoryAdapter(getBaseContext()));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 4678: request code of the category creation screen
		if (resultCode == Activity.RESULT_OK && requestCode == 4678) {
			setResult(Activity.RESULT_OK, new Intent().putExtra("ParentCategory", data.getStringExtra("categoryGuid")));
			currentCategory2 = null;
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// At the root, back leaves the picker. Deeper levels instead reopen the picker one level
		// up with the same name.
		if (currentCategory2 == null || currentCategory2 == CategoryManager.getRoot()) {
			currentCategory2 = null;
			finish();
		} else {
			currentCategory2 = currentCategory2.getParent();
			Intent intent = new Intent(this, SelectAisle.class);
			intent.putExtra("categoryName", categoryName);
			intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
			startActivity(intent);
			finish();
		}
	}

	public class CategoryAdapter extends BaseAdapter {

		View itemView;
		Context context;
		ArrayList<Category> categories = new ArrayList<Category>();

		@Override
		public Object getItem(int position) {
			return getCategory(position);
		}

		/**
		 * Keeps only categories from currentCategory2.getParentChilds() whose shelves are
		 * displayed and that are not seasonal, putting the OTHER_ID category first. Below the
		 * root, the current category is then inserted at the front so it can be picked itself. The
		 * resulting order is current, Other, then the rest.
		 */
		public CategoryAdapter(Context context) {
			super();
			for (Category category : currentCategory2.getParentChilds()) {
				if(category.isShelvesDisplayed() && !category.isSeasonal) {
					if (category.guid.equals(Category.OTHER_ID)) {
						categories.add(0, category);
					} else {
						categories.add(category);
					}
				}
			}
			if (!currentCategory2.isRoot()) {
				categories.add(0, currentCategory2);
			}
			this.context = context;
		}

		@Override
		public int getCount() {
			// The final position has no Category, so getCategory returns null for it and getView
			// draws the create row there.
			return categories.size()+1/* +1 for the create aisle view */;
		}

		public Category getCategory(int position) {
			return position < categories.size() ? categories.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (position < categories.size()) {
				Category category = getCategory(position);
				itemView = convertView;
				if (itemView == null) {
					LayoutInflater inflater = getLayoutInflater();
					itemView = inflater.inflate(R.layout.select_aisle_list_item, parent, false);
				}
				itemView.setTag(category);
				TextView aisleName = (TextView) itemView.findViewById(R.id.select_aisle_Text);
				aisleName.setText(category.getLongName());
				ImageView imageView = (ImageView) itemView.findViewById(R.id.select_aisle_image);
				ImageLoader.loadCategoryImageWithFallback(category, imageView, context, null);
				// GONE removes the view's space, while INVISIBLE keeps it, which keeps the text of
				// the rows aligned.
				if((category.isMainParent() || category == currentCategory2)) {
					itemView.findViewById(R.id.select_aisle_linearLayout).setVisibility(View.GONE);
				} else {
					itemView.findViewById(R.id.select_aisle_linearLayout).setVisibility(View.INVISIBLE);
				}
				// A category with no entries in getParentChilds(), or the level being shown, ends
				// the picker with its guid. Any other row goes one level deeper.
				if(category.getParentChilds().size()==0||category==currentCategory2) {
					itemView.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							setResult(Activity.RESULT_OK, new Intent().putExtra("ParentCategory", ((Category)v.getTag()).guid.toString()));
							currentCategory2 = null;
							finish();
						}
					});
				} else {
					itemView.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							currentCategory2 = (Category)v.getTag();
							Intent intent = new Intent(SelectAisle.this, SelectAisle.class);
							intent.putExtra("categoryName", categoryName);
							intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
							startActivity(intent);
							finish();
						}
					});
				}
			} else {
				itemView = convertView;
				if (itemView == null) {
					LayoutInflater inflater = getLayoutInflater();
					itemView = inflater.inflate(R.layout.select_aisle_list_item, parent, false);
				}
				TextView aisleName = (TextView) itemView.findViewById(R.id.select_aisle_Text);
				aisleName.setText(getString(R.string.createACategory));
				ImageView imageView = (ImageView) itemView.findViewById(R.id.select_aisle_image);
				imageView.setImageResource(R.drawable.create_aisle);
				// The create row follows the same rule, keeping the space below the root and
				// dropping it at the root.
				if(!currentCategory2.isRoot()) {
					itemView.findViewById(R.id.select_aisle_linearLayout).setVisibility(View.INVISIBLE);
				} else {
					itemView.findViewById(R.id.select_aisle_linearLayout).setVisibility(View.GONE);
				}
				itemView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// The new category becomes a child of the level being shown, and its
						// result arrives in onActivityResult under code 4678.
						startActivityForResult(new Intent(SelectAisle.this, CreateParentCategory.class).putExtra("parentCategoryGuid", currentCategory2.guid.toString()), 4678);
					}
				});
			}
			return itemView;
		}
	}
}
