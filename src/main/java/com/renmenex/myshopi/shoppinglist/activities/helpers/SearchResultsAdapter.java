/*
 * Lists search-result categories in a ListView and turns a tap on a row into one of two actions.
 * Rows for categories flagged isNew show a create prompt and open Infos with the category name and
 * action "actionCreate". Other rows add a new ListItem to ShoppingActivity.currentShoppingList,
 * update the tab badge, show a Snackbar, refresh the fragment, leave search mode, scroll to the
 * added item, log an analytics event and show sponsor content for sponsor categories. Each row's
 * SearchViewHolder is stored as the view's tag and carries the bound Category to the listeners.
 */
package com.renmenex.myshopi.shoppinglist.activities.helpers;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.shoppinglist.activities.Infos;
import com.renmenex.myshopi.shoppinglist.activities.categories.ShoppingListFragment;
import com.renmenex.myshopi.shoppinglist.managers.SponsorManager;
import com.renmenex.myshopi.shoppinglist.models.Category;
import com.renmenex.myshopi.shoppinglist.models.ListItem;
import com.renmenex.myshopi.shoppinglist.support.ImageLoader;
import com.renmenex.myshopi.utils.App;

import java.util.ArrayList;

public class SearchResultsAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, so getCount and getView read whatever this list holds at the
     * time of each call.
     */
    private ArrayList<Category> categories;

    private ShoppingListFragment fragment;

    private ListView listView;

    public SearchResultsAdapter(ShoppingListFragment fragment, ListView listView, ArrayList<Category> categories) {
        this.fragment = fragment;
        this.listView = listView;
        this.categories = categories;
    }

    public int getCount() {
        return categories.size();
    }

    public Object getItem(int position) {
        return categories.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // On récupère l'élément de notre liste défilante
        View view;
        Category category = categories.get(position);

        SearchViewHolder currentSearch;

        // A row is inflated and a holder created only when ListView offers no view to recycle; a
        // recycled row already carries its holder as its tag.
        if (convertView == null) {
            view = this.fragment.getActivity().getLayoutInflater().inflate(R.layout.search_list_item, parent, false);

            currentSearch = new SearchViewHolder();
            currentSearch.nameView = view.findViewById(R.id.textView_Name);
            currentSearch.descriptionView = view.findViewById(R.id.textView_Description);
            currentSearch.imageView = view.findViewById(R.id.imageView);

            view.setTag(currentSearch);
        } else {
            view = convertView;
            currentSearch = (SearchViewHolder) view.getTag();
        }

        // The holder's category is reset on every bind, because otherwise a recycled row would
        // hand its previous category to the click listeners.
        currentSearch.category = category;
        currentSearch.nameView.setText(category.getLongName());

        // On récupère la description de notre élément
        String description = category.getMainParent().getLongName();
        // Example: main parent "Food" with a parent "Dairy" that is not a main parent gives "Food
        // - Dairy"; when the parent is itself the main parent, only "Food" is shown.
        if (!category.getParent().isMainParent()) {
            description += " - " + category.getParent().getLongName();
        }
        currentSearch.descriptionView.setText(description);

        ImageLoader.loadCategoryImageWithFallback(category, currentSearch.imageView, fragment.getContext(), null);

        // Listener pour l'ajout à la liste
        if (category.isNew) {
            // Nouvel élément : on propose de créer le produit
            currentSearch.descriptionView.setText(fragment.getContext().getResources().getString(R.string.createMyProduct));
            // This branch overwrites the description just built. Both branches set a text
            // appearance and a listener, because a recycled row may still carry the other branch's
            // style and listener.
            currentSearch.descriptionView.setTextAppearance(fragment.getContext(), R.style.SearchGreenAndBold);

            view.setOnClickListener(createClickListener);
        } else {
            currentSearch.descriptionView.setTextAppearance(fragment.getContext(), R.style.SearchGreyAndNormal);
            view.setOnClickListener(addClickListener);
        }

        return view;
    }


    private View.OnClickListener createClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The row's tag is the SearchViewHolder set in getView, which gives the listener the
            // category bound to that row.
            SearchViewHolder view = (SearchViewHolder) v.getTag();
            fragment.startActivity(new Intent(fragment.getContext(), Infos.class)
                    .putExtra("newCategoryName", view.category.getName())
                    .setAction("actionCreate"));
        }
    };

    private View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SearchViewHolder view = (SearchViewHolder) v.getTag();
            // On récupère la catégorie correpondant à cet élément
            Category category = view.category;
            // Each tap wraps the category in a new ListItem; the same object is later looked up to
            // find the row to select.
            ListItem item = new ListItem(category);

            ShoppingActivity.currentShoppingList.addToList(item);

            // Update badge on tab
            Tab_Fragments tab = (Tab_Fragments) fragment.getActivity();
            tab.updateListBadge(ShoppingActivity.currentShoppingList.listItemsToPurchase.size());

            // Show feedback
            final String isAdd = " " + fragment.getString(R.string.isAdd);
            Snackbar.make(v, item.category.getLongName() + isAdd, Snackbar.LENGTH_LONG).show();

            // Refresh display and select added element
            fragment.refreshItems();
            fragment.exitSearchMode();
            int position = fragment.adapter.getPosition(item);
            // A negative position means the item was not found and nothing is selected. Otherwise
            // the row above is selected so the new item shows beneath it: position 5 selects 4,
            // and position 0 stays at 0.
            if (position >= 0)
                listView.setSelection(Math.max(0, position - 1));

            //Ajout d'un event analytics
            App.getInstance().getAppComponent().eventTracker().trackEvent("ShoppingList", "AddToList", "Search");

            // Action spécifique à certaines catégories
            if (SponsorManager.isSponsorCategory(category)) {
                SponsorManager.showSponsor(category, fragment.getActivity());
            }
        }
    };

    /**
     * Per-row cache of child views, kept as the row's tag; category holds the item last bound to
     * that row.
     */
    protected static class SearchViewHolder {
        Category category;
        TextView nameView;
        TextView descriptionView;
        ImageView imageView;
    }
}
