/*
 * Import screen for items shared as a URL-encoded text record. parseEmail decodes the record, logs
 * it as an analytics event, splits it into products and fields, resolves or creates each product's
 * category and turns each product into a ListItem. parseData wraps parseEmail so that any
 * exception yields null, which the base class treats as a failed import. The analytics field,
 * filled by EmailImportInjector, is used only when items are added to a list.
 */
package com.renmenex.myshopi.shoppinglist.activities.imports;

import android.os.Bundle;

import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.shoppinglist.managers.CategoryManager;
import com.renmenex.myshopi.shoppinglist.models.Category;
import com.renmenex.myshopi.shoppinglist.models.ListItem;
import com.renmenex.myshopi.shoppinglist.models.QuantityAndNote;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.UUID;

public class Import_Email_Activity extends ImportBaseActivity {

    EventTracker analytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injecting after super.onCreate means analytics is set only after the worker thread has
        // started. parseData does not read it.
        App.getInstance().getAppComponent().inject(this);
    }

    @Override
    protected ArrayList<ListItem> parseData(Object data) {
        ArrayList<ListItem> items = null;
        try {
            // Any exception, such as a bad number, a bad UUID or a missing field, is caught and
            // leaves items null.
            items = parseEmail((String) data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    public static ArrayList<ListItem> parseEmail(String strRecord) throws UnsupportedEncodingException {
        ArrayList<ListItem> items = new ArrayList<ListItem>();
        // The record is decoded as UTF-8 before splitting, so the separators are looked for in the
        // decoded text.
        strRecord = URLDecoder.decode(strRecord, "UTF-8");

        App.getInstance().getAppComponent().eventTracker().trackEvent("ShoppingList", "EmailImport", strRecord);

        // Products are separated by "@&", their fields by "!&"
        String str = StringUtils.sanitize(strRecord).trim();
        // Example: a record with two products joined by @& gives two entries, each handled
        // independently below.
        String[] strRecordArray = str.split("@&");

        for (String strProduct : strRecordArray) {
            // Fields used: 0 is the category kind, 1 the category data, 2 a float, 3 a string and
            // 4 an int passed to QuantityAndNote, and 5 a flag that is true only when it equals 1.
            // Example: "0!&<guid>!&2.5!&a!&3!&1" gives a float of 2.5, an int of 3 and true.
            String[] temp = strProduct.split("!&");

            Category category = null;
            // Kind 0 means temp[1] is the guid of a known category. If that category is not found,
            // the product is skipped at the null check below.
            if (Integer.parseInt(temp[0]) == 0) {
                category = CategoryManager.getByGuid(UUID.fromString(temp[1]));
            } else {

                // Custom category: "guid;&name;&parentGuid"
                String[] categories = temp[1].split(";&");
                String categoryName = categories[1];
                UUID catGuid = UUID.fromString(categories[2]);

                // Keywords for a new category are the name trimmed, lower-cased, passed through
                // StringUtils.normalize and split on single spaces.
                String categoryKeywordString = StringUtils.normalize(categoryName
                        .trim().toLowerCase());
                String[] categoryKeywordArray = categoryKeywordString
                        .split(" ");

                // An unknown parent guid falls back to the category with Category.OTHER_ID, so the
                // child is looked up and placed under that category.
                if (CategoryManager.getByGuid(catGuid) == null)
                    catGuid = CategoryManager.getByGuid(Category.OTHER_ID).guid;

                // An existing child with the same name under that parent is reused instead of
                // creating a new one.
                category = CategoryManager.getByGuid(catGuid).getChildByName(categoryName);

                if (category == null) {
                    // Only when no such child exists is the record's own guid used to build and
                    // save a personal category under the parent.
                    UUID categoryUUID = UUID.fromString(categories[0]);

                    category = new Category(categoryUUID, categoryName,
                            categoryName, "0",
                            catGuid, new ArrayList<>(), categoryKeywordArray,
                            Category.PERSONAL_POSITION, true, "000000000000", true, false, null);

                    category.save();
                }
            }

            // Products whose category could not be resolved are dropped without failing the
            // import.
            if (category != null) {

                // Each item gets a new random UUID, so its id does not come from the record.
                ListItem item = new ListItem(UUID.randomUUID(), category
                        , new QuantityAndNote(temp[3], Float.parseFloat(temp[2])
                        , Integer.parseInt(temp[4]))
                        , Integer.parseInt(temp[5]) == 1,
                        null, null);

                items.add(item);

            }
        }

        return items;
    }

    @Override
    protected void trackAddToList() {
        analytics.trackEvent("ShoppingList", "AddToList", "Email");
    }
}
