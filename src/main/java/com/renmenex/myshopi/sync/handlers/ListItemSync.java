/*
 * Moves shopping list items between local lists and sync JSON. buildListItemsJson appends item
 * records into list objects kept in the shared ApplyChanges.operationObjects map, so the items of
 * one list land in a single list object. enqueueCategoryInfo finds an item by guid across all
 * lists and serves both directions. applyRemote resolves or creates the item's category, updates
 * or creates the item, moves it to the given list when needed and saves it. createCategory builds
 * a placeholder category for ids unknown locally.
 */
package com.renmenex.myshopi.sync.handlers;

import com.renmenex.myshopi.cashbacks.cache.CategoryCashbackCache;
import com.renmenex.myshopi.leaflets.common.models.CategoryLeaflet;
import com.renmenex.myshopi.shoppinglist.managers.CategoryManager;
import com.renmenex.myshopi.shoppinglist.managers.ShoppingListManager;
import com.renmenex.myshopi.shoppinglist.models.Category;
import com.renmenex.myshopi.shoppinglist.models.ListItem;
import com.renmenex.myshopi.shoppinglist.models.QuantityAndNote;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import com.renmenex.myshopi.sync.models.SyncOperation;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.StringUtils;

import java.util.ArrayList;
import java.util.UUID;

