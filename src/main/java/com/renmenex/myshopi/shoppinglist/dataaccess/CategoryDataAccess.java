/*
 * Builds the full in-memory category list. It reads the built-in categories from the Categories
 * table through DatabaseAccess, resolves each row's pipe-separated unit ids through the unit DAO
 * and derives search keywords. It then appends personal, EAN, cashback and leaflet categories from
 * their own stores. Cashback categories are added only when the PromoAvailable parameter is true.
 * Built-in rows come first, ordered by Position then Name, and each appended group keeps the order
 * its source returns.
 */
package com.renmenex.myshopi.shoppinglist.dataaccess;

import com.renmenex.myshopi.cashbacks.cache.CategoryCashbackCache;
import com.renmenex.myshopi.database.DatabaseAccess;
import com.renmenex.myshopi.database3.BaseSqlDao;
import com.renmenex.myshopi.database3.CursorWrapper;
import com.renmenex.myshopi.shoppinglist.models.Category;
import com.renmenex.myshopi.shoppinglist.models.Unit;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.StringUtils;

import java.util.ArrayList;
import java.util.UUID;

public class CategoryDataAccess {

    public static ArrayList<Category> getCategories() {
        // Ordering by Position then Name fixes the order of the built-in categories at the head of
        // the returned list.
        BaseSqlDao db = new DatabaseAccess("SELECT CategoryID, Name, Image, CategoryParentID, Units, Keywords, LongName, ShelvesDisplayed, Seasons, Position, IsParentCategory FROM Categories ORDER BY Position, Name");
        ArrayList<Category> categories = new ArrayList<>();
        CursorWrapper c = db.queryCursor();
        while (c.moveToNext()) {

            final UUID parentGuid = c.getUuid("CategoryParentID");
            ArrayList<Unit> units = new ArrayList();
            String unitsQuery = c.getString("Units");
            if (unitsQuery != null) {
                // The Units column holds ids separated by '|'. For "3|7|" the split gives "3" and
                // "7", because Java's split drops trailing empty pieces. A leading or doubled pipe
                // yields empty pieces, which the length check skips.
                String[] unitIds = unitsQuery.split("\\|");
                for (String id : unitIds) {
                    if (id.length() > 0) {
                        int unitId = Integer.parseInt(id);
                        Unit unit = App.getInstance().getAppComponent().unitDao().getUnitById(unitId);
                        // An id with no matching unit is dropped, so the unit list can be shorter
                        // than the id string.
                        if (unit != null)
                            units.add(unit);
                    }
                }
            }

            // Keywords are lowercased, trimmed and normalized. When they are empty, LongName is
            // used the same way instead. The result is later split on single spaces, so "red
            // apple" gives two keywords.
            String keywords = StringUtils.normalize(c.getString("Keywords").toLowerCase().trim());
            if (keywords.length() == 0)
                keywords = StringUtils.normalize(c.getString("LongName").toLowerCase().trim());

            Category category = new Category(
                    c.getUuid("CategoryID"),
                    c.getString("Name"),
                    c.getString("LongName"),
                    c.getString("Image"),
                    parentGuid != null ? parentGuid : Category.ROOT_ID,
                    units,
                    keywords.split(" "),
                    c.getInt("Position"),
                    c.getBoolean("ShelvesDisplayed"),
                    c.getString("Seasons"),
                    false,
                    c.getBoolean("IsParentCategory"), null
            );

            categories.add(category);
        }
        // The cursor is closed before onPrepare is called on the DAO, the same
        // close-then-onPrepare order every reader in these classes follows.
        c.close();
        db.onPrepare();

        categories.addAll(PersonalDataAccess.getCategories());
        categories.addAll(CategoryEanDataAccess.getCategoryEANs());
        if (App.getInstance().getAppComponent().parameterDao().getParameterBoolean("PromoAvailable"))
            categories.addAll(CategoryCashbackCache.getCategoryCashbacks());
        categories.addAll(CategoryLeafletDataAccess.getCategoryLeaflets());
        return categories;
    }

}
