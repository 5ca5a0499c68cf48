/*
 * Uploads queued local changes to the sync API, and on a first sync it first fills the queue from
 * the data stored on the phone. applyChanges takes a snapshot of SyncQueue and turns it into one
 * request through buildApplyChangesRequest. It posts that request and removes only the snapshot's
 * operations once the server reports success. buildApplyChangesRequest has the per-type sync
 * helpers build each object's JSON, and it records the shopping list scopes in the shared static
 * operationObjects map. queueLocalChanges acts only while the stored last-success time is 0, and
 * the operations it queues are sent by the next applyChanges call.
 */
package com.renmenex.myshopi.sync.handlers;

import android.content.Context;

import com.renmenex.myshopi.helpers.network.JsonHttpClient;
import com.renmenex.myshopi.helpers.network.JsonHttpClient.NoInternetException;
import com.renmenex.myshopi.loyaltycards.common.models.Card;
import com.renmenex.myshopi.share.cache.ShareCache;
import com.renmenex.myshopi.share.cache.ShareRequestCache;
import com.renmenex.myshopi.share.models.Share;
import com.renmenex.myshopi.share.models.ShareRequest;
import com.renmenex.myshopi.shoppinglist.managers.CategoryExtensionManager;
import com.renmenex.myshopi.shoppinglist.managers.CategoryManager;
import com.renmenex.myshopi.shoppinglist.managers.CategoryPriceManager;
import com.renmenex.myshopi.shoppinglist.managers.FavoriteManager;
import com.renmenex.myshopi.shoppinglist.managers.ShoppingListManager;
import com.renmenex.myshopi.shoppinglist.models.Category;
import com.renmenex.myshopi.shoppinglist.models.CategoryExtension;
import com.renmenex.myshopi.shoppinglist.models.CategoryPrice;
import com.renmenex.myshopi.shoppinglist.models.Favorite;
import com.renmenex.myshopi.shoppinglist.models.ListItem;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import com.renmenex.myshopi.sync.handlers.SyncManager.SyncResult;
import com.renmenex.myshopi.sync.models.SyncOperation;
import com.renmenex.myshopi.sync.models.SyncOperation.SyncObjectType;
import com.renmenex.myshopi.utils.App;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;
/**
 * "ApplyChanges" API call. Is called when there are local changes to upload to the server.
 *
 */
public class ApplyChanges {

    /**
     * Shopping list scope JSON keyed by the operation's objectId. A new map replaces it on every
     * request build, and when several operations share an objectId only the first one's scope is
     * stored.
     */
    public static HashMap<UUID, JSONObject> operationObjects;

    /**
     * Call this API action "ApplyChanges"
     */
    public static SyncResult applyChanges(Context context) {
        try {
            // copy the current operations to a temporary list so we dont have concurrent changes when we process these ones
            ArrayList<SyncOperation> operations = new ArrayList<>();
            // The snapshot is both what gets sent and what gets removed later, so operations
            // enqueued while the request is in flight stay in SyncQueue for the next call.
            operations.addAll(SyncQueue.getOperations());

            // build the applyChanges request and call the API
            JSONObject request = buildApplyChangesRequest(operations);

            String url = SyncManager.apiUrl + "applychanges";

            JSONObject response = JsonHttpClient.postJsonStrict(request, url, null, true);

            SyncResult result = SyncResult.APPLY_CHANGES_FAILED;
            // Success needs a non-null response whose Success flag is present and true. A null
            // response, a missing flag or false all leave the result at APPLY_CHANGES_FAILED and
            // leave the queue untouched.
            if (response != null && response.has("Success") && response.getBoolean("Success")) {
                // The response's SyncID is stored in SyncManager.lastError, which CanGetChanges
                // later sends back as its SyncID. If SyncID is absent, getString throws, the catch
                // below returns failure, and no operation is removed.
                SyncManager.lastError = response.getString("SyncID");
                result = SyncResult.APPLY_CHANGES_SUCCESS;

                // Remove all processed operations from the queue
                synchronized(SyncQueue.lock) {
                    // The loop holds SyncQueue.lock so the queue cannot change while operations
                    // are removed. The contains check skips snapshot operations that something
                    // else already took off the queue after the snapshot was made.
                    for (SyncOperation operation : operations) {
                        if (SyncQueue.getOperations().contains(operation)) {
                            SyncQueue.removeOperation(operation);
                        }
                    }
                }

                Timber.v("applyChanges result: %s", response.toString());
            } else {
                Timber.v("applyChanges result: APPLY_CHANGES_FAILED");
            }

            return result;

        } catch (NoInternetException e) {
            Timber.e(e);
            // A lost connection is also reported to the event tracker. Both catch branches fall
            // through to the failure return below with the queue unchanged.
            App.getInstance().getAppComponent().eventTracker().trackEvent("Synchro", "Status", "NoConnection");
        } catch (Exception e) {
            Timber.e(e);
        }

        Timber.v("applyChanges result: APPLY_CHANGES_FAILED");
        return SyncResult.APPLY_CHANGES_FAILED;
    }

