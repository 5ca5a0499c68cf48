/*
 * Holds one shopping list and its items, split into to-purchase and purchased lists that every add
 * and remove keeps in step. Saving gives the list a random guid if it has none, upserts it,
 * registers it with ShoppingListManager and queues a sync. Deleting removes the stored items and
 * the list, then each item, then the manager entry. A static counter hands out display positions,
 * and categories are arranged by a stored "guid|guid|" aisle order. Item removal goes through
 * removeFromList, so the item's own delete runs with it.
 */
package com.renmenex.myshopi.shoppinglist.models;

import com.renmenex.myshopi.cashbacks.cache.CategoryCashbackCache;
import com.renmenex.myshopi.cashbacks.models.CategoryCashback;
import com.renmenex.myshopi.helpers.FileUtils;
import com.renmenex.myshopi.share.cache.ShareCache;
import com.renmenex.myshopi.shoppinglist.dataaccess.ListDataAccess;
import com.renmenex.myshopi.shoppinglist.managers.ShoppingListManager;
import com.renmenex.myshopi.shoppinglist.support.ThreadHelper;
import com.renmenex.myshopi.sync.handlers.ImageDownloadQueue;
import com.renmenex.myshopi.sync.handlers.ImageUploadQueue;
import com.renmenex.myshopi.sync.handlers.SyncQueue;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

/**
 * Represents a shopping list
 */
public class ShoppingList implements Comparable<ShoppingList> {

    /**
     * An item sits in one list or the other by purchase state. contains, getListItems and
     * getTotalPrice read both lists.
     */
    public ArrayList<ListItem> listItemsToPurchase = new ArrayList<>();
    public ArrayList<ListItem> listItemsPurchased = new ArrayList<>();

    public UUID guid;
    public String name;
    public Retailer retailer;
    public String aisleOrder;
    public int position;
    public boolean isOwner;
    public String ownerEmail;
    public String image;
    public String imageUrl;
    public boolean hasNewImageUrlNotSynced;
    /**
     * Shared by all instances: the highest position seen so far, which new lists build on.
     */
    public static int maxOrder = 0;

    /**
     * A list created here takes the next position. For example, after loading lists at positions 3
     * and 7, maxOrder is 7 and this list gets 8. No guid is set until save.
     */
    public ShoppingList(String pName, Retailer retailer) {
        this.name = pName;
        this.retailer = retailer;
        maxOrder++;
        this.position = maxOrder;
        this.isOwner = true;
    }

    public ShoppingList(String pName, UUID pGuid, Retailer retailer, String pAisleOrder, int pPosition, boolean isOwner, String ownerEmail, String pImage, String pImageUrl) {
        this.name = pName;
        this.guid = pGuid;
        this.aisleOrder = pAisleOrder;
        this.retailer = retailer;
        this.position = pPosition;
        this.isOwner = isOwner;
        // Raising maxOrder to loaded positions keeps lists created later after them.
        if (pPosition > maxOrder) maxOrder = pPosition;
        this.ownerEmail = ownerEmail;
        this.image = pImage;
        this.imageUrl = pImageUrl;
        // Every construction through this path also queues the list for image upload and download
        // checks.
        ImageUploadQueue.enqueueShoppingList(this);
        ImageDownloadQueue.enqueueShoppingList(this);
    }

    @Override
    public String toString() {
        return this.name;
    }

    public String getImage() {
        return image;
    }

    /**
     * Returns early only when both paths are non-null and equal. Otherwise, even when both are
     * null, the old file is deleted and the field replaced.
     */
    public void setImage(String image, boolean isModifiedByUser) {
        if (!(image == null && this.image == null)
                && (image == null || image.equals(this.image))
                && (this.image == null || this.image.equals(image))) {
            return; // same non-null path
        }
        FileUtils.deleteFileIfExists(this.image);
        this.image = image;
        // A user change drops imageUrl, and a non-null new file is queued for upload. Changes not
        // made by the user keep imageUrl and queue nothing.
        if (isModifiedByUser) imageUrl = null;
        if (image != null && isModifiedByUser) ImageUploadQueue.enqueue(this);
    }

