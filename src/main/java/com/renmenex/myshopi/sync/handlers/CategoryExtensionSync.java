/*
 * Translates per-category user settings (shelf visibility, price with unit, and favorite status)
 * between local managers and sync JSON records keyed by CategoryID. toJson reads
 * CategoryExtensionManager, CategoryPriceManager and FavoriteManager to build an outgoing record
 * whose Properties array names each key it carries. applyRemote writes an incoming record back
 * through the same managers, calling each save or delete with false.
 */
package com.renmenex.myshopi.sync.handlers;

import com.renmenex.myshopi.helpers.network.JsonReader;
import com.renmenex.myshopi.shoppinglist.managers.CategoryExtensionManager;
import com.renmenex.myshopi.shoppinglist.managers.CategoryManager;
import com.renmenex.myshopi.shoppinglist.managers.CategoryPriceManager;
import com.renmenex.myshopi.shoppinglist.managers.FavoriteManager;
import com.renmenex.myshopi.shoppinglist.models.Category;
import com.renmenex.myshopi.shoppinglist.models.CategoryExtension;
import com.renmenex.myshopi.shoppinglist.models.CategoryPrice;
import com.renmenex.myshopi.sync.models.SyncOperation;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public class CategoryExtensionSync extends SyncQueue {

    /**
     * Build the JSON for a CategoryExtension changes.
     */
    public static JSONObject toJson(SyncOperation syncOperation) throws JSONException {
        Category category = CategoryManager.getByGuid(syncOperation.objectId);
        // Properties starts with CategoryID and gains one name for each key added below, so the
        // record lists exactly the fields it carries.
        JSONArray properties = new JSONArray().put("CategoryID");
        JSONObject result = new JSONObject()
                .put("CategoryID", syncOperation.objectId.toString())
                .put("Properties", properties);

        // A guid with no local category is sent as a tombstone carrying only the id.
        if (category == null) {
            result.put("IsTombstoned", true);
            properties.put("IsTombstoned");
        } else {
            // Extension and price fields are included only when the manager reports a record for
            // this category.
            if (CategoryExtensionManager.containsCategory(syncOperation.objectId)) {
                CategoryExtension categoryExtension = CategoryExtensionManager.getOrCreate(syncOperation.objectId);
                // The record stores shelf visibility and the JSON stores its inverse, so
                // isShelvesDisplayed true is sent as IsHidden false.
                result.put("IsHidden", !categoryExtension.isShelvesDisplayed);
                properties.put("IsHidden");
            }
            if (CategoryPriceManager.containsCategory(syncOperation.objectId)) {
                CategoryPrice categoryPrice = CategoryPriceManager.getOrCreate(syncOperation.objectId);
                result.put("Price", categoryPrice.price);
                result.put("UnitID", categoryPrice.unitID);
                properties.put("Price");
                properties.put("UnitID");
            }
            result.put("IsFavorite", (!(FavoriteManager.getFavorite(syncOperation.objectId) == null)));
            properties.put("IsFavorite");

            result.put("IsTombstoned", false);
            properties.put("IsTombstoned");
        }
        return result;
    }

    /**
     * Apply the remote changes of CategoryExtension object.
     */
    public static void applyRemote(JsonReader json) throws JSONException {
        UUID guid = json.getUuid("CategoryID");

        // The remote record is ignored while findOperation returns an operation for the same guid.
        if (findOperation(guid) != null) {
            return;
        }
        Category category = CategoryManager.getByGuid(guid);

        // Tombstones clear the favorite and delete the extension and price records even when the
        // category no longer exists locally.
        if (json.getBoolean("IsTombstoned")) {
            FavoriteManager.setFavorite(guid, false, false);
            CategoryExtensionManager.getOrCreate(guid).delete(false);
            CategoryPriceManager.getOrCreate(guid).delete(false);
        } else if (category != null) {

            FavoriteManager.setFavorite(guid, json.getBoolean("IsFavorite"), false);

            // A missing extension is created only when the remote says hidden; e.g. with no local
            // record and IsHidden false, nothing is stored.
            if (CategoryExtensionManager.containsCategory(guid) || json.getBoolean("IsHidden")) {
                CategoryExtension categoryExtension = CategoryExtensionManager.getOrCreate(guid);
                categoryExtension.isShelvesDisplayed = !json.getBoolean("IsHidden");
                categoryExtension.save(false);
            }


            // A missing price record is created only for a non-zero remote price, while an
            // existing one is overwritten, including with 0.
            if (CategoryPriceManager.containsCategory(guid) || json.getFloat("Price") != 0) {
                CategoryPrice categoryPrice = CategoryPriceManager.getOrCreate(guid);
                categoryPrice.price = json.getFloat("Price");
                categoryPrice.unitID = json.getInt("UnitID");
                categoryPrice.save(false);
            }

        }
    }
}
