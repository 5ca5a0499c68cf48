/*
 * Keeps the in-memory list of pending sync operations, which is loaded lazily from
 * SyncOperationDataAccess and mirrored to it on every add and remove. Each enqueue method returns
 * at once when sync is unavailable. Otherwise it appends an operation with a fresh random id,
 * hands it to SyncOperationDataAccess through ThreadHelper and schedules a sync trigger. The
 * handlers subclass this class to reach findOperation and getOperations. SyncManager copies the
 * list as its upload snapshot and empties it on reset.
 */
package com.renmenex.myshopi.sync.handlers;

import com.renmenex.myshopi.loyaltycards.common.models.Card;
import com.renmenex.myshopi.share.models.Share;
import com.renmenex.myshopi.share.models.ShareRequest;
import com.renmenex.myshopi.shoppinglist.models.Category;
import com.renmenex.myshopi.shoppinglist.models.CategoryExtension;
import com.renmenex.myshopi.shoppinglist.models.CategoryPrice;
import com.renmenex.myshopi.shoppinglist.models.Favorite;
import com.renmenex.myshopi.shoppinglist.models.ListItem;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import com.renmenex.myshopi.shoppinglist.support.ThreadHelper;
import com.renmenex.myshopi.sync.dataaccess.SyncOperationDataAccess;
import com.renmenex.myshopi.sync.models.SyncOperation;
import com.renmenex.myshopi.utils.App;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

public class SyncQueue {
    /**
     * null = not loaded
     * empty = loaded but nothing to sync
     * not-empty = objects to sync
     */
    protected static ArrayList<SyncOperation> operations;

    /**
     * Held by clearAll while it empties the memory and store copies together.
     */
    static public final Object lock = new Object();

    //region Enqueue Operations
    public static void enqueueListItem(ListItem item) {
        if (!App.getInstance().getAppComponent().dataHelper().isSynchroAvailable()) {
            return;
        }
        ensureLoaded();

        // No duplicate operation detection.
        SyncOperation opItem = new SyncOperation(UUID.randomUUID(), item.getGuid(), item.list.guid, SyncOperation.SyncObjectType.LIST_ITEM);
        operations.add(opItem);

        ThreadHelper.invokeStaticWithArg(SyncOperationDataAccess.class, "upsert", opItem);

        SyncManager.retryLater();
    }

    public static void enqueueShoppingList(ShoppingList list) {
        if (!App.getInstance().getAppComponent().dataHelper().isSynchroAvailable()) {
            return;
        }
        ensureLoaded();

        SyncOperation opItem = new SyncOperation(UUID.randomUUID(), list.guid, null, SyncOperation.SyncObjectType.SHOPPING_LIST);
        operations.add(opItem);
        ThreadHelper.invokeStaticWithArg(SyncOperationDataAccess.class, "upsert", opItem);
        SyncManager.retryLater();
    }

    public static void enqueueCategory(Category category) {
        if (!App.getInstance().getAppComponent().dataHelper().isSynchroAvailable()) {
            return;
        }
        ensureLoaded();

        SyncOperation opItem = new SyncOperation(UUID.randomUUID(), category.guid, null, SyncOperation.SyncObjectType.CATEGORY);
        operations.add(opItem);
        ThreadHelper.invokeStaticWithArg(SyncOperationDataAccess.class, "upsert", opItem);
        SyncManager.retryLater();
    }

    public static void enqueueCategoryExtension(CategoryExtension extension) {
        // Extension, price and favorite changes all queue a CATEGORY_INFO operation keyed by the
        // category id, so the queued id names the category, not the changed record.
        enqueueCategoryInfo(extension.categoryID);
    }

    public static void enqueueCategoryPrice(CategoryPrice price) {
        enqueueCategoryInfo(price.categoryID);
    }

    public static void enqueueFavorite(Favorite favorite) {
        enqueueCategoryInfo(favorite.categoryID);
    }

