/*
 * Shows either the user's favorite categories or their history in a grid with headers, grouped by
 * main parent category, and lets the user add those categories to the current shopping list or
 * remove them. currentMode records which of the two views is shown. refresh runs on resume and
 * when the page becomes visible, and calls showHistory or showFavorites to match the mode. Both
 * rebuild the adapter and invalidate the options menu, so onCreateOptionsMenu offers the actions
 * for that mode. Long-pressing a cell stores its category in the static selectedCategory, which
 * the context-menu handlers and the confirm dialogs then act on.
 */
package com.renmenex.myshopi.shoppinglist.activities.categories;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.database.dao2.HistoryDataAccess;
import com.renmenex.myshopi.shoppinglist.activities.Infos;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;
import com.renmenex.myshopi.shoppinglist.activities.helpers.CategoryListUtils;
import com.renmenex.myshopi.shoppinglist.activities.helpers.SubscriptionFragment;
import com.renmenex.myshopi.shoppinglist.activities.helpers.Tab_Fragments;
import com.renmenex.myshopi.shoppinglist.managers.FavoriteManager;
import com.renmenex.myshopi.shoppinglist.managers.ListItemFinder;
import com.renmenex.myshopi.shoppinglist.models.Category;
import com.renmenex.myshopi.shoppinglist.models.Favorite;
import com.renmenex.myshopi.shoppinglist.models.History;
import com.renmenex.myshopi.shoppinglist.models.ListItem;
import com.renmenex.myshopi.shoppinglist.support.ImageLoader;
import com.renmenex.myshopi.shoppinglist.support.ViewPool;
import com.renmenex.myshopi.utils.App;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapter;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class FavoritesFragment extends SubscriptionFragment implements View.OnClickListener {
	/**
	 * Set by onCreateContextMenu from the long-pressed cell and read later by
	 * onContextItemSelected, showClearItemDialog and onClearItemConfirmed; because it is static,
	 * every instance of the fragment shares it.
	 */
	public static Category selectedCategory;

	private TextView historyButton, favoritesButton;
	// 123 shows the history, 465 shows the favorites
	private int currentMode = 0x000001D1;
	private HistoryAdapter adapter;
	private StickyGridHeadersGridView gridView;
	private RelativeLayout snackbarAnchor;
	private RelativeLayout emptyFavoritesLayout;
	private RelativeLayout emptyHistoryLayout;

	@Inject
	EventTracker tracker;
	@Inject
	HistoryDataAccess historyDao;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Injection has to happen before refresh, which reads historyDao, and before any tap or
		// menu action that uses tracker.
		App.getInstance().getAppComponent().inject(this);

		View view = inflater.inflate(R.layout.history, null);
		setHasOptionsMenu(true);
		this.snackbarAnchor = (RelativeLayout) view.findViewById(R.id.relativeLayout);
		this.emptyFavoritesLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout_Favorite);
		this.emptyHistoryLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout_History);

        this.gridView = (StickyGridHeadersGridView) view.findViewById(R.id.gridView);
        // Headers scroll away with the cells instead of staying pinned.
        this.gridView.setAreHeadersSticky(false);
        // The adapter starts empty; the first refresh from onResume fills it.
        this.adapter = new HistoryAdapter();
        this.gridView.setAdapter(this.adapter);

        this.favoritesButton = (TextView) view.findViewById(R.id.bt_Starreds);
        this.favoritesButton.setOnClickListener(this);
        this.historyButton = (TextView) view.findViewById(R.id.bt_History);
        this.historyButton.setOnClickListener(this);

        // Animate hearth
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView_Hearth);
        Animation animation = new ScaleAnimation(
                1f, 1.5f, // Start and end values for the X axis scaling
                1f, 1.5f, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
        // Each scale pass takes 1 s, and REVERSE plays it back, so the heart pulses between 1x and
        // 1.5x around its center without stopping.
        animation.setDuration(1000);
        animation.setInterpolator(new AnticipateInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        imageView.startAnimation(animation);

        // Animate arrow 1
        imageView = (ImageView) view.findViewById(R.id.imageView_HistoryArrow1);
        // Rotating from 360 to 0 degrees turns the arrow counterclockwise around its center, one
        // full turn every 3 s, restarting each time so it spins continuously.
        animation = new RotateAnimation(360, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(3000);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        imageView.startAnimation(animation);

        // Animate arrow 2
        imageView = (ImageView) view.findViewById(R.id.imageView_HistoryArrow2);
        animation = new RotateAnimation(360, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Same rotation as the first arrow but 12 times slower: one turn every 36 s.
        animation.setDuration(36000);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        imageView.startAnimation(animation);
		return view;
	}

	@Override
	public void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes to favorites, history or the list made on
        // other screens.
        this.refresh();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The hint can arrive before onCreateView has run; refresh would then touch button fields
		// that are still null, so it waits until the view exists.
		if (isVisibleToUser && this.getView() != null)
			this.refresh();
	}

	@Override
	public void onClick(View v) {
		if (v == this.favoritesButton)
			this.showFavorites();
		else if (v == this.historyButton)
			this.showHistory();
	}

	public void refresh(){
		// Only mode 123 shows history; every other value, including the initial 465, falls back to
		// favorites.
		if (this.currentMode == 0x0000007b) 
			this.showHistory();
		else 
			this.showFavorites();
	}

	private void showHistory(){
		// History entries come from historyDao.getFavorites().
		List<History> historyList = this.historyDao.getFavorites();
		
		// Highlights the history tab and greys the favorites tab.
		this.historyButton.setTextColor(ContextCompat.getColor(this.getContext(), R.color.color_primary));
		this.historyButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_history_color_primary, 0, 0);
		this.favoritesButton.setTextColor(ContextCompat.getColor(this.getContext(), R.color.grey_secondary_text));
		this.favoritesButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_favorite_pink, 0, 0);
		
		// An empty list hides the grid and shows the empty-history placeholder. The favorites
		// placeholder is hidden in both cases, so at most one placeholder is visible.
		if(historyList.size() > 0){
			this.gridView.setVisibility(View.VISIBLE);
			this.emptyHistoryLayout.setVisibility(View.GONE);
		}
		else {
			this.gridView.setVisibility(View.GONE);
			this.emptyHistoryLayout.setVisibility(View.VISIBLE);
		}
		this.emptyFavoritesLayout.setVisibility(View.GONE);
		// Categories are taken from the entries, passed through buildCategoryList, and handed to
		// the adapter, which regroups them by main parent.
		this.adapter.setCategories(CategoryListUtils.buildCategoryList(CategoryListUtils.categoriesFromHistory(historyList)));
		this.historyButton.setSelected(true);
		this.favoritesButton.setSelected(false);
		this.currentMode= 123;
		// Invalidating the menu makes onCreateOptionsMenu run again with the new mode and the new
		// item count.
		this.getActivity().supportInvalidateOptionsMenu();
	}

	private void showFavorites(){
		// Mirror of showHistory: favorites come from FavoriteManager, the tab colors are swapped,
		// and the favorites placeholder is used.
		ArrayList<Favorite> favorites = FavoriteManager.getFavorites();
		
		this.favoritesButton.setTextColor(ContextCompat.getColor(this.getContext(), R.color.color_primary));
		this.favoritesButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_favorite_color_primary, 0, 0);
		this.historyButton.setTextColor(ContextCompat.getColor(this.getContext(), R.color.grey_secondary_text));
		this.historyButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_history_grey, 0, 0);
		
		if(favorites.size() > 0){
			this.gridView.setVisibility(View.VISIBLE);
			this.emptyFavoritesLayout.setVisibility(View.GONE);
		}
		else {
			this.gridView.setVisibility(View.GONE);
			this.emptyFavoritesLayout.setVisibility(View.VISIBLE);
		}
		this.emptyHistoryLayout.setVisibility(View.GONE);
		this.adapter.setCategories(CategoryListUtils.buildCategoryList(CategoryListUtils.categoriesFromFavorites(favorites)));
		this.historyButton.setSelected(false);
		this.favoritesButton.setSelected(true);
		// Setting the mode back to 465 makes the next refresh, menu build and add-event source use
		// favorites.
		this.currentMode =  0x000001D1;
		this.getActivity().supportInvalidateOptionsMenu();
	}

	/**
	 * Backs the grid. items is the flat list in the order given; parents holds each distinct main
	 * parent in first-seen order; childrenByParent maps each parent to its categories. The
	 * sticky-header grid reads getNumHeaders and getCountForHeader to split items into consecutive
	 * sections, so the headers line up only when the categories arrive already grouped by main
	 * parent.
	 */
	class HistoryAdapter extends BaseAdapter implements StickyGridHeadersBaseAdapter {
		public List<Category> items;
		public List<Category> parents;
		private HashMap<Category, List<Category>> childrenByParent;
		/**
		 * Holds the holder of whichever cell was bound last; each cell also keeps its own holder
		 * in its tag, and that tag is what the click and context-menu handlers read.
		 */
		private ViewHolder viewHolder;

		private HistoryAdapter() {
			this.childrenByParent = new HashMap<>();
			this.parents = new ArrayList<Category>();
			this.items = new ArrayList<Category>();
		}

		@Override
		public Object getItem(int position) {
			return this.getCategoryAt(position);
		}

		/**
		 * Clears all three structures and rebuilds them. Example: input [Apples(Fruit),
		 * Milk(Dairy), Pears(Fruit)] gives parents [Fruit, Dairy], Fruit→[Apples, Pears],
		 * Dairy→[Milk], and items in the original order.
		 */
		public void setCategories(List<Category> categories) {
			this.parents.clear();
			this.childrenByParent.clear();
			this.items.clear();
			for (Category category : categories) {
				List<Category> children = this.childrenByParent.get(category.getMainParent());

				if (children == null) {
					children = new ArrayList<>();
					this.childrenByParent.put(category.getMainParent(), children);
				}

				this.items.add(category);

				// contains scans the list so each parent appears once; matching relies on Category
				// equality, just as the HashMap lookup does.
				if (!this.parents.contains(category.getMainParent())) 
					this.parents.add(category.getMainParent());

				children.add(category);
			}
			// Tells the grid to redraw with the new data.
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return this.items.size();
		}

		public Category getCategoryAt(int position) {
			return this.items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every cell reports id 0.
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Category category = this.getCategoryAt(position);

			// A new cell is inflated and its subviews are cached in a new holder only when there
			// is no recycled view; otherwise the holder stored in the tag is reused.
			if (convertView == null) {
				convertView = getActivity().getLayoutInflater().inflate(R.layout.favorites_item, parent, false);

				this.viewHolder = new ViewHolder();
				this.viewHolder.nameView = (TextView) convertView.findViewById(R.id.textView);
				this.viewHolder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
				this.viewHolder.seasonIcon = (ImageView) convertView.findViewById(R.id.imageView_sun);
				this.viewHolder.quantityView = (TextView) convertView.findViewById(R.id.textView_Quantity);
				convertView.setTag(this.viewHolder);
			}
			else 
				this.viewHolder = (ViewHolder) convertView.getTag();
			
			// The holder's category is replaced on every bind, so the click and long-press
			// handlers act on the category the recycled cell now shows.
			this.viewHolder.category = category;
			this.viewHolder.nameView.setText(category.getName());
			// Names longer than 10 characters are forced onto one line; for example, an
			// 11-character name gets one line, while a 10-character name may wrap.
			this.viewHolder.nameView.setSingleLine((category.getName().length() > 10));

			ImageLoader.loadCategoryImageWithFallback(this.viewHolder.category, this.viewHolder.imageView, getContext(), null);

			// INVISIBLE rather than GONE keeps the icon's space, so the cell layout doesn't shift
			// between seasonal and other categories.
			this.viewHolder.seasonIcon.setVisibility(((category.isSeason()) ? View.VISIBLE : View.INVISIBLE));
			// The badge shows only when the category already has an item on the list.
			this.updateQuantityBadge(ListItemFinder.findListItem(category), this.viewHolder.quantityView);

			convertView.setTag(this.viewHolder);
			// The click listener and the context-menu registration are reapplied on each bind;
			// both read the holder from the tag when the event happens.
			convertView.setOnClickListener(v -> this.onItemClick(v));
			registerForContextMenu(convertView);
			return convertView;
		}

		/**
		 * If the category already has an item on the list, opens Infos for that item through the
		 * static currentListItem. Otherwise it animates the cell, shows a toast, creates a
		 * ListItem, shows its badge, adds it to currentShoppingList, sets the tab badge to the
		 * count of items to purchase, and logs the add with the current mode as source.
		 */
		private void onItemClick(View view){
			ViewHolder holder = (ViewHolder) view.getTag();

			ListItem item = ListItemFinder.findListItem(holder.category);
			if(item != null){
				BaseNetworkActivity.currentListItem = item;
				startActivity(new Intent(getContext(), Infos.class));
			}
			else {
				animateAddToList(holder.category.getImage(), view);
				Toast.makeText(getContext(), holder.category.getName() + " " + getResources().getString(R.string.isAdd), Toast.LENGTH_SHORT).show();

				item = new ListItem(holder.category);
				this.updateQuantityBadge(item, holder.quantityView);
				BaseNetworkActivity.currentShoppingList.addToList(item);
				
				((Tab_Fragments)getActivity()).updateListBadge(BaseNetworkActivity.currentShoppingList.listItemsToPurchase.size());
				// The source is "History" only in mode 123; any other mode logs "Starred".
				String source = (currentMode == 123) ? "History" : "Starred";
				tracker.trackEvent("ShoppingList", "AddToList", source);
			}
		}

		/**
		 * A null item hides the badge. An item with quantity and note shows their summary; any
		 * other item shows the plus background and the default quantity label.
		 */
		private void updateQuantityBadge(ListItem item, TextView quantityView) {
			if (item != null) {
				quantityView.setVisibility(View.VISIBLE);
				if (item.haveQuantityAndNote()) {
					quantityView.setText(item.getQuantityOrNoteSummary());
					quantityView.setBackgroundResource(R.drawable.quantity);
				}
				else {
					quantityView.setBackgroundResource(R.drawable.quantity_plus);
					quantityView.setText(R.string.quantity);
				}
			}
			else 
				quantityView.setVisibility(View.INVISIBLE);
		}

		@Override
		public int getCountForHeader(int section) {
			// The section index selects a parent, then that parent's child count; the index must
			// be below parents.size().
			return this.childrenByParent.get(this.parents.get(section)).size();
		}

		@Override
		public int getNumHeaders() {
			return this.parents.size();
		}

		@Override
		public View getHeaderView(int position, View convertView, ViewGroup parent) {
			if (convertView == null)
				convertView = getActivity().getLayoutInflater().inflate(R.layout.history_item_parent, parent, false);
			((TextView) convertView.findViewById(R.id.textView)).setText(this.parents.get(position).getLongName().toUpperCase());
			return convertView;
		}

		public class ViewHolder{
			TextView nameView;
			TextView quantityView;
			ImageView imageView;
			ImageView seasonIcon;
			Category category;
		}

	}

	/**
	 * Hands the cell's position in the window and its width, with the image name, to
	 * ViewPool.prepareTab on the host tab activity.
	 */
	private void animateAddToList(String imageName, View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        ViewPool.prepareTab((Tab_Fragments) this.getActivity(), imageName, location, getContext(), view.getWidth());
    }

	/**
	 * The message depends on the mode. The title uses selectedCategory, so this must run only
	 * after onCreateContextMenu has set it.
	 */
	private void showClearItemDialog(){
		new AlertDialog.Builder(this.getActivity())
		.setMessage(this.getResources().getString(this.currentMode == 123 ? R.string.thisProductWillBeClearedFromHistory : R.string.thisProductWillBeClearedFromStarreds))
		.setTitle(selectedCategory.getName())
		.setPositiveButton(this.getResources().getString(R.string.ok), (dialog, value) -> this.onClearItemConfirmed(dialog, value))
		.setNegativeButton(this.getResources().getString(R.string.cancel), null)
		.create().show();
	}

	/**
	 * In favorites mode the category is unstarred; in history mode its history is removed through
	 * the DAO. Either way refresh reloads the current mode.
	 */
	final void onClearItemConfirmed(DialogInterface dialog, int value){
		if(this.currentMode == 0x000001D1)
			selectedCategory.setFavorites(false);
		else 
			this.historyDao.removeCategoryHistory(selectedCategory);
		this.refresh();
	}

	private void showClearHistoryDialog(){
		new AlertDialog.Builder(this.getActivity())
		.setTitle(this.getString(R.string.clearAllHistory))
		.setMessage(this.getString(R.string.allYourHistoryWillBeDeleted))
		.setPositiveButton(this.getString(R.string.ok), (dialog, value) -> this.onClearHistoryConfirmed(dialog, value))
		.setNegativeButton(this.getResources().getString(R.string.cancel), null)
		.create().show();
	}

	/**
	 * Deletes all history through the DAO, then reloads so the empty placeholder and the menu
	 * update.
	 */
	final void onClearHistoryConfirmed(DialogInterface dialog, int value){
		this.historyDao.clearHistory();
		this.refresh();
	}

	private void showClearFavoritesDialog(){
		new AlertDialog.Builder(this.getActivity())
		.setTitle(this.getString(R.string.clearAllFavorites))
		.setMessage(this.getString(R.string.allYourFavoritesWillBeDeleted))
		.setPositiveButton(this.getString(R.string.ok), (dialog, value) -> this.onClearFavoritesConfirmed(dialog, value))
		.setNegativeButton(this.getResources().getString(R.string.cancel), null)
		.create().show();
	}

	/**
	 * Clears every favorite through FavoriteManager, then reloads the favorites view.
	 */
	final void onClearFavoritesConfirmed(DialogInterface dialog, int value){
		FavoriteManager.clearFavorites(true);
		this.refresh();
	}

	private void showAddAllFavoritesDialog(){
		new AlertDialog.Builder(this.getActivity())
		.setTitle(this.getString(R.string.addAllFavorites))
		.setMessage(this.getString(R.string.allFavoritesWillBeAddToMyList))
		.setPositiveButton(this.getString(R.string.ok), (dialog, value) -> this.onAddAllFavoritesConfirmed(dialog, value))
		.setNegativeButton(this.getResources().getString(R.string.cancel), null)
		.create().show();
	}

	/**
	 * Adds a new ListItem for each favorite whose category is non-null and logs one event per item
	 * added; favorites without a category are skipped. Then it updates the tab badge, redraws the
	 * cells, shows a snackbar and logs one summary event.
	 */
	private void onAddAllFavoritesConfirmed(DialogInterface dialog, int value){
		for(Favorite favorite : FavoriteManager.getFavorites()){
			Category category = favorite.getCategory();
			if(category != null){
				ListItem item = new ListItem(category);
				BaseNetworkActivity.currentShoppingList.addToList(item);
				this.tracker.trackEvent("ShoppingList", "AddToList", "Starred");
			}
		}

		((Tab_Fragments)this.getActivity()).updateListBadge(BaseNetworkActivity.currentShoppingList.listItemsToPurchase.size());
		// The redraw makes each cell look up its list item again, so quantity badges appear on the
		// newly added categories.
		this.adapter.notifyDataSetChanged();
		Snackbar.make(this.snackbarAnchor, this.getString(R.string.allFavoritesAreAddedToMyList), Snackbar.LENGTH_LONG).show();
		this.tracker.trackEvent("ShoppingList", "AddAllFavoritesToList");
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// No entries are added while the grid is empty. History mode offers clear-all-history;
		// favorites mode offers add-all and clear-all. Each id here has to match a case in
		// onOptionsItemSelected.
		if(this.adapter.items.size() > 0){
			if (this.currentMode == 0x0000007b) 
				menu.add(0, 0x000011B9, 0, this.getString(R.string.clearAllHistory));
			if (this.currentMode == 0x000001D1){
				menu.add(0, 0x0000017A, 0, this.getString(R.string.addAllFavoritesToList));
				menu.add(0, 0x0000F927, 0, this.getString(R.string.clearAllFavorites));
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each id matches an entry added in onCreateOptionsMenu and opens a confirmation dialog;
		// the dialog's OK callback does the actual work.
		switch(item.getItemId()){
		case 0x0000011B9:
			this.showClearHistoryDialog();
			break;
		case 0x0000F927:
			this.showClearFavoritesDialog();
			break;
		case 0x0000017A:
			this.showAddAllFavoritesDialog();
			break;
		default:
			break;
		}

		// Returns whatever the superclass returns, including for the ids handled above.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);

		// The tag is the holder set in getView, so v must be a cell registered there.
		HistoryAdapter.ViewHolder viewHolder = (HistoryAdapter.ViewHolder) v.getTag();
		selectedCategory = viewHolder.category;

		menu.setHeaderTitle(selectedCategory.getName());
		menu.add(0, 0x00008AA6, 2, 
				this.getResources().getString((this.currentMode == 0x0000007b ? R.string.deleteFromHistory : R.string.deleteFromStarreds)));
		// Add-to-starreds appears only in history mode, and only for categories not already
		// starred.
		if (this.currentMode == 0x0000007b && !selectedCategory.isStarred())
			menu.add(0, 0x00009AD3, 3, this.getString(R.string.addToStarreds));
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Handled ids return true; any other id is passed to the superclass.
		boolean result = true;

		switch(item.getItemId()){
		case 0x00008AA6:
			this.showClearItemDialog();
			break;
		case 0x00009AD3:
			// Stars the category at once, without a dialog or a refresh; only the snackbar
			// confirms it.
			selectedCategory.setFavorites(true);
			Snackbar.make(this.snackbarAnchor, selectedCategory.getLongName() + " " + this.getResources().getString(R.string.isAddToStarreds), Snackbar.LENGTH_LONG).show();
			break;
		default:
			result = super.onContextItemSelected(item);
			break;
		}
		return result;
	}
}