    /**
     * Builds the ApplyChanges body: a ShoppingListScopes array, plus a UserScopes object holding
     * UserListsInfos, UserCategories, UserCategoriesInfos, UserLoyaltyCards and UserShareRequests
     * arrays. Each section makes its own pass over the operations and emits at most one entry per
     * objectId of the matching type. For example, two SHOPPING_LIST operations on one list give
     * one scope and one list-info entry, both built from the first of the two operations.
     */
    private static JSONObject buildApplyChangesRequest(ArrayList<SyncOperation> operations) throws JSONException {
        operationObjects = new HashMap<>();

        JSONObject request = new JSONObject();
        // Per-type objectId lists used to skip a repeated objectId within one pass.
        ArrayList<UUID> processedShoppingListOperations = new ArrayList<>();
        ArrayList<UUID> processedCategoryOperations = new ArrayList<>();
        ArrayList<UUID> processedCategoryInfoOperations = new ArrayList<>();
        ArrayList<UUID> processedLoyaltyCardOperations = new ArrayList<>();
        ArrayList<UUID> processedShareRequestOperations = new ArrayList<>();

        // shopping list scopes
        JSONArray shoppingListScopes = new JSONArray();
        request.put("ShoppingListScopes", shoppingListScopes);

        // build sync object for each operation
        for (SyncOperation operation : operations) {
            if (operation.type == SyncObjectType.SHOPPING_LIST && !processedShoppingListOperations.contains(operation.objectId)) {
                JSONObject scope = ShoppingListSync.toJson(operation);
                operationObjects.put(operation.objectId, scope);
                shoppingListScopes.put(scope);
                processedShoppingListOperations.add(operation.objectId);
            }
        }
        // Cleared so that the list positions pass below can reuse the same list and emit an entry
        // for every list again.
        processedShoppingListOperations.clear();

        // append list items to the appropriate list scopes (now that they've been created above)
        ListItemSync.buildListItemsJson(shoppingListScopes, operations);

        // append list share to the appropriate list scopes (now that they've been created above)
        ListShareSync.appendListShares(shoppingListScopes, operations);

        // user scope
        JSONObject userScope = new JSONObject();
        request.put("UserScopes", userScope);

        // list positions
        JSONArray userListsInfos = new JSONArray();
        userScope.put("UserListsInfos", userListsInfos);
        for (SyncOperation operation : operations) {
            // Same first-operation-wins rule as the scope pass, but here ListPositionSync builds
            // each entry.
            if (operation.type == SyncObjectType.SHOPPING_LIST && !processedShoppingListOperations.contains(operation.objectId)) {
                JSONObject json = ListPositionSync.toJson(operation);
                userListsInfos.put(json);
                processedShoppingListOperations.add(operation.objectId);
            }
        }
        processedShoppingListOperations.clear();

        // categories
        JSONArray userCategories = new JSONArray();
        userScope.put("UserCategories", userCategories);
        for (SyncOperation operation : operations) {
            if (operation.type == SyncObjectType.CATEGORY && !processedCategoryOperations.contains(operation.objectId)) {
                JSONObject json = CategorySync.toJson(operation);
                userCategories.put(json);
                processedCategoryOperations.add(operation.objectId);
            }
        }
        // Each tracking list is cleared after its pass in the same way, leaving all of them empty
        // when the method returns.
        processedCategoryOperations.clear();

        // category infos
        JSONArray userCategoriesInfos = new JSONArray();
        userScope.put("UserCategoriesInfos", userCategoriesInfos);
        for (SyncOperation operation : operations) {
            if (operation.type == SyncObjectType.CATEGORY_INFO && !processedCategoryInfoOperations.contains(operation.objectId)) {
                JSONObject json = CategoryExtensionSync.toJson(operation);
                userCategoriesInfos.put(json);
                processedCategoryInfoOperations.add(operation.objectId);
            }
        }
        processedCategoryInfoOperations.clear();

        // Loyalty Cards
        JSONArray userLoyaltyCards = new JSONArray();
        userScope.put("UserLoyaltyCards", userLoyaltyCards);
        for (SyncOperation operation : operations) {
            if (operation.type == SyncObjectType.LOYALTY_CARD && !processedLoyaltyCardOperations.contains(operation.objectId)) {
                JSONObject json = LoyaltyCardSync.toJson(operation);
                userLoyaltyCards.put(json);
                processedLoyaltyCardOperations.add(operation.objectId);
            }
        }
        processedLoyaltyCardOperations.clear();

        // share request
        JSONArray userShareRequests = new JSONArray();
        userScope.put("UserShareRequests", userShareRequests);
        for (SyncOperation operation : operations) {
            if (operation.type == SyncObjectType.SHARE_REQUEST && !processedShareRequestOperations.contains(operation.objectId)) {
                JSONObject json = ShareRequestSync.toJson(operation);
                userShareRequests.put(json);
                processedShareRequestOperations.add(operation.objectId);
            }
        }
        processedShareRequestOperations.clear();

        Timber.v("applyChanges request: %s", request.toString());

        return request;
    }

