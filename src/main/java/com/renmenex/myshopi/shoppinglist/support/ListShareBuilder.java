/*
 * Turns a shopping list into shareable forms. One is a compact encoded string that another install
 * can import. The others are an HTML share message and a plain-text list. buildShareMessage
 * encodes the list, counts the encoded items, URL-encodes the string into Android and iOS import
 * links, and then appends a readable list grouped by main category. buildPlainTextList repeats
 * that readable part with line separators and no links. Promo items are left out of every form.
 */
package com.renmenex.myshopi.shoppinglist.support;

import android.content.Context;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.shoppinglist.activities.helpers.ListItemSorter;
import com.renmenex.myshopi.shoppinglist.models.ListItem;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import com.renmenex.myshopi.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class ListShareBuilder {
    /**
     * Each item becomes fields joined by "!&", with items joined by "@&". For example, a standard
     * item with guid G, quantity 2, note x, unit 3, not purchased gives 0!&G!&2!&x!&3!&0@&. A
     * personal item instead starts 1!&G;&Name;&ParentGuid!& so the receiver can recreate it.
     */
    public static String encodeList(ShoppingList list) {
        final char SEPARATOR = '&';
        int itemCount = 0;
        StringBuilder stringBuilderToRead = new StringBuilder("");

        ArrayList<ListItem> listToEncode = new ArrayList<>();
        // Purchased items are encoded before items still to purchase. The final flag of each item
        // records its state.
        listToEncode.addAll(list.listItemsPurchased);
        listToEncode.addAll(list.listItemsToPurchase);
        for (ListItem listItem : listToEncode) {
            //Do not encode promo items
            if (listItem.category.isCategoryPromo()) {
                continue;
            }

            itemCount++;

            if (listItem.category.isPersonal) {
                stringBuilderToRead.append("1").append("!").append(SEPARATOR);
                stringBuilderToRead.append(listItem.category.guid).append(";").append(SEPARATOR);
                // Any '&' in names and notes becomes a space, so the free text cannot be read as
                // the field separator.
                stringBuilderToRead.append(listItem.category.getName().replace(SEPARATOR, ' ')).append(";").append(SEPARATOR);
                stringBuilderToRead.append(listItem.category.getParent().guid).append("!").append(SEPARATOR);
            } else {
                stringBuilderToRead.append("0").append("!").append(SEPARATOR);
                stringBuilderToRead.append(listItem.category.guid).append("!").append(SEPARATOR);
            }

            stringBuilderToRead.append(listItem.getQuantityAndNote().getQuantity()).append("!").append(SEPARATOR);
            stringBuilderToRead.append(listItem.getQuantityAndNote().getNote().replace(SEPARATOR, ' ')).append("!").append(SEPARATOR);
            stringBuilderToRead.append(listItem.getQuantityAndNote().getUnitId()).append("!").append(SEPARATOR);
            stringBuilderToRead.append(listItem.isPurchased() ? "1" : "0");

            stringBuilderToRead.append('@').append(SEPARATOR);

            // Stops after 300 non-promo items. Promo items skipped above don't count toward the
            // limit.
            if (itemCount == 300) {
                break;
            }
        }

        String listEncoded = stringBuilderToRead.toString();
        if (!listEncoded.isEmpty()) {
            // Drops the last two characters, which are the trailing "@&" after the final item. An
            // empty list, or one with only promo items, stays empty.
            listEncoded = listEncoded.substring(0, stringBuilderToRead.length() - 2);
        }

        return StringUtils.encodeForSharing(listEncoded);
    }

    /**
     * Counts the pieces between "@&" separators. A null string gives 0.
     */
    public static int countEncodedItems(String encodedList) {
        int itemCount = 0;

        if (encodedList != null) {
            String[] encodedItemsArray = encodedList.split("@&");
            itemCount = encodedItemsArray.length;
        }

        return itemCount;
    }

    /**
     * Builds an HTML message with an Android link and an iOS link that both carry the encoded
     * list, followed by the readable list and a closing tagline.
     */
    public static String buildShareMessage(ShoppingList list, Context context) throws IllegalArgumentException {
        boolean categorySectionHasItems = false;
        final String SPACE_SEPARATOR = " ";
        String listEncoded = ListShareBuilder.encodeList(list);
        // This is the only place the method throws, and it happens when the encoded result is
        // empty.
        if (listEncoded.isEmpty()) {
            throw new IllegalArgumentException("The shopping list can't be shared because it has no products");
        }
        // Counting must happen before URL encoding, because URL encoding turns the "@&" separators
        // into percent escapes that split would no longer find.
        int itemCount = ListShareBuilder.countEncodedItems(listEncoded);
        try {
            listEncoded = URLEncoder.encode(listEncoded, "UTF-8");
            // URLEncoder writes spaces as '+'. A literal '+' in the input is already escaped as
            // %2B, so this swap changes only the spaces.
            listEncoded = listEncoded.replaceAll("[+]", "%20");
        } catch (UnsupportedEncodingException e) {
        }
        // The plural resource gets itemCount both to pick the plural form and as the format
        // argument.
        String textMessageProductListCount = context.getResources().getQuantityString(R.plurals.importXProductsIn, itemCount, itemCount);

        StringBuilder stringBuilder = new StringBuilder();

        // Code for android
        stringBuilder.append("<p><b>").append(textMessageProductListCount).append(SPACE_SEPARATOR).append(context.getResources().getString(R.string.myShopiOnAndroid)).append("</b>");
        stringBuilder.append("<br/>").append("<br/>");
        stringBuilder.append("<a>").append("http://").append(context.getString(R.string.IntentFilter_ImportEmail_Android)).append("/").append(listEncoded).append("</a>");
        stringBuilder.append("</p>");

        stringBuilder.append("<br/>");

        // Code for iOS
        stringBuilder.append("<p><b>").append(textMessageProductListCount).append(SPACE_SEPARATOR).append(context.getResources().getString(R.string.myShopiOnIphone)).append("</b>");
        stringBuilder.append("<br/>").append("<br/>");
        // The iOS link joins the configured prefix and the encoded list with "//".
        stringBuilder.append("<a>").append(context.getString(R.string.IntentFilter_ImportEmail_iOS)).append("//").append(listEncoded).append("</a>");
        stringBuilder.append("</p>");

        stringBuilder.append("<br/>").append("<br/>");

        // The to-purchase items are walked in the order returned by buildListWithCheckedSection.
        // Its checked-section marker entries are skipped below.
        ArrayList<ListItem> listItemsToPurchaseCopy = ListItemSorter.buildListWithCheckedSection(list.listItemsToPurchase, context);
        for (ListItem listItem : listItemsToPurchaseCopy) {
            if (listItem.category.guid == ListItemSorter.CHECKED_PRODUCTS_ID) {
                continue; //Don't add checked products category
            } else if (listItem.category.isCategoryPromo()) {
                continue; //Don't show promo products
            }

            // A main-parent entry becomes an uppercase heading. The first heading has no leading
            // breaks, and categorySectionHasItems turns on two breaks before each later one.
            // Headings named like the checked-products caption are not written.
            if (listItem.category.isMainParent()) {
                if(!listItem.category.getName().equals(context.getResources().getString(R.string.checkedProducts))) {
                    if (categorySectionHasItems) {
                        stringBuilder.append("<br/>").append("<br/>").append(listItem.category.getLongName().toUpperCase());
                    } else {
                        stringBuilder.append(listItem.category.getLongName().toUpperCase());
                        categorySectionHasItems = true;
                    }
                }
            } else {
                // A sub item with a null long name is skipped entirely. Otherwise the quantity and
                // note summary is added in parentheses when it is not empty.
                if (listItem.category.getLongName() != null) {
                    stringBuilder.append("<br/>").append("- ").append(listItem.category.getLongName());

                    //Opt. Quantity and note
                    if (listItem.getQuantityAndNoteSummary().length() > 0) {
                        stringBuilder.append(" (").append(listItem.getQuantityAndNoteSummary()).append(")");
                    }
                }
            }
        }

        ArrayList<ListItem> itemsPurchasedArray = list.listItemsPurchased;
        // Add a new line if there was some items in the to purchase category
        if(categorySectionHasItems) {
            stringBuilder.append("<br/>").append("<br/>");
        }

        // The caption depends on the raw purchased count, so it appears even if every purchased
        // item is a promo that gets skipped.
        if (list.listItemsPurchased.size() > 0) {
            String CheckedProductsCaption = context.getResources().getString(R.string.checkedProducts);
            stringBuilder.append(CheckedProductsCaption).append(":");
        }
        for (ListItem listItem : itemsPurchasedArray) {
            if (listItem.category.isCategoryPromo()) {
                continue; //Don't show promo products
            }

            stringBuilder.append("<br/>").append("- ").append(listItem.category.getLongName());

            //Opt. Quantity and note
            if (listItem.getQuantityAndNoteSummary().length() > 0) {
                stringBuilder.append(" (").append(listItem.getQuantityAndNoteSummary()).append(")");
            }
        }

        stringBuilder.append("<br/>").append("<br/>");
        stringBuilder.append(context.getResources().getString(R.string.app_name)).append(SPACE_SEPARATOR).append(context.getResources().getString(R.string.myShopiTheFreeShoppingList));

        return stringBuilder.toString();
    }

    /**
     * Mirrors the readable part of buildShareMessage, using the platform line separator instead of
     * HTML breaks. It has no import links and does not throw on an empty list.
     */
    public static String buildPlainTextList(ShoppingList list, Context context) {
        boolean categorySectionHasItems = false;
        StringBuilder stringBuilder = new StringBuilder();

        ArrayList<ListItem> listItemsToPurchaseCopy = ListItemSorter.buildListWithCheckedSection(list.listItemsToPurchase, context);
        // The line separator comes from the platform, for example "\n" on Android.
        String separator = System.getProperty("line.separator");

        for (ListItem listItem : listItemsToPurchaseCopy) {
            if (listItem.category.guid == ListItemSorter.CHECKED_PRODUCTS_ID) {
                continue; //Don't add checked products category
            } else if (listItem.category.isCategoryPromo()) {
                continue; //Don't show promo products
            }

            if (listItem.category.isMainParent()) {
                if(!listItem.category.getName().equals(context.getResources().getString(R.string.checkedProducts))) {
                    if (categorySectionHasItems) {
                        stringBuilder.append(separator).append(separator).append(listItem.category.getLongName().toUpperCase());
                    } else {
                        stringBuilder.append(listItem.category.getLongName().toUpperCase());
                        categorySectionHasItems = true;
                    }
                }
            } else {
                if (listItem.category.getLongName() != null) {
                    stringBuilder.append(separator).append(listItem.category.getLongName());

                    //Opt. Quantity and note
                    if (listItem.getQuantityAndNoteSummary().length() > 0) {
                        stringBuilder.append(" (").append(listItem.getQuantityAndNoteSummary()).append(")");
                    }
                }
            }
        }

        ArrayList<ListItem> itemsPurchasedArray = list.listItemsPurchased;
        // Add a new line if there was some items in the to purchase category
        if(categorySectionHasItems) {
            stringBuilder.append(separator).append(separator);
        }

        if (list.listItemsPurchased.size() > 0) {
            String CheckedProductsCaption = context.getResources().getString(R.string.checkedProducts);
            stringBuilder.append(CheckedProductsCaption).append(":");
        }
        for (ListItem listItem : itemsPurchasedArray) {
            if (listItem.category.isCategoryPromo()) {
                continue; //Don't show promo products
            }

            stringBuilder.append(separator).append(listItem.category.getLongName());

            //Opt. Quantity and note
            if (listItem.getQuantityAndNoteSummary().length() > 0) {
                stringBuilder.append(" (").append(listItem.getQuantityAndNoteSummary()).append(")");
            }
        }

        stringBuilder.append(separator).append(separator);
        stringBuilder.append(context.getResources().getString(R.string.createdByMyShopi));

        return stringBuilder.toString();
    }
}
