/*
 * Syncs shopping lists together with the items and shares nested in the same record. toJson wraps
 * the list's name, retailer and image in a List object under ListID and, for existing lists, adds
 * an empty ListItems array. applyRemote creates, updates or deletes the local list, then hands
 * each nested item to ListItemSync.applyRemote and each share to ListShareSync.applyListShare. For
 * each nested entry it records the touched data type in SyncManager.pendingTypes.
 */
package com.renmenex.myshopi.sync.handlers;

import com.renmenex.myshopi.helpers.network.JsonReader;
import com.renmenex.myshopi.share.cache.ShareCache;
import com.renmenex.myshopi.shoppinglist.managers.ShoppingListManager;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import com.renmenex.myshopi.sync.models.SyncOperation;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.StringUtils;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public class ShoppingListSync extends SyncQueue {

    /**
     * Build the JSON for a List changes.
     */
    public static JSONObject toJson(SyncOperation syncOperation) throws JSONException {
        JSONObject result = new JSONObject();
        result.put("ListID", syncOperation.objectId.toString());

        // Unlike the other handlers, list fields and Properties sit in a nested List object, while
        // ListID stays at the top level.
        JSONObject list = new JSONObject();
        result.put("List", list);
        JSONArray properties = new JSONArray();
        list.put("Properties", properties);

        ShoppingList shoppingList = ShoppingListManager.getList(syncOperation.objectId);

        if (shoppingList == null) {

            properties.put("IsTombstoned");
            list.put("IsTombstoned", true);
        } else {
            properties.put("IsTombstoned")
                    .put("Name")
                    .put("RetailerID");
            // RetailerID is null when the list has no retailer.
            list.put("IsTombstoned", false)
                    .put("Name", shoppingList.name)
                    .put("RetailerID", (shoppingList.retailer != null) ? shoppingList.retailer.getID() : null);

            //Put the imageUrl
            if (StringUtils.isEmpty(shoppingList.imageUrl) || StringUtils.isUrl(shoppingList.imageUrl)) {
                list.put("ImageUrl", shoppingList.imageUrl);
                properties.put("ImageUrl");
                shoppingList.hasNewImageUrlNotSynced = false;
            }

            // Existing lists get an empty ListItems array, and tombstones carry none.
            result.put("ListItems", new JSONArray());
        }
        return result;
    }

    /**
     * Apply the remote changes of List object.
     */
    public static void applyRemote(JsonReader json) throws JSONException {
        JsonReader listObj = new JsonReader(json.getObject("List"));

        UUID guid = json.getUuid("ListID");

        if (findOperation(guid) != null) {
            return;
        }
        ShoppingList shoppingList = ShoppingListManager.getList(guid);
        // RetailerID is read as a UUID and turned into a string for the retailer lookup, or left
        // null when absent.
        String retailerId = (listObj.getUuid("RetailerID") == null) ? null: listObj.getUuid("RetailerID").toString();

        if (shoppingList == null) {
            if (!listObj.getBoolean("IsTombstoned")) {
                // A new list is placed after the others at ShoppingList.maxOrder + 1, and a
                // tombstone for an unknown list creates nothing.
                shoppingList = new ShoppingList(
                        listObj.getString("Name"),
                        guid, App.getInstance().getAppComponent().retailerDao().getById(retailerId),
                        null,
                        ShoppingList.maxOrder + 1,
                        listObj.getBoolean("IsOwner"),
                        listObj.getString("OwnerEmail"),
                        null,
                        listObj.getString("ImageUrl")
                );
                shoppingList.save(false);
            }
        } else if (shoppingList != null) {
            if (!listObj.getBoolean("IsTombstoned")) {
                shoppingList.name = listObj.getString("Name");

                //Get the image's url from local and cloud
                String currentImageUrl = shoppingList.imageUrl == null ? "" : shoppingList.imageUrl;
                String remoteUrl = StringUtils.isEmpty(listObj.getString("ImageUrl")) ? "" : listObj.getString("ImageUrl");


                //Update the image for the local list
                if (!currentImageUrl.equals(remoteUrl) && !shoppingList.hasNewImageUrlNotSynced ) {
                    shoppingList.imageUrl = listObj.getString("ImageUrl");
                    shoppingList.setImage(null, false);
                }

                shoppingList.save(false);
            } else {
                shoppingList.delete(false);
            }
        }

        //Apply the list items and shares of the list
        if (shoppingList != null) {

            // Nested items are applied in realtime mode only when the account has a device token
            // and ShareCache returns shares for this list.
            boolean isSharing = (!App.getInstance().getAppComponent().accountService().hasDeviceToken() || ShareCache.getSharesForList(shoppingList) == null) ? false : true;

            //Update all listItems
            if (!json.isNull("ListItems")) {
                JSONArray listItems = json.json.getJSONArray("ListItems");

                for (int i = 0; i < listItems.length(); i++) {
                    ListItemSync.applyRemote(listItems.getJSONObject(i), shoppingList, isSharing);
                    // pendingTypes gets one add call per nested item or share, so an empty array
                    // adds nothing.
                    SyncManager.pendingTypes.add(SyncManager.SyncDataType.LISTITEM);
                }
            }

            //Update all listShares
            if (!json.isNull("ListShares")) {
                JSONArray listShares = json.json.getJSONArray("ListShares");

                for (int i = 0; i < listShares.length(); i++) {
                    ListShareSync.applyListShare(listShares.getJSONObject(i), shoppingList);
                    SyncManager.pendingTypes.add(SyncManager.SyncDataType.LIST_SHARE);
                }
            }
        }
    }
}