    private static void enqueueCategoryInfo(UUID categoryId) {
        if (!App.getInstance().getAppComponent().dataHelper().isSynchroAvailable()) {
            return;
        }
        ensureLoaded();

        SyncOperation opItem = new SyncOperation(UUID.randomUUID(), categoryId, null, SyncOperation.SyncObjectType.CATEGORY_INFO);
        operations.add(opItem);
        ThreadHelper.invokeStaticWithArg(SyncOperationDataAccess.class, "upsert", opItem);
        SyncManager.retryLater();
    }

    public static void enqueueLoyaltyCard(Card card) {
        if (!App.getInstance().getAppComponent().dataHelper().isSynchroAvailable()) {
            return;
        }
        ensureLoaded();

        // UUID.fromString throws IllegalArgumentException if the card id is not in UUID form.
        SyncOperation opItem = new SyncOperation(UUID.randomUUID(), UUID.fromString(card.getCardId()), null, SyncOperation.SyncObjectType.LOYALTY_CARD);
        operations.add(opItem);
        ThreadHelper.invokeStaticWithArg(SyncOperationDataAccess.class, "upsert", opItem);
        SyncManager.retryLater();
    }

    public static void enqueueShare(Share share) {
        if (!App.getInstance().getAppComponent().dataHelper().isSynchroAvailable()) {
            return;
        }
        ensureLoaded();

        // The list id goes into secondObjectId, which appendListShares uses to group shares under
        // their list.
        SyncOperation opItem = new SyncOperation(UUID.randomUUID(), share.shareId, share.shoppingListId, SyncOperation.SyncObjectType.SHARE);
        operations.add(opItem);
        ThreadHelper.invokeStaticWithArg(SyncOperationDataAccess.class, "upsert", opItem);
        SyncManager.retryLater();
    }

    public static void enqueueShareRequest(ShareRequest shareRequest) {
        if (!App.getInstance().getAppComponent().dataHelper().isSynchroAvailable()) {
            return;
        }
        ensureLoaded();

        SyncOperation opItem = new SyncOperation(UUID.randomUUID(), shareRequest.shareTokenId, null, SyncOperation.SyncObjectType.SHARE_REQUEST);
        operations.add(opItem);
        ThreadHelper.invokeStaticWithArg(SyncOperationDataAccess.class, "upsert", opItem);
        // Uses a one-second delay instead of the five seconds of retryLater.
        SyncManager.scheduleAfter(1);
    }

    //endregion

    public static void removeOperation(SyncOperation operation) {
        ensureLoaded();
        // ArrayList.remove matches with equals and removes only the first match.
        operations.remove(operation);
        ThreadHelper.invokeStaticWithArg(SyncOperationDataAccess.class, "delete", operation);
    }

    protected static ArrayList<SyncOperation> getOperations() {
        // Returns the live list, not a copy; runSync copies it before counting.
        ensureLoaded();
        return operations;
    }

    /**
     * Returns the first operation whose objectId equals the given id, or null if there is none. A
     * null argument never matches, because equals is called on the stored id.
     */
    public static SyncOperation findOperation(UUID objectId) {
        ensureLoaded();
        Iterator<SyncOperation> iterator = operations.iterator();
        while (iterator.hasNext()) {
            SyncOperation opItem = iterator.next();
            if (opItem.objectId.equals(objectId)) {
                return opItem;
            }
        }
        return null;
    }

    public static void ensureLoaded() {
        // Reads the store only on first use. After that, the in-memory list is kept in step by the
        // enqueue and remove methods.
        if (operations == null) {
            operations = SyncOperationDataAccess.getSyncOperations();
        }
    }

    public static void clearAll() {
        synchronized (SyncQueue.lock) {
            // Loading first ensures the list is non-null. Clearing leaves it empty rather than
            // null, so no reload happens later.
            ensureLoaded();
            operations.clear();
            SyncOperationDataAccess.clear();
        }
    }
}
