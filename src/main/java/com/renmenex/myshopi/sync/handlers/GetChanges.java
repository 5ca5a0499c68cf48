/*
 * Downloads server-side changes and applies them to local data. getChanges sends the stored
 * revisions, when they are present and parse, to getchanges, and on a successful response passes
 * it to applyRemoteChanges. That method applies categories, category infos, shopping lists, list
 * positions, loyalty cards and share requests through the per-type sync helpers, and it adds each
 * touched data type to SyncManager.pendingTypes. It ends by storing the response's Revisions for
 * the next request. Any exception gives GET_CHANGES_FAILED, but changes applied before the
 * exception stay applied.
 */
package com.renmenex.myshopi.sync.handlers;

import android.content.Context;

import com.renmenex.myshopi.helpers.network.JsonHttpClient;
import com.renmenex.myshopi.helpers.network.JsonHttpClient.NoInternetException;
import com.renmenex.myshopi.helpers.network.JsonReader;
import com.renmenex.myshopi.shoppinglist.models.Category;
import com.renmenex.myshopi.sync.handlers.CategorySync.CategoryDepthComparator;
import com.renmenex.myshopi.sync.handlers.CategorySync.CategoryDepthComparator.SortOrder;
import com.renmenex.myshopi.sync.handlers.SyncManager.SyncDataType;
import com.renmenex.myshopi.sync.handlers.SyncManager.SyncResult;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;
/**
 * "GetChanges" API call. Is called to load updates from the server.
 *
 */
public class GetChanges {

    /**
     * Call this API action "GetChanges"
     */
    public static SyncResult getChanges(Context context) {
        try {
            JSONObject json = new JSONObject();

            // Add revisions
            JSONArray array = loadRevisions();
            // With no usable stored revisions, the request is sent as an empty JSON object.
            if (array != null) {
                json.put("Revisions", array);
            }

            // Send to the API
            Timber.v("getChanges request: %s", json.toString());
            JSONObject response = JsonHttpClient.postJsonStrict(json, SyncManager.apiUrl + "getchanges", null, true);

            SyncResult result = SyncResult.GET_CHANGES_FAILED;
            // applyRemoteChanges runs before the result is set. A JSONException while applying
            // therefore turns a Success response into the failure return below.
            if (response != null && response.has("Success") && response.getBoolean("Success")) {
                applyRemoteChanges(response);
                result = SyncResult.GET_CHANGES_SUCCESS;
                Timber.v("getChanges result %s", response.toString());
            } else {
                Timber.v("getChanges result: GET_CHANGES_FAILED");
            }

            return result;

        } catch (NoInternetException e) {
            Timber.e(e);
            App.getInstance().getAppComponent().eventTracker().trackEvent("Synchro", "Status", "NoConnection");
        } catch (Exception e) {
            Timber.e(e);
        }

        Timber.v("getChanges result: GET_CHANGES_FAILED");
        return SyncResult.GET_CHANGES_FAILED;
    }