import logging.reporting.ErrorReporter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public class ListItemSync extends SyncQueue {

    /**
     * Build the JSON of the pending ListItem changes, grouped by list.
     */
    public static void buildListItemsJson(JSONArray listsArr, ArrayList<SyncOperation> syncOperations) throws JSONException {
        // Holds ids of items already written. Because the loop runs from the end of
        // syncOperations, only the entry nearest the end produces a record for each item; e.g.
        // operations for items [1, 2, 1] emit item 1 from index 2 plus item 2, and index 0 is
        // skipped.
        ArrayList<UUID> treaties = new ArrayList<>();

        //for each changes
        for (int current = syncOperations.size() - 1; current >= 0; current--) {
            SyncOperation operation = syncOperations.get(current);

            if (operation.type == SyncOperation.SyncObjectType.LIST_ITEM && !treaties.contains(operation.objectId)) {

                // List exists ?
                JSONObject listObject = ApplyChanges.operationObjects.get(operation.secondObjectId);
                // A list object already in operationObjects under this list id is reused, and only
                // a newly created one is appended to listsArr, so each list appears once in the
                // array.
                if (listObject == null) {

                    listObject = new JSONObject().put("ListID", operation.secondObjectId.toString());
                    ApplyChanges.operationObjects.put(operation.secondObjectId, listObject);
                    listsArr.put(listObject);
                }

                //Get listItems array
                JSONArray listItemsArr;
                if (!listObject.has("ListItems")) {
                    listItemsArr = new JSONArray();
                    listObject.put("ListItems", listItemsArr);
                } else {
                    listItemsArr = listObject.getJSONArray("ListItems");
                }

                //Create listItem object
                JSONObject listItemObj = new JSONObject();
                listItemsArr.put(listItemObj);

                ListItem listItem = enqueueCategoryInfo(operation.objectId);
                JSONArray properties = new JSONArray();
                listItemObj.put("Properties", properties);
                properties.put("ListItemID");

                listItemObj.put("ListItemID", operation.objectId.toString());

                // An item no longer found in any list is sent as a tombstone.
                if (listItem == null) {
                    properties.put("IsTombstoned");
                    listItemObj.put("IsTombstoned", true);
                }
                else {
                    properties.put("IsTombstoned")
                            .put("CategoryID")
                            .put("Quantity")
                            .put("UnitID")
                            .put("Note")
                            .put("IsPurchased")
                            .put("DisplayName")
                            .put("CategoryType");


                    // DisplayName falls back to "-" for an empty category name, and CategoryType
                    // comes from fromCategory applied to the item's category.
                    listItemObj.put("IsTombstoned", false)
                            .put("CategoryID", listItem.category.guid)
                            .put("Quantity", listItem.getQuantityAndNote().getQuantity())
                            .put("UnitID", listItem.getQuantityAndNote().getUnitId())
                            .put("Note", listItem.getQuantityAndNote().getNote())
                            .put("IsPurchased", listItem.isPurchased())
                            .put("Properties",properties)
                            .put("DisplayName", (StringUtils.isNotEmpty(listItem.category.getName())) ? listItem.category.getName() : "-")
                            .put("CategoryType", CategorySync.CategoryType.fromCategory(listItem.category).code);


                    // As with categories, the image URL is sent only when it is empty or a valid
                    // URL.
                    if (StringUtils.isEmpty(listItem.category.imageUrl) || StringUtils.isUrl(listItem.category.imageUrl)) {
                        properties.put("CategoryImageURL");
                        listItemObj.put("CategoryImageURL", listItem.category.imageUrl);
                    }
                }


                //Add the current ListItem to the memory
                treaties.add(operation.objectId);
            }
        }
    }

    //Return the listItem with the given guid from all the lists, or null
    public static ListItem enqueueCategoryInfo (UUID idListItem) {
        // Linear search that returns the first match in list order, scanning a copy of each list's
        // items; the cost grows with the total number of items.
        ListItem result = null;

        //Get all the lists
        ArrayList<ShoppingList> lists = new ArrayList<>();
        lists.addAll(ShoppingListManager.getLists());

        ArrayList<ListItem> listItems = new ArrayList<>();


        for (ShoppingList list : lists) {
            listItems.clear();
            listItems.addAll(list.getListItems());

            for (ListItem listItem : listItems) {
                if (listItem.getGuid().equals(idListItem)) {
                    result = listItem;
                    break;
                }
            }

            if (result != null)
                break;
        }

        return result;
    }

    /**
     * Apply the remote changes of ListItem object.
     */
    public static void applyRemote(JSONObject operation, ShoppingList list, boolean mIsRealtime) throws JSONException {
        UUID itemID = UUID.fromString(operation.getString("ListItemID"));

        // Items that findOperation finds an operation for keep their local state.
        SyncOperation pendingChange = SyncQueue.findOperation(itemID);
        if (pendingChange != null) {
            return;
        }
        ListItem listItem = enqueueCategoryInfo(itemID);
        //If we need to delete the list item
        if (operation.getBoolean("IsTombstoned")) {
            // A tombstone for an item not found locally is ignored.
            if (listItem != null) {
                //Delete from listItem
                listItem.list.removeFromList(listItem, false);
            }
        } else {
            //Need to check the category to change info
            Category category = CategoryManager.getByGuid(UUID.fromString(operation.getString("CategoryID")));

            // When the category is unknown locally but the record is a Promotion whose CategoryID
            // matches a cashback, the category is taken from CategoryCashbackCache.
            if (category == null && App.getInstance().getAppComponent().cashbackRepository().getCashback(UUID.fromString(operation.getString("CategoryID"))) != null && CategorySync.CategoryType.Promotion == CategorySync.CategoryType.fromCode(operation.getInt("CategoryType"))){
                category = CategoryCashbackCache.findCategoryCashback(App.getInstance().getAppComponent().cashbackRepository().getCashback(UUID.fromString(operation.getString("CategoryID"))));
            }

            // Only unknown or ephemeral categories are written from item records; other local
            // categories keep their name and image.
            if (category == null || category.isEphemere()) {

                // Create item category if not exist locally

                if (category == null) {
                    category = createCategory(operation);
                }

                //Get the image for this category
                String currentUrl = category.imageUrl == null ? "" : category.imageUrl;
                String cloudUrl = (StringUtils.isEmpty(operation.getString("CategoryImageURL"))) ? "" : operation.getString("CategoryImageURL");

                //Update the image for this category
                if (!currentUrl.equals(cloudUrl) && StringUtils.isNotEmpty(cloudUrl) && !category.hasNewImageUrlNotSynced) {
                    ErrorReporter.log("Sync ListItem: New imageUrl");
                    category.imageUrl = operation.getString("CategoryImageURL");
                    category.setImage(null, false);
                }

                // Change local category
                category.setName(operation.getString("DisplayName"));
                category.save(false);
            }

            if (listItem != null) {
                //Mark the item as just synchronized if anything changed
                if (mIsRealtime && (listItem.isPurchased() != operation.getBoolean("IsPurchased") || !listItem.getQuantityAndNote().getNote().equals((StringUtils.isNotEmpty(operation.getString("Note")) ? operation.getString("Note") : "")) || listItem.getQuantityAndNote().getQuantity() != (StringUtils.isNotEmpty(operation.getString("Quantity")) ? (float) operation.getDouble("Quantity") : 0.0F) || listItem.getQuantityAndNote().getUnitId() != (StringUtils.isNotEmpty(operation.getString("UnitID")) ? operation.getInt("UnitID") : 0))){
                    listItem.hasJustBeSynchronized = true;
                }

                //Update info
                //Set the category
                if (listItem.category == null) {
                    return;
                }
                listItem.category = category;

                listItem.setPurchased(operation.getBoolean("IsPurchased"));
                listItem.setQuantityAndNote(new QuantityAndNote(
                        (StringUtils.isNotEmpty(operation.getString("Note"))) ? operation.getString("Note") : "",
                        (StringUtils.isNotEmpty(operation.getString("Quantity"))) ? (float) operation.getDouble("Quantity") : 0.0F,
                        (StringUtils.isNotEmpty(operation.getString("UnitID"))) ? operation.getInt("UnitID") : 0
                ));
                // An item held by a different list is removed from it and added to the given one;
                // with a null target it is only removed.
                if (listItem.list != list) {
                    if (listItem.list != null) {
                        listItem.list.removeFromList(listItem, false);
                    }
                    if (list != null){
                        list.addToList(listItem, false);
                    }
                }
            }
            else {
                // A new item is created only when a target list is given; otherwise the record is
                // dropped.
                if (list != null) {

                    //Create a QuantityAndNote
                    QuantityAndNote qty = new QuantityAndNote(
                            (StringUtils.isNotEmpty(operation.getString("Note"))) ? operation.getString("Note") : "",
                            (StringUtils.isNotEmpty(operation.getString("Quantity"))) ? (float) operation.getDouble("Quantity") : 0.0F,
                            (StringUtils.isNotEmpty(operation.getString("UnitID"))) ? operation.getInt("UnitID") : 0
                    );

                    //Create a listItem
                    listItem = new ListItem (
                            UUID.fromString(operation.getString("ListItemID")),
                            category,
                            qty,
                            operation.getBoolean("IsPurchased"),
                            null,
                            list
                    );

                    // New items arriving in realtime mode are always flagged as just synchronized.
                    if (mIsRealtime) {
                        listItem.hasJustBeSynchronized = true;
                    }

                    //Add the new item to the list
                    list.addToList(listItem, false, false);
                }
            }

            // Updated or added items reaching this point are saved with both flags false.
            if (listItem != null) {
                listItem.save(false, false);
            }
        }
    }

    /**
     * Builds a placeholder: a leaflet category keeps the remote image URL, and any other goes
     * under OTHER_ID at position 0 with DisplayName split on spaces as its string array, e.g.
     * "green tea" gives ["green", "tea"]. Both kinds are hidden from search and shelves, and only
     * the extension is saved here; applyRemote saves the category itself.
     */
    private static Category createCategory(JSONObject operation) throws JSONException {
        CategorySync.CategoryType categoryType = CategorySync.CategoryType.fromCode(operation.getInt ("CategoryType"));

        Category category = null;
        if (CategorySync.CategoryType.Leaflet == categoryType) {
            category = new CategoryLeaflet(
                    UUID.fromString(operation.getString("CategoryID")),
                    null,
                    operation.getString("DisplayName"),
                    null,
                    operation.getString("CategoryImageURL")
            );
        }
        else {
            category = new Category(
                    UUID.fromString(operation.getString("CategoryID")),
                    operation.getString("DisplayName"),
                    operation.getString("DisplayName"),
                    null,
                    Category.OTHER_ID,
                    null,
                    operation.getString("DisplayName").split(" "),
                    /* ordre */ 0,
                    /* shelvesDisplayed */ false,
                    null,
                    true,
                    /* isParent */ false,
                    null
            );
        }

        category.categoryExtension.isSearchDisplayed = false;
        category.categoryExtension.isShelvesDisplayed = false;

        category.categoryExtension.save(false);

        return category;
    }
}
