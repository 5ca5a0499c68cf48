/*
 * Builds flat display lists of list items that carry header rows for main categories. Headers
 * follow the category order of a shopping list. Each item is inserted right after the header of
 * its category's main parent. buildListWithCheckedSection keeps only headers that have items and
 * may add a checked-products header at the end. buildListItems drops every header.
 */
package com.renmenex.myshopi.shoppinglist.activities.helpers;

import android.content.Context;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.shoppinglist.managers.CategoryManager;
import com.renmenex.myshopi.shoppinglist.managers.ListItemFinder;
import com.renmenex.myshopi.shoppinglist.models.Category;
import com.renmenex.myshopi.shoppinglist.models.ListItem;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

public class ListItemSorter {

    // Id of the checked products header
    public static final UUID CHECKED_PRODUCTS_ID = UUID.fromString("12534566-7777-e785-9444-d3c0c95c3925");

    /**
     * Works on a copy of purchasedItems, so the caller's list is not reordered; the category order
     * comes from the static currentShoppingList.
     */
    public static ArrayList<ListItem> buildListWithCheckedSection(ArrayList<ListItem> purchasedItems, Context context) {
        // Building list with categories in order
        ArrayList<Category> orderedCats = new ArrayList<>();
        orderedCats.addAll(CategoryManager.getRoot().getChilds());
        BaseNetworkActivity.currentShoppingList.orderCategories(orderedCats);

        ArrayList<ListItem> completeListHeaders = new ArrayList<>();
        for (Category c : orderedCats) {
            ListItem listH = new ListItem(c);
            completeListHeaders.add(listH);
        }

        // Build listItem list including section header
        ArrayList<ListItem> listCopy = new ArrayList<>();
        listCopy.addAll(purchasedItems);

        // Items are sorted first, but each one is inserted straight after its header, so inside a
        // section they end up in reverse sorted order. For example, sorted [a, b] gives [H, a] and
        // then [H, b, a].
        Collections.sort(listCopy);
        // Integrating categories
        for (ListItem lI : listCopy) {
            // When no header matches the main parent, the search ends at -1 and the item is
            // inserted at index 0.
            int indexOfListItem = completeListHeaders.indexOf(ListItemFinder.findListItemIn(lI.category.getMainParent(), completeListHeaders));
            completeListHeaders.add(indexOfListItem + 1, lI);
        }

        // Removing unnecessary main parents
        for (int j = completeListHeaders.size() - 1; j > 0; j--) {
            if (completeListHeaders.get(j).category.isMainParent() && completeListHeaders.get(j - 1).category.isMainParent()) {
                completeListHeaders.remove(j - 1);
            }
        }

        // Removing final main parent if necessary
        if (completeListHeaders.get(completeListHeaders.size() - 1).category.isMainParent()) {
            completeListHeaders.remove(completeListHeaders.size() - 1);
        }

        // Checks the current shopping list's purchased items, not the purchasedItems argument.
        if (BaseNetworkActivity.currentShoppingList.listItemsPurchased.size() > 0) {
            completeListHeaders.add(new ListItem(new Category(CHECKED_PRODUCTS_ID,
                    context.getResources().getString(R.string.checkedProducts), null, null,
                    UUID.randomUUID(), null, null, 0, false, null, false, false, null)));
        }
        return completeListHeaders;
    }

    /**
     * Unlike the method above, this sorts the caller's listItems in place.
     */
    public static ArrayList<ListItem> buildListItems(ArrayList<ListItem> listItems, ShoppingList l) {
        ArrayList<Category> orderedCats = new ArrayList<>();
        orderedCats.addAll(CategoryManager.getRoot().getChilds());
        l.orderCategories(orderedCats);

        ArrayList<ListItem> headers = new ArrayList<>();

        for (Category c : orderedCats) {
            ListItem listH = new ListItem(c);
            headers.add(listH);
        }
        // Integrating categories
        Collections.sort(listItems);
        for (ListItem lI : listItems) {
            int indexOfListItem = headers.indexOf(ListItemFinder.findListItemIn(lI.category.getMainParent(), headers));
            headers.add(indexOfListItem + 1, lI);
        }

        // Removing main parents
        for (int j = headers.size() - 1; j >= 0; j--) {
            if (headers.get(j).category.isMainParent()) {
                headers.remove(j);
            }
        }
        return headers;
    }
}
