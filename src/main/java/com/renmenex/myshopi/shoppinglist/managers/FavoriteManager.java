/*
 * Keeps the starred categories in memory as a list plus a map keyed by category id, loaded once
 * from FavoriteDataAccess by ensureLoaded, which each public method calls first. setFavorite and
 * clearFavorites change both collections together, pass the insert or delete to ThreadHelper by
 * FavoriteDataAccess method name, and can enqueue the favorite for sync. The lock guards only the
 * one-time load.
 */
package com.renmenex.myshopi.shoppinglist.managers;

import com.renmenex.myshopi.shoppinglist.dataaccess.FavoriteDataAccess;
import com.renmenex.myshopi.shoppinglist.models.Favorite;
import com.renmenex.myshopi.shoppinglist.support.ThreadHelper;
import com.renmenex.myshopi.sync.handlers.SyncQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

public class FavoriteManager {
    private static ArrayList<Favorite> favorites;
    /**
     * Mirrors favorites by categoryID; every add and remove touches both collections so lookups
     * and the list stay in step.
     */
    private static HashMap<UUID, Favorite> favoritesById;
    private static Object lock = new Object();

    /**
     * Only two cases change anything: absent and starred creates a Favorite, present and unstarred
     * removes it. With syncFavorite true, an already-starred favorite is still enqueued, while an
     * absent one being unstarred is not.
     */
    public static void setFavorite(UUID categoryId, boolean isStarred, boolean syncFavorite) {
        ensureLoaded();
        Favorite favorite = favoritesById.get(categoryId);

        if (favorite == null && isStarred) {
            favorite = new Favorite(categoryId);
            favoritesById.put(categoryId, favorite);
            favorites.add(favorite);
            // The data-access method is named by string, so the compiler does not check that
            // "insert" exists on FavoriteDataAccess.
            ThreadHelper.invokeStaticWithArg(FavoriteDataAccess.class, "insert", favorite);
        } else if (favorite != null && !isStarred) {
            favorites.remove(favorite);
            favoritesById.remove(categoryId);
            ThreadHelper.invokeStaticWithArg(FavoriteDataAccess.class, "delete", favorite);
        }

        if (favorite != null && syncFavorite) {
            SyncQueue.enqueueFavorite(favorite);
        }
    }


    public static Favorite getFavorite(UUID categoryId) {
        ensureLoaded();
        return favoritesById.get(categoryId);
    }

    public static ArrayList<Favorite> getFavorites() {
        ensureLoaded();
        // Returns the cached list itself, so callers see later changes and any change they make
        // affects this cache.
        return favorites;
    }

    public static void clearFavorites(boolean syncFavorite) {
        ensureLoaded();

        // Walks from the end so removing the current element leaves the indices still to visit
        // unchanged.
        for (int i = favorites.size() - 1; i >= 0; i--) {
            Favorite favorite = favorites.get(i);
            ThreadHelper.invokeStaticWithArg(FavoriteDataAccess.class, "delete", favorite);
            favorites.remove(favorite);
            favoritesById.remove(favorite.categoryID);

            if (syncFavorite) {
                SyncQueue.enqueueFavorite(favorite);
            }
        }
    }

    public static void ensureLoaded() {
        synchronized (lock) {
            if (favorites == null) {
                favorites = FavoriteDataAccess.getFavorites();
                favoritesById = new HashMap<>();

                // If two loaded favorites share a categoryID, the list keeps both but the map
                // holds only the later one.
                for (Favorite favorite : favorites) {
                    favoritesById.put(favorite.categoryID, favorite);
                }
            }
        }
    }
}
