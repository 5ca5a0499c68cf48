/*
 * Keeps a process-wide in-memory list of CategoryEan records, loaded from CategoryEanDataAccess on
 * the first lookup, add or remove. Each method calls ensureLoaded first and then touches the list
 * only while holding the shared lock.
 */
package com.renmenex.myshopi.shoppinglist.managers;

import com.renmenex.myshopi.shoppinglist.dataaccess.CategoryEanDataAccess;
import com.renmenex.myshopi.shoppinglist.models.CategoryEan;

import java.util.ArrayList;

public class CategoryEanManager {
    private static Object lock = new Object();

    private static ArrayList<CategoryEan> eans;

    public static CategoryEan findByEan(String ean) {
        ensureLoaded();

        synchronized (lock) {
            for (CategoryEan categoryEan : eans) {
                // Returns the first record whose ean equals the argument exactly, or null when
                // none does.
                if (categoryEan.ean.equals(ean))
                    return categoryEan;
            }
        }

        return null;
    }

    public static void addEan(CategoryEan ean) {
        ensureLoaded();

        synchronized (lock) {
            // contains relies on CategoryEan equality, so adding an equal record twice leaves a
            // single entry.
            if (!eans.contains(ean))
                eans.add(ean);
        }
    }

    public static void removeEan(CategoryEan ean) {
        ensureLoaded();

        synchronized (lock) {
            eans.remove(ean);
        }
    }

    private static void ensureLoaded() {
        synchronized (lock) {
            if (eans == null)
                eans = CategoryEanDataAccess.getCategoryEANs();
        }
    }
}
