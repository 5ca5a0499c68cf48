package com.renmenex.myshopi.shoppinglist.managers;

import com.renmenex.myshopi.shoppinglist.activities.helpers.ShoppingActivity;
import com.renmenex.myshopi.shoppinglist.models.Category;
import com.renmenex.myshopi.shoppinglist.models.ListItem;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import logging.reporting.ErrorReporter;

import java.util.ArrayList;

public class ListItemFinder {
    /**
     * find a listItem in currentShoppinglist with category
     *
     * @param category the category to search
     * @return the ListItem if it is found in the shoppingList. Null otherwise
     */
    public static ListItem findListItem(Category category) {
        // Any exception, such as a null current list, is reported and the method returns null.
        try {
            // Items to purchase are searched before purchased ones, so a category found in both
            // returns the to-purchase item.
            for (ListItem listItem : ShoppingActivity.currentShoppingList.listItemsToPurchase) {
                // Compared by reference, so only the same Category instance matches, not an equal
                // copy.
                if (listItem.category == category) {
                    return listItem;
                }
            }
            for (ListItem listItemPurchased : ShoppingActivity.currentShoppingList.listItemsPurchased) {
                if (listItemPurchased.category == category) {
                    return listItemPurchased;
                }
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return null;
    }

    /**
     * find a listItem in an arrayList of listItem with a category
     *
     * @param category the category
     * @param listItems the arrayList of listItem
     * @return the ListItem if it is found in the arrayList. Null otherwise
     */
    public static ListItem findListItemIn(Category category, ArrayList<ListItem> listItems) {
        // Returns the first item holding this exact Category instance. An empty list gives null.
        for (ListItem listItem: listItems) {
            if (listItem.category == category) {
                return listItem;
            }
        }
        return null;
    }

    /**
     * Get all ListItem from shoppingList with category
     *
     * @param category the category
     * @param shoppingList the shoppingList
     * @return the list of ListItem if it is found in the shoppingList. Empty array otherwise
     */
    public static ArrayList<ListItem> getListItemsInList(Category category, ShoppingList shoppingList) {
        ArrayList<ListItem> listItems = new ArrayList<>();

        // The result holds the to-purchase items first, then the purchased ones, matched by
        // instance.
        for (ListItem listItemPurchase : shoppingList.listItemsToPurchase) {
            if (listItemPurchase.category == category) {
                listItems.add(listItemPurchase);
            }
        }
        for (ListItem listItemPurchased : shoppingList.listItemsPurchased) {
            if (listItemPurchased.category == category) {
                listItems.add(listItemPurchased);
            }
        }
        return listItems;
    }

    /**
     * Get all ListItem from every shoppingList using category
     *
     * @param category the category
     * @return the list of ListItem found in every shoppingList. Empty array otherwise
     */
    public static ArrayList<ListItem> getAllListItems(Category category) {
        ArrayList<ListItem> allListItems = new ArrayList<>();
        // If an exception is thrown part way, it is reported and the items gathered so far are
        // still returned.
        try {
            for (ShoppingList shoppingList : ShoppingListManager.getLists()) {
                allListItems.addAll(getListItemsInList(category, shoppingList));
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return allListItems;
    }
}