    /**
     * This code can be called to queue all local changes
     */
    public static void queueLocalChanges() {
        // Any non-zero last-success time makes this method do nothing. When it is 0, the queue is
        // cleared and rebuilt so that it holds exactly the data now on the phone.
        if(App.getInstance().getAppComponent().settings().getSyncLastSucceededTime() == 0) {
            // reset the operations queue and rebuild it from the data on the phone
            SyncQueue.clearAll();

            // queue categories
            ArrayList<Category> categories = new ArrayList<>();
            // Each manager result is copied into a new list before the loop, so every loop walks a
            // snapshot. Only categories that are personal and not promo are queued.
            categories.addAll(CategoryManager.getCategories());
            for (Category cat : categories) {
                if(cat.isPersonal && !cat.isCategoryPromo()) {
                    SyncQueue.enqueueCategory(cat);
                }
            }

            // queue category extensions
            ArrayList<CategoryExtension> extensions = new ArrayList<>();
            extensions.addAll(CategoryExtensionManager.getAll());
            for(CategoryExtension ext : extensions) {
                SyncQueue.enqueueCategoryExtension(ext);
            }

            // queue category prices
            ArrayList<CategoryPrice> prices = new ArrayList<>();
            prices.addAll(CategoryPriceManager.getAll());
            for(CategoryPrice price : prices) {
                SyncQueue.enqueueCategoryPrice(price);
            }

            // queue favorites
            ArrayList<Favorite> favorites = new ArrayList<>();
            favorites.addAll(FavoriteManager.getFavorites());
            for(Favorite fav : favorites) {
                SyncQueue.enqueueFavorite(fav);
            }

            // queue shopping lists and their list items
            ArrayList<ShoppingList> allShoppingLists = new ArrayList<>();
            allShoppingLists.addAll(ShoppingListManager.getLists());
            // Each list is enqueued before its own items, so in the queue the list's operation
            // comes ahead of its items' operations.
            for (int n = 0; n < allShoppingLists.size(); n++) {
                ShoppingList list = allShoppingLists.get(n);
                SyncQueue.enqueueShoppingList(list);

                ArrayList<ListItem> items = new ArrayList<>();
                items.addAll(list.getListItems());
                for (ListItem item : items) {
                    SyncQueue.enqueueListItem(item);
                }
            }

            // queue list shares
            ArrayList<Share> listShares = new ArrayList<>();
            listShares.addAll(ShareCache.getShares());
            for(Share share : listShares) {
                SyncQueue.enqueueShare(share);
            }

            // queue loyalty cards
            List<Card> loyaltyCards = new ArrayList<>();
            // Loyalty cards come from the app component's card data access rather than a static
            // manager, but they are copied into a snapshot the same way.
            loyaltyCards.addAll(App.getInstance().getAppComponent().cardDataAccess().getCards());
            for(Card card : loyaltyCards) {
                SyncQueue.enqueueLoyaltyCard(card);
            }

            // queue share requests
            ArrayList<ShareRequest> shareRequests = new ArrayList<>();
            shareRequests.addAll(ShareRequestCache.getRequests());
            for(ShareRequest request : shareRequests) {
                SyncQueue.enqueueShareRequest(request);
            }
        }
    }

}
