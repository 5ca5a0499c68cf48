/*
 * Ties a category to a price and a unit ID, under its own UUID. Save and delete follow the same
 * order: change the stored row through CategoryPriceDataAccess, then update the in-memory
 * CategoryPriceManager, then optionally queue the object for sync.
 */
package com.renmenex.myshopi.shoppinglist.models;

import com.renmenex.myshopi.shoppinglist.dataaccess.CategoryPriceDataAccess;
import com.renmenex.myshopi.shoppinglist.managers.CategoryPriceManager;
import com.renmenex.myshopi.shoppinglist.support.ThreadHelper;
import com.renmenex.myshopi.sync.handlers.SyncQueue;

import java.util.UUID;

/**
 * Simple class used to associate a category with a price (and a UnitID)
 */

public class CategoryPrice {

    public UUID categoryID;
    public float price;
    public int unitID;
    public UUID guid;

    public CategoryPrice(UUID categoryID, float price, int unitID) {
        // New prices get a random UUID; the four-argument constructor is for rows that already
        // have one.
        this(categoryID,price,unitID, UUID.randomUUID());
    }

    public CategoryPrice(UUID categoryID, float price, int unitID, UUID guid) {
        this.categoryID = categoryID;
        this.price = price;
        this.unitID = unitID;
        this.guid = guid;
    }

    public void save() {
        save(true);
    }

    public void save(boolean synchronize) {
        // The data access method is passed as the string "upsert", so renaming that method is not
        // caught at compile time.
        ThreadHelper.invokeStaticWithArg(CategoryPriceDataAccess.class, "upsert", this);
        CategoryPriceManager.addPrice(this);
        // Passing false still stores the row and updates the manager; only the enqueue is skipped.
        if (synchronize) {
            SyncQueue.enqueueCategoryPrice(this);
        }
    }

    public void delete(boolean synchronize) {
        ThreadHelper.invokeStaticWithArg(CategoryPriceDataAccess.class, "delete", this);
        CategoryPriceManager.removePrice(this);
        if (synchronize) {
            SyncQueue.enqueueCategoryPrice(this);
        }
    }
}
