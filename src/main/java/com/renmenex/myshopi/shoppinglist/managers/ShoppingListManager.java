/*
 * Caches every shopping list in memory, loading them once through ListDataAccess and then
 * triggering ListItemsDataAccess.loadListItems; each accessor calls ensureLoaded first. Retailer
 * lookups scan the whole list and return new lists, while getLists returns the cache itself.
 */
package com.renmenex.myshopi.shoppinglist.managers;

import com.renmenex.myshopi.leaflets.common.models.LeafletRetailer;
import com.renmenex.myshopi.shoppinglist.dataaccess.ListDataAccess;
import com.renmenex.myshopi.shoppinglist.dataaccess.ListItemsDataAccess;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;

import java.util.ArrayList;
import java.util.UUID;

public class ShoppingListManager {
    private static ArrayList<ShoppingList> lists;

    /**
     * Linear scan by guid; returns null when no list matches.
     */
    public static ShoppingList getList(UUID guid) {
        ensureLoaded();
        for (ShoppingList list : lists) {
            if (list.guid.equals(guid)) {
                return list;
            }
        }
        return null;
    }

    public static ArrayList<ShoppingList> getLists() {
        ensureLoaded();
        return lists;
    }

    /**
     * The retailer argument must not be null; lists without a retailer are skipped and IDs are
     * compared as strings with equals.
     */
    public static ArrayList<ShoppingList> getListsByRetailer(LeafletRetailer retailer) {
        ensureLoaded();
        ArrayList<ShoppingList> retailersList = new ArrayList<>();
        for (ShoppingList list: lists) {
            if ((list.retailer != null) && (list.retailer.getID().equals(retailer.getID()))) {
                retailersList.add(list);
            }
        }

        return retailersList;
    }



    public static ArrayList<ShoppingList> getListsByRetailerId(UUID retailerGuid) {
        ensureLoaded();
        ArrayList<ShoppingList> retailersList = new ArrayList<>();
        for (ShoppingList list : lists) {
            // Matches only when the retailer's ID string equals the UUID's lowercase hyphenated
            // toString form exactly.
            if ((list.retailer != null) && (list.retailer.getID().equals(retailerGuid.toString()))) {
                retailersList.add(list);
            }
        }
        return retailersList;
    }

    public static void ensureLoaded() {
        // Loads only while lists is null; loadListItems runs after lists is assigned.
        if (lists == null) {
            lists = ListDataAccess.getLists();
            ListItemsDataAccess.loadListItems();
        }
    }
}
