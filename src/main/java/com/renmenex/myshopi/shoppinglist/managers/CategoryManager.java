/*
 * Loads the category tree once from CategoryDataAccess and serves lookups by guid, the full list
 * and the root. Loading first ensures category extensions are loaded, then indexes every category
 * by guid. A second pass links each category into its parent's child list, routing promo
 * categories through attachPromoCategory, which may create and register a seasonal parent.
 * ensureLoaded and getRoot take the shared lock; add, remove and lookup work on the collections
 * outside it.
 */
package com.renmenex.myshopi.shoppinglist.managers;

import com.renmenex.myshopi.cashbacks.models.Cashback;
import com.renmenex.myshopi.cashbacks.models.CategoryCashback;
import com.renmenex.myshopi.shoppinglist.dataaccess.CategoryDataAccess;
import com.renmenex.myshopi.shoppinglist.models.Category;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

public class CategoryManager {
    private static Object lock = new Object();

    private static ArrayList<Category> categories;
    private static HashMap<UUID, Category> categoriesByGuid;

    /**
     * Set on the first getRoot call and not reset by addCategory or removeCategory.
     */
    private static Category rootCategory;

    public static Category getByGuid(UUID guid) {
        ensureLoaded();

        return categoriesByGuid.get(guid);
    }

    public static ArrayList<Category> getCategories() {
        ensureLoaded();

        return categories;
    }

    public static void removeCategory(Category category) {
        ensureLoaded();

        categoriesByGuid.remove(category.guid);
        // Only the list and the index change; the category stays in its parent's child list.
        categories.remove(category);
    }

    public static void addCategory(Category category) {
        ensureLoaded();

        // Duplicate guids are skipped, and the category is not linked into any parent's children
        // here.
        if (!categoriesByGuid.containsKey(category.guid)) {
            categoriesByGuid.put(category.guid, category);
            categories.add(category);
        }
    }

    public static Category getRoot() {
        synchronized (lock) {
            if (rootCategory == null) {
                ensureLoaded();

                rootCategory = getByGuid(Category.ROOT_ID);
            }
        }

        return rootCategory;
    }

    public static void ensureLoaded() {
        synchronized (lock) {
            if (categories == null || categoriesByGuid == null) {
                CategoryExtensionManager.ensureLoaded();

                // Load categories
                categories = CategoryDataAccess.getCategories();

                // Init collections
                categoriesByGuid = new HashMap<UUID, Category>();

                // Loop through categories
                for (Category category : categories) {
                    categoriesByGuid.put(category.guid, category);
                }

                // Loop through again for parents (we need all the categories loaded first)
                for (int i = 0; i < categories.size(); i++) {
                    // An index loop rather than for-each, because attachPromoCategory can append a
                    // new parent to categories during the pass. size() is re-read, so that parent
                    // is visited too, and no ConcurrentModificationException is raised.
                    Category cat = categories.get(i);

                    // So, if promo category
                    if (cat.isCategoryPromo()) {
                        attachPromoCategory(cat);
                    } else {
                        // The contains check keeps each child listed once in its parent's
                        // children.
                        if (cat.getParent() != null) {
                            if (!cat.getParent().getChilds().contains(cat))
                                cat.getParent().getChilds().add(cat);
                        }
                    }
                }
            }
        }
    }

    public static void attachPromoCategory(Category cat) {
        // With nothing loaded yet this does nothing.
        if (categoriesByGuid != null) {
            // A promo category must be a CategoryCashback, or this cast throws ClassCastException.
            Cashback cb = ((CategoryCashback) cat).getCashback();
            Category parent;

            if (!cb.isArchived()) // No need to add category and its parent if it is not current
            {
                if (cb.rewardUrl != null && cb.rewardImage != null) { // The promo exists, attach category to a promo category
                    // The promo's parent is looked up among the categories already indexed.
                    parent = categoriesByGuid.get(cat.parentGuid);

                    // When that parent is not loaded, a new Category keyed by the cashback's
                    // categoryId is built under ROOT_ID, marked seasonal, indexed, added to the
                    // list and linked under root.
                    if (parent == null) {
                        // Create a new category
                        parent = new Category(cb.categoryId, cb.rewardUrl, cb.rewardUrl, cb.rewardImage, Category.ROOT_ID, null, new String[]{
                            cb.rewardUrl
                        }, 0, true, null, false, true, null);
                        // Mark as seasonal category
                        parent.isSeasonal = true;
                        // Add to collections
                        categoriesByGuid.put(parent.guid, parent);
                        // When called from ensureLoaded, this append lands in the list being
                        // looped over, and that loop then visits the new parent.
                        if (!categories.contains(parent))
                            categories.add(parent);
                        // Check if we should add it to root childs

                        if (!parent.getParent().getChilds().contains(parent))
                            parent.getParent().getChilds().add(parent);
                    }
                } else // Otherwise attach category to its own parent
                    parent = cat.getParent();

                // Either way the promo category ends up once in the chosen parent's child list.
                if (!parent.getChilds().contains(cat))
                    parent.getChilds().add(cat);
            }
        }
    }
}
