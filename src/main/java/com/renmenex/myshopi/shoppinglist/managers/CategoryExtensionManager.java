/*
 * Holds CategoryExtension records in memory, loaded once from CategoryExtensionDataAccess by
 * ensureLoaded, which every other method calls first. Three static structures share that state:
 * the loaded list, a map from category id to a listed extension, and a cache that starts with the
 * same entries but also receives blank extensions made on demand by getOrCreate. Only ensureLoaded
 * takes the lock.
 */
package com.renmenex.myshopi.shoppinglist.managers;

import com.renmenex.myshopi.shoppinglist.dataaccess.CategoryExtensionDataAccess;
import com.renmenex.myshopi.shoppinglist.models.CategoryExtension;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

public class CategoryExtensionManager {
    private static Object lock = new Object();

    private static ArrayList<CategoryExtension> extensions;
    private static HashMap<UUID, CategoryExtension> extensionsByCategoryId;

    /**
     * Superset of extensionsByCategoryId: getOrCreate puts blank extensions here without adding
     * them to the list or map, so containsCategory stays false for those ids.
     */
    private static HashMap<UUID, CategoryExtension> extensionCache;

    public static CategoryExtension getOrCreate(UUID categoryId) {
        ensureLoaded();

        CategoryExtension ext = extensionCache.get(categoryId);

        if (ext == null) {
            ext = new CategoryExtension(categoryId);
            extensionCache.put(categoryId, ext);
        }

        return ext;
    }

    public static ArrayList<CategoryExtension> getAll() {
        ensureLoaded();

        return extensions;
    }

    public static void addExtension(CategoryExtension ext) {
        ensureLoaded();

        // The first extension per category id wins. The cache is not updated here, so a blank
        // extension that getOrCreate made earlier for this id is still what getOrCreate returns.
        if (!extensionsByCategoryId.containsKey(ext.categoryID)) {
            extensionsByCategoryId.put(ext.categoryID, ext);
            extensions.add(ext);
        }
    }

    public static void removeExtension(CategoryExtension ext) {
        ensureLoaded();

        extensions.remove(ext);
        extensionsByCategoryId.remove(ext.categoryID);
        extensionCache.remove(ext.categoryID);
    }

    public static boolean containsCategory(UUID guid) {
        ensureLoaded();

        return extensionsByCategoryId.containsKey(guid);
    }

    public static void clearCache() {
        ensureLoaded();

        // Drops loaded entries too. A reload happens only when the list or map is null, so
        // afterwards getOrCreate builds new blank extensions even for listed ids.
        extensionCache.clear();
    }

    public static void ensureLoaded() {
        synchronized (lock) {
            // List, map and cache are rebuilt together, so all three start with the same entries.
            if (extensions == null || extensionsByCategoryId == null) {
                extensions = CategoryExtensionDataAccess.getCategoryExtensions();

                extensionsByCategoryId = new HashMap<UUID, CategoryExtension>();
                extensionCache = new HashMap<UUID, CategoryExtension>();

                for (CategoryExtension ext : extensions) {
                    extensionsByCategoryId.put(ext.categoryID, ext);
                    extensionCache.put(ext.categoryID, ext);
                }
            }
        }
    }
}
