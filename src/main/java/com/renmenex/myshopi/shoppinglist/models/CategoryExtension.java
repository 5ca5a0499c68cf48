/*
 * Holds per-category display settings: shelf and search visibility, a default note and a default
 * unit. The one-argument constructor gives defaults (both visible, empty note, Unit.PIECE_ID).
 * save and delete update CategoryExtensionManager, pass an upsert or delete to
 * CategoryExtensionDataAccess by method name, and can enqueue the extension for sync.
 */
package com.renmenex.myshopi.shoppinglist.models;

import com.renmenex.myshopi.shoppinglist.dataaccess.CategoryExtensionDataAccess;
import com.renmenex.myshopi.shoppinglist.managers.CategoryExtensionManager;
import com.renmenex.myshopi.shoppinglist.support.ThreadHelper;
import com.renmenex.myshopi.sync.handlers.SyncQueue;

import java.util.UUID;

public class CategoryExtension {

    public UUID categoryID;
    /**
     * Category's constructor ANDs this with its own flag, so a false here keeps the category off
     * the shelves.
     */
    public boolean isShelvesDisplayed;
    public boolean isSearchDisplayed;
    public String defaultNote;
    public int defaultUnitID;


    public CategoryExtension(UUID categoryID) {
        this.isShelvesDisplayed = true;
        this.isSearchDisplayed = true;
        this.defaultNote = "";
        this.defaultUnitID = Unit.PIECE_ID;
        this.categoryID = categoryID;
    }

    /**
     * The Boolean arguments are unboxed into primitive fields, so a null for either throws
     * NullPointerException.
     */
    public CategoryExtension(UUID categoryID, Boolean isShelvesDisplayed, Boolean isSearchDisplayed, String defaultNote, int defaultUnitID) {
        this.categoryID = categoryID;
        this.isShelvesDisplayed = isShelvesDisplayed;
        this.isSearchDisplayed = isSearchDisplayed;
        this.defaultNote = defaultNote;
        this.defaultUnitID = defaultUnitID;
    }

    public void save() {
        save(true);
    }

    public void save(boolean syncCategory) {
        // The in-memory manager is updated first, so lookups see the change even before the
        // database write.
        CategoryExtensionManager.addExtension(this);
        ThreadHelper.invokeStaticWithArg(CategoryExtensionDataAccess.class, "upsert", this);
        if(syncCategory) {
            SyncQueue.enqueueCategoryExtension(this);
        }
    }

    /**
     * Mirrors save; the extension is still enqueued for sync after it has been removed from the
     * manager.
     */
    public void delete(boolean syncCategory) {
        CategoryExtensionManager.removeExtension(this);
        ThreadHelper.invokeStaticWithArg(CategoryExtensionDataAccess.class, "delete", this);
        if(syncCategory) {
            SyncQueue.enqueueCategoryExtension(this);
        }
    }

}