    /**
     * Returns null for an empty setting or one that does not parse as a JSON array, so a corrupt
     * value is dropped instead of failing the whole request.
     */
    private static JSONArray loadRevisions() {
        JSONArray array = null;
        try {
            String jsonString = App.getInstance().getAppComponent().settings().getSyncRevisions();
            if (StringUtils.isNotEmpty(jsonString)) {
                array = new JSONArray(jsonString);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            array = null;
        }
        return array;
    }

    /**
     * Expects UserScope with UserCategories, UserCategoriesInfos and UserListsInfos arrays, plus
     * ShoppingListScopes and Revisions arrays; if any of these is missing, the method throws.
     * UserLoyaltyCards and UserShareRequests may be absent or JSON null. Revisions are saved last,
     * so a throw partway through keeps the old revisions, and the next request asks again from
     * them.
     */
    private static void applyRemoteChanges(JSONObject json) throws JSONException {
        ArrayList<Category> categoriesToDelete = new ArrayList<>();
        ArrayList<Category> categoriesToSave = new ArrayList<>();

        JSONArray arrayCategories = json.getJSONObject("UserScope").getJSONArray("UserCategories");
        for (int n = 0; n < arrayCategories.length(); n++) {
            // CategorySync only fills the two lists instead of writing each category at once,
            // which lets deletions and saves be ordered afterward.
            CategorySync.applyRemote(new JsonReader(arrayCategories.getJSONObject(n)), categoriesToDelete, categoriesToSave);
            // pendingTypes gets the type once per element, so an empty array adds nothing for that
            // type.
            SyncManager.pendingTypes.add(SyncDataType.CATEGORIES);
        }

        ArrayList<Category> allCategories = new ArrayList<>();
        allCategories.addAll(categoriesToSave);
        // Both comparators receive this combined list of deletions and saves, not just the list
        // they sort.
        allCategories.addAll(categoriesToDelete);

        // sort the categories to delete in descending order and those to save in ascending order
        Collections.sort(categoriesToDelete, new CategoryDepthComparator(allCategories, SortOrder.DESC));
        Collections.sort(categoriesToSave, new CategoryDepthComparator(allCategories, SortOrder.ASC));

        // carefully delete the categories (first those that should be deleted)
        for (Category cat : categoriesToDelete) {
            // Null entries that CategorySync may have put in either list are skipped, both here
            // and in the save loop.
            if (cat != null) {
                cat.delete(false);
            }
        }

        // second, those that should be updated/added
        for (Category cat : categoriesToSave) {
            if (cat != null) {
                if(cat.getParent() != null) {
                    cat.setParent(cat.getParent());
                }

                cat.save(false);
            }
        }

        //category extension
        JSONArray arrayCategoryExtension = json.getJSONObject("UserScope").getJSONArray("UserCategoriesInfos");
        for (int n = 0; n < arrayCategoryExtension.length(); n++) {
            CategoryExtensionSync.applyRemote(new JsonReader(arrayCategoryExtension.getJSONObject(n)));
            SyncManager.pendingTypes.add(SyncDataType.CATEGORIES);
        }

        // Apply Json - Shopping Lists
        JSONArray arrayShoppingLists = json.getJSONArray("ShoppingListScopes");
        for (int n = 0; n < arrayShoppingLists.length(); n++) {
            ShoppingListSync.applyRemote(new JsonReader(arrayShoppingLists.getJSONObject(n)));
            SyncManager.pendingTypes.add(SyncDataType.SHOPPING_LISTS);
        }

        // Apply Json - list positions
        JSONArray arrayListPositions = json.getJSONObject("UserScope").getJSONArray("UserListsInfos");
        // List positions are applied after the shopping list scopes in the same response.
        for (int n = 0; n < arrayListPositions.length(); n++) {
            ListPositionSync.applyRemote(new JsonReader(arrayListPositions.getJSONObject(n)));
            SyncManager.pendingTypes.add(SyncDataType.SHOPPING_LISTS);
        }

        // Apply Json - Loyalty Cards
        if(!json.getJSONObject("UserScope").isNull("UserLoyaltyCards")) {
            // Read only when UserLoyaltyCards is present and not JSON null. Each element goes
            // through LoyaltyCardSync.applyJson.
            JSONArray arrayLoyaltyCards = json.getJSONObject("UserScope").getJSONArray("UserLoyaltyCards");
            for(int n = 0; n < arrayLoyaltyCards.length(); n++) {
                LoyaltyCardSync.applyJson(new JsonReader(arrayLoyaltyCards.getJSONObject(n)));
                SyncManager.pendingTypes.add(SyncDataType.LOYALTY_CARDS);
            }
        }


        // Apply Json - Share Requests
        if(!json.getJSONObject("UserScope").isNull("UserShareRequests")) {
            JSONArray arrayShareRequests = json.getJSONObject("UserScope").getJSONArray("UserShareRequests");
            for (int n = 0; n < arrayShareRequests.length(); n++) {
                ShareRequestSync.applyJson(new JsonReader(arrayShareRequests.getJSONObject(n)));
                SyncManager.pendingTypes.add(SyncDataType.SHARE_REQUEST);
            }
        }

        // save revisions
        App.getInstance().getAppComponent().settings().setSyncRevisions(json.getJSONArray("Revisions").toString());
    }

}
