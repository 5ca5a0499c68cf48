/*
 * Turns queued share operations into list-share entries inside list objects of an outgoing JSON
 * payload, and applies incoming list-share JSON to the local share cache. Outgoing shares attach
 * to list objects that ApplyChanges.operationObjects already holds under the list id, so they sit
 * in the same JSON object as other changes to that list. A list object is created and registered
 * only when none exists yet. Incoming entries are ignored for any share that still has a queued
 * local operation.
 */
package com.renmenex.myshopi.sync.handlers;

import com.renmenex.myshopi.share.cache.ShareCache;
import com.renmenex.myshopi.share.models.Share;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import com.renmenex.myshopi.sync.models.SyncOperation;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListShareSync extends SyncQueue {

    /**
     * Sends at most one entry per share id, even when the queue holds several operations for it.
     * For example, three SHARE operations for share A and one for share B give two entries. Each
     * entry is built from the current cache state, not from the operation, and a share that is no
     * longer cached is sent as tombstoned.
     */
    public static void appendListShares(JSONArray lists, ArrayList<SyncOperation> operations) throws JSONException {
        ArrayList<UUID> pushedShareIds = new ArrayList<UUID>();
        for (SyncOperation opItem : operations) {
            if (opItem.type != SyncOperation.SyncObjectType.SHARE || pushedShareIds.contains(opItem.objectId)) {
                continue;
            }
            // For SHARE operations, secondObjectId holds the shopping list id, as set by
            // SyncQueue.enqueueShare.
            JSONObject bestList = ApplyChanges.operationObjects.get(opItem.secondObjectId);
            if (bestList == null) {
                bestList = new JSONObject();
                bestList.put("ListID", opItem.secondObjectId.toString());
                ApplyChanges.operationObjects.put(opItem.secondObjectId, bestList);
                // A new list object must also be appended to lists, or its shares would never
                // reach the payload. The map entry lets later operations for the same list reuse
                // it.
                lists.put(bestList);
            }

            JSONArray shares;
            if (!bestList.has("ListShares")) {
                shares = new JSONArray();
                bestList.put("ListShares", shares);
            } else {
                shares = bestList.getJSONArray("ListShares");
            }

            JSONObject shareJson = new JSONObject();
            shares.put(shareJson);

            Share localShare = ShareCache.getShare(opItem.objectId);

            // Properties names each field set on this entry and is kept in step with the puts
            // below.
            JSONArray props = new JSONArray();
            shareJson.put("Properties", props);
            props.put("ListShareID");
            shareJson.put("ListShareID", opItem.objectId.toString());

            if (localShare == null) {
                props.put("IsTombstoned");
                shareJson.put("IsTombstoned", true);
            } else {
                props.put("IsTombstoned")
                        .put("ShareStatus")
                        .put("Email");
                shareJson.put("IsTombstoned", false)
                        .put("ShareStatus", localShare.status.code)
                        .put("Email", localShare.email)
                        .put("Properties", props);
            }

            pushedShareIds.add(opItem.objectId);
        }
    }

    /**
     * Does nothing while a local operation for this share is still queued. Otherwise a tombstone
     * deletes the cached share if there is one, and a live entry either updates the status and
     * email of the cached share or builds a new share bound to the given list, then saves it.
     */
    public static void applyListShare(JSONObject shareJson, ShoppingList list) throws JSONException {
        UUID shareId = UUID.fromString(shareJson.getString("ListShareID"));
        if (findOperation(shareId) != null) {
            return;
        }

        Share localShare = ShareCache.getShare(shareId);
        if (shareJson.getBoolean("IsTombstoned")) {
            if (localShare != null) {
                localShare.delete(false);
            }
        } else {
            if (localShare != null) {
                // ShareStatus arrives as a numeric code and is mapped back with fromCode.
                localShare.status = Share.ShareStatus.fromCode(shareJson.getInt("ShareStatus"));
                localShare.email = shareJson.getString("Email");
            } else {
                localShare = new Share(UUID.fromString(shareJson.getString("ListShareID")),
                        list.guid,
                        shareJson.getString("Email"),
                        Share.ShareStatus.fromCode(shareJson.getInt("ShareStatus")));
            }

            if (localShare != null) {
                localShare.save(false);
            }
        }
    }
}