    public String getAisleOrder() {
        // A null order reads as "", so callers never get null.
        return this.aisleOrder != null ? aisleOrder : "";
    }

    public void restAisleOrder() {
        this.aisleOrder = "";
    }

    /**
     * Writes each category guid followed by "|", so the result keeps a trailing separator, for
     * example "A|B|".
     */
    public void writeAisleOrder(ArrayList<Category> categories) {
        StringBuilder newAisleOrder = new StringBuilder();
        for (Category category : categories) {
            newAisleOrder.append(category.guid.toString()).append("|");
        }
        this.aisleOrder = newAisleOrder.toString();
    }

    /**
     * Moves the category named at each slot of the stored order to that slot. Example: order
     * "B|A|" and list [A, B, C] first gives [B, A, C], and slot 1 keeps A there. Categories not in
     * the order stay after the ordered ones. String.split drops the empty entry after the trailing
     * "|". A malformed entry makes UUID.fromString throw IllegalArgumentException.
     */
    public void orderCategories(ArrayList<Category> categoriesList) {
        if (StringUtils.isNotEmpty(this.aisleOrder)) {
            String[] aisleOrderArray = this.aisleOrder.split("\\|");
            for (int i = 0; i < aisleOrderArray.length; i++) {
                // Stops once the slot index reaches the category count, so a longer stored order
                // cannot insert past the end.
                if (i >= aisleOrderArray.length || i >= categoriesList.size())
                    break;
                for (int j = 0; j < categoriesList.size(); j++) {
                    if (categoriesList.get(j).guid.equals(UUID.fromString(aisleOrderArray[i]))) {
                        Category cat = categoriesList.get(j);
                        categoriesList.remove(cat);
                        categoriesList.add(i, cat);
                    }
                }
            }
        } else {
            // With no stored order, categories fall back to their own natural ordering.
            Collections.sort(categoriesList);
        }
    }

    public boolean contains(ListItem listItem) {
        return listItemsToPurchase.contains(listItem) || listItemsPurchased.contains(listItem);
    }

    public void addToList(ListItem listItemToAdd) {
        addToList(listItemToAdd, true);
    }

    public void addToList(ListItem listItemToAdd, boolean related) {
        addToList(listItemToAdd, related, true);
    }

    /**
     * A purchased item not yet in the purchased list goes there. In every other case the item goes
     * into the to-purchase list unless that list already holds it.
     */
    public void addToList(ListItem listItemToAdd, boolean related, boolean isInNotificationCenter) {
        if (listItemToAdd.isPurchased() && !listItemsPurchased.contains(listItemToAdd)) listItemsPurchased.add(listItemToAdd);
        else if (!listItemsToPurchase.contains(listItemToAdd)) listItemsToPurchase.add(listItemToAdd);
        // A category still marked new is saved before the item is saved. The item's list reference
        // is set before its save call.
        if (listItemToAdd.category.isNew) listItemToAdd.category.save();
        listItemToAdd.list = this;
        listItemToAdd.save(related, isInNotificationCenter);
    }

    public void clearPurchased() {
        // Walks backwards because removeFromList shrinks this list, and going from the end keeps
        // the remaining indices valid.
        for (int i = listItemsPurchased.size() - 1; i >= 0; i--) {
            removeFromList(listItemsPurchased.get(i), true);
        }
    }

    public void clearList() {
        ListItem item;
        for (int i = listItemsToPurchase.size() - 1; i >= 0; i--) {
            item = listItemsToPurchase.get(i);

            // Before removal, each non-ephemeral category is recorded as visited, and promo
            // categories are cast to CategoryCashback and published.
            if (!item.category.isEphemere()) {
                App.getInstance().getAppComponent().historyDataAccess().recordCategoryVisit(item.category);
            }

            if (item.category.isCategoryPromo()) {
                CategoryCashbackCache.publishAsCategory((CategoryCashback) item.category);
            }

            removeFromList(item, true);
        }

        for (int i = listItemsPurchased.size() - 1; i >= 0; i--) {
            removeFromList(listItemsPurchased.get(i), true);
        }
    }

