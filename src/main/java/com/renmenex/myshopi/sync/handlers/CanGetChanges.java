package com.renmenex.myshopi.sync.handlers;

import android.content.Context;

import com.renmenex.myshopi.helpers.network.JsonHttpClient;
import com.renmenex.myshopi.helpers.network.JsonHttpClient.NoInternetException;
import com.renmenex.myshopi.sync.handlers.SyncManager.SyncResult;
import com.renmenex.myshopi.utils.App;

import org.json.JSONObject;

import timber.log.Timber;
/**
 * "CanGetChanges" API call. Is called to know if it is ok to get changes from the server.
 *
 */
public class CanGetChanges {

    /**
     * Call this API action "CanGetChanges"
     */
    public static SyncResult canGetChanges(Context context) {
        try {
            String url = SyncManager.apiUrl + "cangetchanges";

            // Prepare json using the last sync ID
            JSONObject request = new JSONObject();
            // The SyncID stored by applyChanges is sent back under this key.
            request.put("SyncID", SyncManager.lastError);

            // Send the request to the API
            JSONObject response = JsonHttpClient.postJsonStrict(request, url, null, true);

            // If "CanGetChanges" is missing, getBoolean throws and the result is
            // CAN_GET_CHANGE_FAILED. If it is false, the result is CAN_GET_CHANGE_WAIT.
            if (response != null && response.has("Success") && response.getBoolean("Success")) {
                if (response.getBoolean("CanGetChanges")) {
                    return SyncResult.CAN_GET_CHANGE_SUCCESS;
                } else {
                    return SyncResult.CAN_GET_CHANGE_WAIT;
                }
            }
        } catch (NoInternetException e) {
            Timber.e(e);
            App.getInstance().getAppComponent().eventTracker().trackEvent("Synchro", "Status", "NoConnection");
        } catch (Exception e) {
            Timber.e(e);
        }

        // Any failure, including a missing or false "Success", returns FAILED.
        return SyncResult.CAN_GET_CHANGE_FAILED;
    }

}
