/*
 * Searches every category for a free-text query and returns the matches, with names starting with
 * the first search word placed first. Unless the top match's name equals the query, a new personal
 * category named after the raw query is put in front of the list.
 */
package com.renmenex.myshopi.shoppinglist.activities.helpers;

import com.renmenex.myshopi.shoppinglist.managers.CategoryManager;
import com.renmenex.myshopi.shoppinglist.models.Category;
import com.renmenex.myshopi.shoppinglist.models.Unit;
import com.renmenex.myshopi.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

public class CategorySearch {

    public static ArrayList<Category> searchCategories(final String query) {
        // The query is trimmed, lowercased, normalized and split on single spaces; tags[0] later
        // becomes the sort prefix.
        String[] tags = StringUtils.normalize(query.trim().toLowerCase()).split(" ");
        ArrayList<Category> results = new ArrayList<>();

        for (Category c : CategoryManager.getCategories()) {
            // Only leaf categories that are visible in search and are not promotional are
            // considered; match gets both the whole trimmed query and the tags.
            if (!c.isCategoryPromo() && !c.isParent() && !c.isMainParent() && c.isSearchDisplayed() && c.match(query.trim().toLowerCase(), tags)) {
                results.add(c);
            }
        }

        // Sets the prefix on the shared comparator before the sort.
        CategoryNameComparator.getInstance().setPrefix(tags[0]);
        Collections.sort(results, CategoryNameComparator.getInstance());

        // Adding item creation
        if (results.size() == 0 || !StringUtils.normalize(results.get(0).getLongName()).toLowerCase().equals(StringUtils.normalize(query.trim().toLowerCase()))) {
            Category currentCategory = new Category(UUID.randomUUID(), query, query,
                    "0", Category.OTHER_ID, new ArrayList<Unit>(), tags, Category.PERSONAL_POSITION, true,
                    "000000000000", true, false, null);
            // isNew marks the entry as a category to create, not an existing one; it goes in at
            // index 0 so it shows first.
            currentCategory.isNew = true;

            results.add(0, currentCategory);
        }

        return results;
    }
}
