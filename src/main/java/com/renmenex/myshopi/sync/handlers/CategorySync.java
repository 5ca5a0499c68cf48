/*
 * Converts categories between the local tree and sync JSON records, and orders categories by tree
 * depth. toJson turns a category looked up by guid into a record of its name, parent, display
 * flags, position, type and optional image, EAN or leaflet id, and lists each key in Properties.
 * applyRemote neither deletes nor persists anything itself. It updates an existing category or
 * constructs a Category, CategoryEan or CategoryLeaflet and appends it to the caller's toSave
 * list, or appends a tombstoned one to toDelete. CategoryDepthComparator lets callers sort such a
 * batch by depth, and CategoryType maps the numeric type codes.
 */
package com.renmenex.myshopi.sync.handlers;

import com.renmenex.myshopi.helpers.network.JsonReader;
import com.renmenex.myshopi.leaflets.common.models.CategoryLeaflet;
import com.renmenex.myshopi.shoppinglist.managers.CategoryManager;
import com.renmenex.myshopi.shoppinglist.models.Category;
import com.renmenex.myshopi.shoppinglist.models.CategoryEan;
import com.renmenex.myshopi.sync.models.SyncOperation;
import com.renmenex.myshopi.utils.StringUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.UUID;

import logging.reporting.ErrorReporter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public class CategorySync extends SyncQueue {

    /**
     * Build the JSON for a Category changes.
     */
    public static JSONObject toJson(SyncOperation syncOperation) throws JSONException {
        Category category = CategoryManager.getByGuid(syncOperation.objectId);
        JSONArray properties = new JSONArray().put("CategoryID");
        JSONObject result = new JSONObject()
                .put("CategoryID", syncOperation.objectId.toString())
                .put("Properties", properties);

        if (category == null) {
            result.put("IsTombstoned", true);
            properties.put("IsTombstoned");
        } else {
            // toJson only ever sends Personal or Leaflet; the other CategoryType values are not
            // chosen here.
            CategoryType type = CategoryType.Personal;
            if ((category.isLeafletCategory())) {
                type = CategoryType.Leaflet;
            }

            // An empty name is sent as "Product".
            result.put("Name", (StringUtils.isNotEmpty(category.getName())) ? category.getName() : "Product")
                    .put("ParentCategoryID", category.parentGuid.toString())
                    .put("IsParentCategory", category.isParent())
                    .put("IsShelvesDisplayed", category.isShelvesDisplayed())
                    .put("IsSearchDisplayed", category.isSearchDisplayed())
                    .put("Position", category.position)
                    .put("CategoryType", type.code)
                    .put("IsTombstoned", false);
            properties.put("Name")
                    .put("ParentCategoryID")
                    .put("IsParentCategory")
                    .put("IsShelvesDisplayed")
                    .put("IsSearchDisplayed")
                    .put("Position")
                    .put("IsTombstoned")
                    .put("CategoryType");

            // ImageUrl is sent only when it is empty or passes isUrl, and only then is
            // hasNewImageUrlNotSynced cleared, which allows later remote image changes to be
            // applied by applyRemote.
            if (StringUtils.isEmpty(category.imageUrl) || StringUtils.isUrl(category.imageUrl)) {
                result.put("ImageUrl", category.imageUrl);
                properties.put("ImageUrl");
                category.hasNewImageUrlNotSynced = false;
            }

            // EAN categories send their barcode; otherwise a leaflet category sends LeafletID only
            // when its code is set.
            if (category.isEAN()) {
                String ean = ((CategoryEan) category).ean;
                result.put("EAN", ean);
                properties.put("EAN");
            } else {
                if (type == CategoryType.Leaflet) {
                    CategoryLeaflet categoryLeaflet = (CategoryLeaflet) category;
                    if (categoryLeaflet.code != null) {
                        result.put("LeafletID", categoryLeaflet.code.toString());
                        properties.put("LeafletID");
                    }
                }
            }
        }
        return result;
    }

    /**
     * Apply the remote changes of Category object.
     */
    public static void applyRemote(JsonReader json, ArrayList<Category> toDelete, ArrayList<Category> toSave) throws JSONException {
        // Records for a guid that findOperation finds an operation for are skipped, so the queued
        // local state is kept.
        if (findOperation(json.getUuid("CategoryID")) != null) {
            return;
        }
        Category category = CategoryManager.getByGuid(json.getUuid("CategoryID"));
        // A tombstone for an unknown category is ignored.
        if (json.getBoolean("IsTombstoned")) {
            if (category != null) {
                toDelete.add(category);
            }
        } else {
            // change existing
            if (category != null) {
                category.setName(json.getString("Name"));
                category.categoryExtension.isShelvesDisplayed = json.getBoolean("IsShelvesDisplayed");
                category.categoryExtension.isSearchDisplayed = json.getBoolean("IsSearchDisplayed");
                category.position = json.getInt("Position");

                // The parent is moved only when ParentCategoryID parses as a UUID, resolves to a
                // local category and differs from the current parent object; otherwise the old
                // parent stays.
                Category parentCategory = null;
                String parentId = json.getString("ParentCategoryID");
                if (StringUtils.isUuid(parentId)) {
                    parentCategory = CategoryManager.getByGuid(UUID.fromString(parentId));
                }
                if (parentCategory != null && category.getParent() != parentCategory) {
                    category.setNewParent(parentCategory, false);
                }

                ErrorReporter.log("Synchronization: Update Category: %s", category.getName());
            }
            // create new
            else {
                // The constructor is chosen by content: a non-empty EAN wins, then CategoryType
                // code 3 (Leaflet), else a plain category.
                if (StringUtils.isNotEmpty(json.getString("EAN"))) {
                    category = new CategoryEan(
                            UUID.fromString(json.getString("CategoryID")),
                            json.getString("Name"),
                            null,
                            UUID.fromString(json.getString("ParentCategoryID")),
                            json.getString("EAN"),
                            null
                    );
                } else {
                    if (CategoryType.fromCode(json.getInt("CategoryType")) == CategoryType.Leaflet) {
                        category = new CategoryLeaflet(
                                UUID.fromString(json.getString("CategoryID")),
                                null,
                                json.getString("Name"),
                                json.getString("LeafletID"),
                                null
                        );
                    } else {
                        // The name fills both name arguments and is the only entry of the string
                        // array, while position, shelf flag and parent flag come from the record.
                        category = new Category(
                                UUID.fromString(json.getString("CategoryID")),
                                json.getString("Name"),
                                json.getString("Name"),
                                null,
                                UUID.fromString(json.getString("ParentCategoryID")),
                                null,
                                new String[]{json.getString("Name")},
                                json.getInt("Position"),
                                json.getBoolean("IsShelvesDisplayed"),
                                null,
                                true,
                                json.getBoolean("IsParentCategory"),
                                null
                        );
                    }
                }
                ErrorReporter.log("Synchronization: Insert Category: %s", category.getName());
            }

            //Get the image for this category
            String imageUrl = category.imageUrl == null ? "" : category.imageUrl;
            // Null or empty URLs on either side compare as "", so null versus empty counts as no
            // change.
            String jsonImageUrl = StringUtils.isEmpty(json.getString("ImageUrl")) ? "" : json.getString("ImageUrl");

            // A differing remote image replaces the local one unless a local image change is still
            // unsent; e.g. local "a", remote "b" and flag false give imageUrl "b" and a setImage
            // call with null.
            if (!imageUrl.equals(jsonImageUrl) && !category.hasNewImageUrlNotSynced) {
                ErrorReporter.log("Sync Category: New imageUrl");
                category.imageUrl = json.getString("ImageUrl");
                category.setImage(null, false);
            }

            // Both updated and newly built categories are handed to the caller for saving.
            toSave.add(category);
        }
    }

    /**
     * Comparator sorting categories by their depth in the category tree.
     */
    public static class CategoryDepthComparator implements Comparator {

        public enum SortOrder { DESC, ASC }

        // Maps guid -> Category of the compared categories.
        // It is only used if the child category has its parent in the same array
        private HashMap<UUID, Category> categoriesByGuid = new HashMap<>();
        /**
         * Direction of the sort, applied in compareDepth by negating the result for ASC.
         */
        private SortOrder order;

        /**
         * Indexes the given list by guid so findParent can resolve parents that CategoryManager
         * does not know; with duplicate guids the last category wins.
         */
        public CategoryDepthComparator(ArrayList<Category> categoryList, SortOrder sortOrder) {
            order = sortOrder;

            for (Category category : categoryList) {
                categoriesByGuid.put(category.guid, category);
            }
        }

        public int compare(Object o1, Object o2) {
            return compareDepth((Category) o1, (Category) o2);
        }

        /**
         * Compare two category to get the less deep.
         */
        public int compareDepth(Category c1, Category c2) {
            // With DESC the deeper category sorts first: c1 at depth 3 and c2 at depth 1 give
            // Integer.compare(1, 3) = -1, placing c1 before c2. ASC negates the result so the
            // shallower one comes first. Under DESC a null c1 yields MAX_VALUE and sorts after c2.
            int result;
            if (c1 == null) {
                result = Integer.MAX_VALUE;
            } else if (c2 == null) {
                result = Integer.MIN_VALUE;
            } else {
                result = depthOf(c2).compareTo(depthOf(c1));
            }

            result = (order == SortOrder.DESC) ? result : (result * -1);

            return result;
        }

        /**
         * return the parent category for a category, null for a root category.
         * search the category in the manager,
         * search the categories given to this comparator,
         * if not found use Category.OTHER_ID.
         */
        private Category findParent(Category category) {
            Category parent = null;
            if (category.isRoot()) {
                return null;
            } else {
                parent = CategoryManager.getByGuid(category.parentGuid);
                if (parent == null) {
                    parent = categoriesByGuid.get(category.parentGuid);
                    if (parent == null) {
                        // A parent found neither in the manager nor in the batch is taken to be
                        // the OTHER_ID category, so an orphan still gets a finite depth.
                        parent = CategoryManager.getByGuid(Category.OTHER_ID);
                    }
                }
            }

            return parent;
        }

        /**
         * count the number of parents for a category.
         */
        private Integer depthOf(Category category) {
            Integer count = 0;
            Category parent = category;

            // The walk stops at null or at the manager's root object, so the root itself counts 0
            // and a category directly under it counts 1.
            while (parent != null && parent != CategoryManager.getRoot()) {
                parent = findParent(parent);
                count++;
            }
            return count;
        }
    }

    /* ==========================================
        MyShopi 0
        Personal 1
        Promotion 2
        Leaflet 3
       ========================================== */
    public enum CategoryType {
        MyShopi(0),
        Personal(1),
        Promotion(2),
        Leaflet(3);

        /**
         * The integer written as CategoryType in category and list item records.
         */
        public int code;

        CategoryType(int code) {
            this.code = code;
        }

        /**
         * Unknown codes fall back to Personal, e.g. fromCode(7) returns Personal.
         */
        public static CategoryType fromCode(int code) {

            for (CategoryType current : CategoryType.values()) {
                if (current.code == code) {
                    return current;
                }
            }

            return CategoryType.Personal;
        }

        /**
         * Checks run in this order, so a category that is both leaflet and promo maps to Leaflet,
         * and only one that is none of leaflet, promo or personal becomes MyShopi.
         */
        public static CategoryType fromCategory(Category category) {
            if (category.isLeafletCategory()) {
                return CategoryType.Leaflet;
            } else if (category.isCategoryPromo()) {
                return CategoryType.Promotion;
            } else if (category.isPersonal) {
                return CategoryType.Personal;
            } else {
                return CategoryType.MyShopi;
            }
        }

    }
}
