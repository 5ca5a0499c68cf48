package com.renmenex.myshopi.share.cache;

import com.renmenex.myshopi.share.dataaccess.ShareDataAccess;
import com.renmenex.myshopi.share.models.Share;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import com.renmenex.myshopi.utils.App;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

/**
 * Shares are loaded lazily on first access and kept in a list plus a map keyed by shareId; both
 * must be updated together.
 */
public class ShareCache {

    private static ArrayList<Share> shares = null;
    private static HashMap<UUID, Share> sharesById = null;

    /**
     * Retrieve the list of shares
     */
    public static ArrayList<Share> getShares() {
        loadShares();

        // This is the cache's own list; changing it directly bypasses sharesById.
        return shares;
    }

    /**
     * Add a share to the list
     */
    public static void addShare(Share share) {
        loadShares();

        // The list gets no duplicate, but the map entry for this shareId is always replaced with
        // the given instance.
        if (!shares.contains(share)) {
            shares.add(share);
        }

        sharesById.put(share.shareId, share);
    }


    /**
     * Remove a share from the list
     */
    public static void removeShare(Share share) {
        loadShares();

        shares.remove(share);

        sharesById.remove(share.shareId);
    }

    /**
     * Find a share by its id
     */
    public static Share getShare(UUID shareId) {
        loadShares();

        return sharesById.get(shareId);
    }

    /**
     * Retrieve all shares for a given shopping list
     */
    public static ArrayList<Share> getSharesForList(ShoppingList shoppingList) {
        loadShares();

        // Returns a new list, so callers may modify it without affecting the cache.
        ArrayList<Share> shares = new ArrayList<Share>();
        for (Share share : ShareCache.shares) {
            if (share.shoppingListId.equals(shoppingList.guid)) {
                shares.add(share);
            }
        }

        return shares;
    }

    /**
     * 1. Retrieve the list of all shares for this list
     * 2. Turn off any shares the logged-in user has on this list
     */
    public static void deactivateOwnShares(ShoppingList shoppingList) {
        // Iterates a separate list, so delete may change the cache without disturbing this loop.
        ArrayList<Share> shares = getSharesForList(shoppingList);

        // If the shares contain any shares for the currently logged-in user, deactivate them
        for (Share share : shares) {
            if (share.email.equals(App.getInstance().getAppComponent().personalInfoDataAccess().getInfoValue("email"))) {
                share.delete(false);
            }
        }
    }


    /**
     * Load the list of shares
     */
    private static void loadShares() {
        // Either structure being unset forces a full reload of both from storage.
        if (shares == null || sharesById == null) {
            shares = ShareDataAccess.getShares();
            sharesById = new HashMap<>();

            for (Share share : shares) {
                sharesById.put(share.shareId, share);
            }
        }
    }
}
