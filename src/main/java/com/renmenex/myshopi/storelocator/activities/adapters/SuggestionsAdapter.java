/*
 * List adapter for the store locator's search suggestions: it draws each LocatorItem as a row with
 * its label and an icon chosen by its kind, and is the click listener for every row. A click hides
 * the keyboard and the results list. When online, it then writes the chosen label into the search
 * box and runs a search with the item's filter, and when offline it shows a connection error. In
 * both cases the click is tracked as an event.
 */
package com.renmenex.myshopi.storelocator.activities.adapters;

import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.helpers.KeyboardHelper;
import com.renmenex.myshopi.helpers.network.NetworkChecker;
import com.renmenex.myshopi.storelocator.data.SuggestionKind;
import com.renmenex.myshopi.storelocator.activities.StoreLocatorActivity;
import com.renmenex.myshopi.storelocator.model.LocatorItem;
import com.renmenex.myshopi.utils.App;

import java.util.ArrayList;

public class SuggestionsAdapter extends BaseAdapter implements View.OnClickListener {

	/**
	 * Starts empty so getCount is 0 before setSuggestions, and the list given to setSuggestions is
	 * kept as the same object, not copied, so it must not be null.
	 */
	private ArrayList<LocatorItem> suggestions = new ArrayList<>();
	private StoreLocatorActivity activity;
	private NetworkChecker connectivity;

	public SuggestionsAdapter(final StoreLocatorActivity activity, final NetworkChecker connectivity) {
		this.activity = activity;
		this.connectivity = connectivity;
	}

	public void setSuggestions(final ArrayList<LocatorItem> suggestions) {
		this.suggestions = suggestions;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return suggestions.size();
	}

	public LocatorItem getSuggestion(final int i) {
		return suggestions.get(i);
	}

	@Override
	public Object getItem(final int i) {
		return getSuggestion(i);
	}

	@Override
	public long getItemId(final int i) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(final int i, View view, final ViewGroup viewGroup) {

		SuggestionViewHolder holder;
		final LocatorItem item = getSuggestion(i);
		if (view == null) {
			holder = new SuggestionViewHolder();
			view = activity.getLayoutInflater().inflate(R.layout.store_loc_suggestions_item, null);
			holder.icon = (ImageView) view.findViewById(R.id.imageView);
			holder.title = (TextView) view.findViewById(R.id.textView);
		} else {
			// A recycled row carries its holder in the view tag, which is set below on every bind.
			holder = (SuggestionViewHolder) view.getTag();
		}

		holder.item = item;
		holder.title.setText(item.label);
		// A filter other than these three kinds leaves the icon unchanged, which on a recycled row
		// is the previous item's icon.
		if (item.filter == SuggestionKind.Type2.Address) {
			holder.icon.setImageResource(R.drawable.shopinfo_location_icon);
		} else if (item.filter == SuggestionKind.Type2.Retailer) {
			holder.icon.setImageResource(R.drawable.shopinfo_retailer_icon);
		} else if (item.filter == SuggestionKind.Type2.Shop) {
			holder.icon.setImageResource(R.drawable.shopinfo_shop_icon);
		}
		view.setOnClickListener(this);
		view.setTag(holder);
		return view;
	}

	@Override
	public void onClick(final View vueParente) {

		KeyboardHelper.hideKeyboard(activity, activity.getContentBinding().searchBox);
		activity.getContentBinding().searchResultsListView.requestFocus();
		activity.getContentBinding().searchResultsListView.setVisibility(View.GONE);

		// The tag is the holder set in getView, so the clicked row's current item is read from it.
		final SuggestionViewHolder tag = (SuggestionViewHolder) vueParente.getTag();
		if (connectivity.isOnline()) {
			// on retire le listener pour que setText ne relance pas les suggestions
			activity.getContentBinding().searchBox.removeTextChangedListener(activity);
			activity.getContentBinding().searchBox.setText(tag.item.label);
			activity.getContentBinding().searchBox.addTextChangedListener(activity);
			activity.runSearch(tag.item.filter, true, true);
		} else {
			Snackbar.make(vueParente, R.string.connectionError, Snackbar.LENGTH_LONG).show();
		}

		// This runs even when offline and no search was started.
		App.getInstance().getAppComponent().eventTracker().trackEvent("StoreLocator", "ClickOnSuggestion", tag.item.label);
	}

	private class SuggestionViewHolder {
		TextView title;
		ImageView icon;
		LocatorItem item;
	}
}
