/*
 * Syncs the order of shopping lists and the aisle order of categories within each list. toJson
 * sends a list's position and aisle order string, or a tombstone when the list is gone.
 * applyRemote writes both values back onto an existing list and saves it.
 */
package com.renmenex.myshopi.sync.handlers;

import com.renmenex.myshopi.helpers.network.JsonReader;
import com.renmenex.myshopi.shoppinglist.managers.ShoppingListManager;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import com.renmenex.myshopi.sync.models.SyncOperation;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public class ListPositionSync extends SyncQueue {

    /**
     * Build the JSON for a ShoppingList position changes.
     */
    public static JSONObject toJson(SyncOperation syncOperation) throws JSONException {
        JSONObject result = new JSONObject();
        result.put("ListID", syncOperation.objectId.toString());

        JSONArray properties = new JSONArray();
        result.put("Properties", properties);

        ShoppingList list = ShoppingListManager.getList(syncOperation.objectId);
        if (list == null) {
            properties.put("IsTombstoned");
            result.put("IsTombstoned", true);
        } else {
            properties.put("IsTombstoned")
                    .put("Position")
                    .put("CategoriesPosition");
            result.put("IsTombstoned", false)
                    .put("Position", list.position)
                    .put("CategoriesPosition", list.getAisleOrder());

        }
        return result;

    }

    /**
     * Apply the remote changes of ListPosition object.
     */
    public static void applyRemote(JsonReader json) throws JSONException {
        UUID listID = json.getUuid("ListID");

        // Records are ignored while an operation for this list is found, when the list is unknown
        // locally, or when tombstoned, so a tombstone here never deletes anything.
        if (findOperation(listID) != null) {
            return;
        }
        ShoppingList list = ShoppingListManager.getList(listID);
        if (list == null) {
            return;
        }
        if (json.getBoolean("IsTombstoned")) {
            return;
        }

        list.position = json.getInt("Position");
        // CategoriesPosition is stored exactly as received, without parsing.
        list.aisleOrder = json.getString("CategoriesPosition");
        list.save(false);
    }
}