    public void removeFromList(ListItem itemToRemove) {
        removeFromList(itemToRemove, true);
    }

    /**
     * Removes the item from both lists, so its purchase state does not matter, then deletes it
     * with the given related flag.
     */
    public void removeFromList(ListItem itemToRemove, boolean related) {
        listItemsPurchased.remove(itemToRemove);
        listItemsToPurchase.remove(itemToRemove);
        itemToRemove.delete(related);
    }

    public boolean clearIf2Hours() {
        boolean delete = false;
        for (int i = 0; i < listItemsPurchased.size(); i++) {
            // The purchase time is parsed as epoch milliseconds and compared with 7,200,000 ms,
            // which is two hours. A non-numeric value throws NumberFormatException.
            if (System.currentTimeMillis() - Long.parseLong(listItemsPurchased.get(i).getPurchasedTime()) > 7200000) {
                removeFromList(listItemsPurchased.get(i));
                // Stepping back revisits the index the next item shifted into after the removal.
                i--;
                delete = true;
            }
        }
        return delete;
    }

    public float getTotalPrice() {
        float price = 0;
        for (ListItem item : listItemsToPurchase) {
            price += item.getTotalPrice();
        }
        for (ListItem item : listItemsPurchased) {
            price += item.getTotalPrice();
        }
        return price;
    }

    /**
     * Purchased items come first. A new list is built on each call, so changes to it do not reach
     * this list's own lists.
     */
    public ArrayList<ListItem> getListItems() {
        ArrayList<ListItem> items = new ArrayList<>();
        items.addAll(listItemsPurchased);
        items.addAll(listItemsToPurchase);
        return items;
    }

    public boolean hasBeenSyncedRecently() {
        for (ListItem listItem : getListItems()) {
            if (listItem.hasJustBeSynchronized) {
                return true;
            }
        }
        return false;
    }

    public void save() {
        save(true);
    }

    public void save(boolean isInNotificationCenter) {
        // The guid is assigned only once, on the first save.
        if (this.guid == null) {
            this.guid = UUID.randomUUID();
        }
        // The data-access method is named by a string, so a rename of ListDataAccess.upsert is not
        // caught at compile time.
        ThreadHelper.invokeStaticWithArg(ListDataAccess.class, "upsert", this);
        // The manager list only gains this list when it is absent, so repeated saves add no
        // duplicates.
        if (!ShoppingListManager.getLists().contains(this))
            ShoppingListManager.getLists().add(this);
        if (isInNotificationCenter) SyncQueue.enqueueShoppingList(this);
    }

    public void delete() {
        delete(true);
    }

    public void delete(boolean isInNotificationCenter) {
        // Stored items and the list row are deleted first. Then each in-memory item is deleted
        // with related set to false, and the list leaves the manager.
        ThreadHelper.invokeStaticWithArg(ListDataAccess.class, "deleteAllListItems", this);
        ThreadHelper.invokeStaticWithArg(ListDataAccess.class, "delete", this);
        for (ListItem item : listItemsPurchased) {
            item.delete(false);
        }
        for (ListItem item : listItemsToPurchase) {
            item.delete(false);
        }
        ShoppingListManager.getLists().remove(this);
        // Shares are deactivated only for lists this user does not own.
        if (isInNotificationCenter && !isOwner) ShareCache.deactivateOwnShares(this);
        if (isInNotificationCenter) SyncQueue.enqueueShoppingList(this);
    }

    @Override
    public int compareTo(ShoppingList another) {
        String name = this.name != null ? this.name : "";
        String anotherName = another.name != null ? another.name : "";
        int positionCompareTo = Integer.compare(this.position, another.position);
        // Position decides first; the names, with null compared as empty, only break a tie.
        if (positionCompareTo != 0) {
            return positionCompareTo;
        }
        return name.compareTo(anotherName);
    }
}
