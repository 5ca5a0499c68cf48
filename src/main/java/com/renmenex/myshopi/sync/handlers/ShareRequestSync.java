/*
 * Serializes queued share-request operations into JSON and applies incoming share-request JSON to
 * ShareRequestCache, in the same pattern as list shares. Outgoing entries are built from the
 * cached request, and a request that is no longer cached is sent as tombstoned. Incoming entries
 * are skipped while a local operation for the same token is queued.
 */
package com.renmenex.myshopi.sync.handlers;

import com.renmenex.myshopi.helpers.network.JsonReader;
import com.renmenex.myshopi.share.cache.ShareRequestCache;
import com.renmenex.myshopi.share.models.Share;
import com.renmenex.myshopi.share.models.ShareRequest;
import com.renmenex.myshopi.sync.models.SyncOperation;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareRequestSync extends SyncQueue {

    /**
     * ShareTokenID is always sent. ListName, the ShareStatus code and IsTombstoned false are added
     * only while the request is still cached.
     */
    public static JSONObject toJson(SyncOperation operation) throws JSONException {
        ShareRequest request = ShareRequestCache.getRequest(operation.objectId);
        JSONArray properties = new JSONArray().put("ShareTokenID");
        JSONObject result = new JSONObject()
                .put("ShareTokenID", operation.objectId.toString())
                .put("Properties", properties);
        if (request == null) {
            result.put("IsTombstoned", true);
            properties.put("IsTombstoned");
        } else {
            result.put("ListName", request.listName)
                    .put("ShareStatus", request.status.code)
                    .put("IsTombstoned", false);
            properties.put("ListName")
                    .put("ShareStatus")
                    .put("IsTombstoned");
        }
        return result;
    }

    /**
     * A tombstone deletes the cached request if there is one. Otherwise an existing request takes
     * the new status, while an unknown one is built from owner names, list name and status. Either
     * one is then saved.
     */
    public static void applyJson(JsonReader jobject) throws JSONException {
        UUID shareTokenId = jobject.getUuid("ShareTokenID");
        if (findOperation(shareTokenId) == null) {
            ShareRequest request = ShareRequestCache.getRequest(shareTokenId);
            if (jobject.getBoolean("IsTombstoned")) {
                if (request != null) {
                    request.delete(false);
                }
            } else {
                if (request != null) {
                    // Only the status is refreshed for a known request; owner names and list name
                    // keep their local values.
                    request.status = Share.ShareStatus.fromCode(jobject.getInt("ShareStatus"));
                } else {
                    request = new ShareRequest(
                            shareTokenId,
                            jobject.getString("OwnerUserName"),
                            jobject.getString("OwnerUserFriendlyName"),
                            jobject.getString("ListName"),
                            Share.ShareStatus.fromCode(jobject.getInt("ShareStatus")));
                }

                if (request != null) {
                    request.save(false);
                }
            }
        }
    }
}
