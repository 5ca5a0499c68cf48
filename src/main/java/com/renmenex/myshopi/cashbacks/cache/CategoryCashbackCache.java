/*
 * Keeps a lazily loaded, process-wide list of stored category promos, plus a map of
 * CategoryCashback objects built on demand for cashbacks that have no stored entry.
 * findCategoryCashback looks in the list first and then in that map, so repeated calls for one
 * cashback get the same object. publishAsCategory turns a promoted, not yet validated entry into a
 * saved shopping-list Category.
 */
package com.renmenex.myshopi.cashbacks.cache;

import com.renmenex.myshopi.cashbacks.dataaccess.CategoryCashbacksDataAccess;
import com.renmenex.myshopi.cashbacks.models.Cashback;
import com.renmenex.myshopi.cashbacks.models.CategoryCashback;
import com.renmenex.myshopi.helpers.FileUtils;
import com.renmenex.myshopi.helpers.network.ImageCache;
import com.renmenex.myshopi.helpers.upload.StreamUtils;
import com.renmenex.myshopi.shoppinglist.models.Category;
import com.renmenex.myshopi.utils.App;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

public class CategoryCashbackCache {

    private static ArrayList<CategoryCashback> categoryCashbacks;
    /**
     * Keyed by cashback id; holds only entries built by findCategoryCashback, and is created
     * together with the list in ensureLoaded.
     */
    private static HashMap<UUID, CategoryCashback> createdCategoryCashbacks;

    public static ArrayList<CategoryCashback> getCategoryCashbacks() {
        ensureLoaded();
        return categoryCashbacks;
    }

    /**
     * Returns the cached category matching the cashback's id. If none matches, it returns the
     * CategoryCashback made for that cashback, made once (its constructor attaches it to the
     * category tree); it joins the cached list when it is saved.
     */
    public static CategoryCashback findCategoryCashback(Cashback cashback) {
        ensureLoaded();
        for (CategoryCashback category : categoryCashbacks)
            if (category.cashbackId.equals(cashback.id))
                return category;

        // If no category could be found, create a new one, once
        CategoryCashback category = createdCategoryCashbacks.get(cashback.id);
        if (category == null) {
            category = new CategoryCashback(cashback);
            createdCategoryCashbacks.put(cashback.id, category);
        }
        return category;
    }

    /**
     * Drops the entry from both the stored list and the created map, so a later
     * findCategoryCashback for that cashback builds a new object.
     */
    public static void removeCategoryCashback(CategoryCashback category) {
        ensureLoaded();
        categoryCashbacks.remove(category);
        createdCategoryCashbacks.remove(category.cashbackId);
    }

    public static void publishAsCategory(CategoryCashback category) {

        // Runs once per entry: validated is set after the Category is saved, and cashbacks that
        // are not promoted are skipped.
        if (!category.validated && category.getCashback().isPromoted) {

            String logoPath = null;
            // The logo is downloaded from the cashback's description URL when one is set; if no
            // stream opens, the category is saved with a null logo path.
            if(category.getCashback().description != null) {
                InputStream downloadStream = ImageCache.openUrlStream(category.getCashback().description);
                if(downloadStream != null) {
                    try {
                        logoPath = FileUtils.saveStream(downloadStream, App.getInstance()).toString();
                    } finally {
                        StreamUtils.closeQuietly(downloadStream);
                    }
                }
            }

            // The new Category reuses the entry's guid and its parent's guid, and the short name
            // is also passed as the only element of the String array; the remaining arguments are
            // fixed values.
            Category newCategory = new Category(category.guid, category.getName(), category.getLongName(), logoPath,
                    category.getParent().guid, null, new String[] {category.getName()}, 9999, true,
                    null, true, false, null);

            newCategory.save();
            category.validated = true;
            category.save();
        }
    }

    private static void ensureLoaded() {

        // If categoryCashbacks is null, load them
        if(categoryCashbacks == null) {
            categoryCashbacks = CategoryCashbacksDataAccess.getCategoryPromos();
            createdCategoryCashbacks = new HashMap<>();
        }
    }
}
