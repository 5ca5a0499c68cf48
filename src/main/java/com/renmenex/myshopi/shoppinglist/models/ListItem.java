/*
 * A shopping-list entry that points to a Category and carries its quantity, note and purchase
 * state. Toggling the purchase state moves the item between the owning list's to-purchase and
 * purchased collections and records a history visit. Setting quantity and note can write them back
 * as the category's defaults, which the creating constructor copies onto new items. Prices come
 * from the category's CategoryPrice and count only when the units match.
 */
package com.renmenex.myshopi.shoppinglist.models;

import android.content.Context;

import com.renmenex.myshopi.shoppinglist.dataaccess.ListItemsDataAccess;
import com.renmenex.myshopi.shoppinglist.managers.CategoryExtensionManager;
import com.renmenex.myshopi.shoppinglist.support.ThreadHelper;
import com.renmenex.myshopi.sync.handlers.SyncQueue;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.StringUtils;

import java.util.UUID;

/**
 * Model for a list item
 */
public class ListItem implements Comparable<ListItem> {
    /**
     * Random for new items and supplied by the caller when a stored item is rebuilt.
     */
    private UUID guid;

    public Category category;
    private QuantityAndNote quantityAndNote;
    private boolean isPurchased;
    /**
     * The literal string "null", like a real null, means no time has been recorded.
     */
    private String purchasedTime = "null";
    public ShoppingList list;
    public boolean hasJustBeSynchronized = false;

    public UUID getGuid() {
        return guid;
    }

    public String getQuantityAndNoteSummary() {
        return quantityAndNote.getQuantityAndNoteSummary(this);
    }

    public String getQuantityAndNoteAndPriceSummary(Context context) {
        return quantityAndNote.getQuantityAndNoteAndPriceSummary(this, context);
    }

    public String getQuantityOrNoteSummary() {
        return quantityAndNote.getQuantityOrNoteSummary(this);
    }

    public void setQuantityAndNote(QuantityAndNote quantityAndNote) {
        this.quantityAndNote = quantityAndNote;

        // The field is assigned first because haveQuantityAndNote reads it. Defaults are written
        // back only for categories that are not ephemeral and either already have an extension
        // entry or now get a non-empty quantity or note.
        if (!category.isEphemere() && (CategoryExtensionManager.containsCategory(category.guid) || haveQuantityAndNote())) {
            category.categoryExtension.defaultNote = quantityAndNote.getNote();
            category.categoryExtension.defaultUnitID = quantityAndNote.getUnitId();

            category.categoryExtension.save(false);
        }
    }

    public QuantityAndNote getQuantityAndNote() {
        return quantityAndNote;
    }

    public boolean haveQuantityAndNote() {
        // An item counts as having values when its note is non-empty or its quantity is non-zero.
        return quantityAndNote.getNote().length() > 0 || quantityAndNote.getQuantity() != 0;
    }

    public boolean isPurchased() {
        return isPurchased;
    }

    public String getPurchasedTime() {
        // When no time is recorded, the first read stamps the current time and keeps it, so later
        // reads return the same value.
        if (purchasedTime == null || purchasedTime.equals("null")) {
            purchasedTime = String.valueOf(System.currentTimeMillis());
        }
        return purchasedTime;
    }

    public float getTotalPrice(float quantity, int unitId) {
        // The price counts only when the units match. For example, price 2.5 for unit 3 with
        // quantity 4 and unit 3 gives 10.0, while unit 1 or quantity 0 gives 0.
        if (category.categoryPrice.unitID == unitId && quantity != 0) {
            return category.categoryPrice.price * quantity;
        }
        return 0;
    }

    public float getTotalPrice() {
        // Same rule as above, using the item's own quantity and unit.
        if (category.categoryPrice.unitID == getQuantityAndNote().getUnitId() && getQuantityAndNote().getQuantity() != 0) {
            return category.categoryPrice.price * getQuantityAndNote().getQuantity();
        }
        return 0;
    }

    public ListItem(Category category) {
        // Starts unpurchased, with no time and no owning list; list must be set before
        // setPurchased is called.
        this(category, new QuantityAndNote(), false, null, null);
    }

    public ListItem(Category category, QuantityAndNote quantityAndNote, boolean isPurchased, String purchasedTime, ShoppingList list) {
        this.guid = UUID.randomUUID();
        this.category = category;
        this.quantityAndNote = quantityAndNote;
        this.isPurchased = isPurchased;
        this.purchasedTime = purchasedTime;
        this.list = list;

        // For any category that is not a main parent, the extension's default note and unit
        // overwrite those in the passed QuantityAndNote, so the extension must not be null.
        if (!category.isMainParent()) {
            CategoryExtension extension = category.categoryExtension;
            quantityAndNote.setNote(extension.defaultNote);
            quantityAndNote.setUnitId(extension.defaultUnitID);
        }
    }

    /**
     * Restores a stored item as it was and, unlike the other constructor, applies no category
     * defaults.
     */
    public ListItem(UUID guid, Category category, QuantityAndNote quantityAndNote, boolean isPurchased, String purchasedTime, ShoppingList list) {
        this.guid = guid;
        this.category = category;
        this.quantityAndNote = quantityAndNote;
        this.isPurchased = isPurchased;
        this.purchasedTime = purchasedTime;
        this.list = list;
    }

    public void setPurchased(boolean isPurchased) {
        // Removing from one collection and checking contains before adding keeps the item in
        // exactly one of the list's two collections, and in it once.
        if (isPurchased) {
            list.listItemsToPurchase.remove(this);
            if (!list.listItemsPurchased.contains(this))
                list.listItemsPurchased.add(this);
        } else {
            list.listItemsPurchased.remove(this);
            if (!list.listItemsToPurchase.contains(this))
                list.listItemsToPurchase.add(this);
        }
        this.isPurchased = isPurchased;
        // The time is refreshed on every call, both when marking and when unmarking.
        this.purchasedTime = String.valueOf(System.currentTimeMillis());

        // Only purchases count as history visits, and only for categories that are not ephemeral.
        if (!category.isEphemere() && isPurchased)
            App.getInstance().getAppComponent().historyDataAccess().recordCategoryVisit(category);
    }


    public void save(boolean synchronize, boolean isCalledFromTransaction) {
        // The data access method is passed as a string, so renaming it is not caught at compile
        // time.
        ThreadHelper.invokeStaticWithArg(ListItemsDataAccess.class, "upsert", this);
        if (synchronize) {
            SyncQueue.enqueueListItem(this);
        }
    }

    public void delete(boolean synchronize) {
        ThreadHelper.invokeStaticWithArg(ListItemsDataAccess.class, "delete", this);
        if (synchronize) {
            SyncQueue.enqueueListItem(this);
        }
        // Ephemeral categories are deleted together with the item; the null check allows items
        // that have no category.
        if (category != null && category.isEphemere()) {
            category.delete();
        }
    }

    @Override
    public int compareTo(ListItem another) {
        // The other item's normalized long name is on the left of the comparison, so items sort in
        // descending name order.
        String catName1 = StringUtils.normalize(StringUtils.normalize(another.category.getLongName()));
        String catName2 = StringUtils.normalize(category.getLongName());
        return catName1.compareTo(catName2);
    }
}
