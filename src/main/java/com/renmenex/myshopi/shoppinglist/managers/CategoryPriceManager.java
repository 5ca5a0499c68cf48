/*
 * Keeps CategoryPrice records in memory, loaded once from CategoryPriceDataAccess by ensureLoaded,
 * which each public method calls first. The list and the id map hold loaded and added prices,
 * while the cache also holds placeholder prices that getOrCreate makes for unknown ids. Only
 * ensureLoaded synchronizes on the lock.
 */
package com.renmenex.myshopi.shoppinglist.managers;

import com.renmenex.myshopi.shoppinglist.dataaccess.CategoryPriceDataAccess;
import com.renmenex.myshopi.shoppinglist.models.CategoryPrice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

public class CategoryPriceManager {
    private static Object lock = new Object();

    private static ArrayList<CategoryPrice> prices;
    private static HashMap<UUID, CategoryPrice> pricesByCategoryId;

    private static HashMap<UUID, CategoryPrice> priceCache;

    public static CategoryPrice getOrCreate(UUID categoryId) {
        ensureLoaded();

        CategoryPrice price = priceCache.get(categoryId);

        if (price == null) {
            // The placeholder uses price 0 and unit -1, the same values resetPrices writes. It is
            // cached but not listed, so containsCategory stays false for it.
            price = new CategoryPrice(categoryId, 0f, -1);
            priceCache.put(categoryId, price);
        }

        return price;
    }

    public static ArrayList<CategoryPrice> getAll() {
        ensureLoaded();

        return prices;
    }

    public static void addPrice(CategoryPrice price) {
        ensureLoaded();

        // The first price per category id wins. The cache is not touched, so getOrCreate keeps
        // returning any placeholder made earlier for that id.
        if (!pricesByCategoryId.containsKey(price.categoryID)) {
            pricesByCategoryId.put(price.categoryID, price);
            prices.add(price);
        }
    }

    public static void removePrice(CategoryPrice price) {
        ensureLoaded();

        prices.remove(price);
        pricesByCategoryId.remove(price.categoryID);
        priceCache.remove(price.categoryID);
    }

    public static boolean containsCategory(UUID guid) {
        ensureLoaded();

        return pricesByCategoryId.containsKey(guid);
    }

    public static void resetPrices() {
        ensureLoaded();

        // The cache holds the same objects as the list, so this zeroes loaded prices as well as
        // every placeholder. No entry is removed.
        for (CategoryPrice price : priceCache.values()) {
            price.price = 0f;
            price.unitID = -1;
        }
    }

    public static void ensureLoaded() {
        synchronized (lock) {
            if (prices == null || pricesByCategoryId == null) {
                prices = CategoryPriceDataAccess.getCategoryPrices();

                pricesByCategoryId = new HashMap<UUID, CategoryPrice>();
                priceCache = new HashMap<UUID, CategoryPrice>();

                for (CategoryPrice price : prices) {
                    pricesByCategoryId.put(price.categoryID, price);
                    priceCache.put(price.categoryID, price);
                }
            }
        }
    }
}
