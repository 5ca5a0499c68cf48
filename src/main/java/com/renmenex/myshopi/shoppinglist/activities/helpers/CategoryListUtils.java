/*
 * Static helpers that turn categories into flat lists. One orders the given categories by their
 * main parent and then drops the main parents. The other two map history entries or favorites to
 * categories through CategoryManager, keeping input order and duplicates.
 */
package com.renmenex.myshopi.shoppinglist.activities.helpers;

import com.renmenex.myshopi.shoppinglist.managers.CategoryManager;
import com.renmenex.myshopi.shoppinglist.models.Category;
import com.renmenex.myshopi.shoppinglist.models.Favorite;
import com.renmenex.myshopi.shoppinglist.models.History;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * This class consists exclusively of static methods on categories
 *
 */
public class CategoryListUtils {

    /**
     * Example: root children [A, B] and input [x under A, y under B, z under A]. The inserts give
     * [A, x, B], then [A, x, B, y], then [A, z, x, B, y]. Removing main parents returns [z, x, y],
     * so within one parent later inputs come first. A category whose main parent is not in the
     * list gets index -1 + 1 and lands at position 0.
     */
    public static List<Category> buildCategoryList(List<Category> categories) {
        // Inserting each category right after its main parent
        List<Category> sortedCategories = new ArrayList<>();
        sortedCategories.addAll(CategoryManager.getRoot().getChilds());
        for (Category c : categories) {
            sortedCategories.add(sortedCategories.indexOf(c.getMainParent()) + 1, c);
        }
        // Removing main parents
        for (int j = sortedCategories.size() - 1; j >= 0; j--) {
            if (sortedCategories.get(j).isMainParent()) {
                sortedCategories.remove(j);
            }
        }
        return sortedCategories;
    }

    public static List<Category> categoriesFromHistory(List<History> historyItems) {
        ArrayList<Category> frequentItems = new ArrayList<>();
        for (History hI : historyItems) {
            // UUID.fromString throws IllegalArgumentException when categoryGuid is not a valid
            // UUID string.
            frequentItems.add(CategoryManager.getByGuid(UUID.fromString(hI.categoryGuid)));
        }
        return frequentItems;
    }

    public static List<Category> categoriesFromFavorites(ArrayList<Favorite> favorites) {
        List<Category> favoriteCategories = new ArrayList<>();
        for (Favorite f : favorites) {
            favoriteCategories.add(CategoryManager.getByGuid(f.categoryID));
        }
        return favoriteCategories;
    }
}
