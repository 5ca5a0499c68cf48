/*
 * Read-only access to the LoyaltyCards table through StorIOSQLite. Each query runs blocking on the
 * calling thread, and findByRetailer builds on getAll.
 */
package com.renmenex.myshopi.database.dao;

import com.renmenex.myshopi.loyaltycards.common.models.LoyaltyCard;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.shoppinglist.models.Retailer;
import com.pushtorefresh.storio.sqlite.StorIOSQLite;
import com.pushtorefresh.storio.sqlite.queries.RawQuery;

import java.util.List;

public class LoyaltyCardDao {

    private final StorIOSQLite storIO;
    private final AppPreferences settings;

    public LoyaltyCardDao(StorIOSQLite storIOSQLite, AppPreferences settings) {
        this.storIO = storIOSQLite;
        this.settings = settings;
    }

    /**
     * Returns all cards sorted by the CardName1 column, and an empty list when the table has no
     * rows.
     */
    public List<LoyaltyCard> getAll() {
        RawQuery rawQuery = RawQuery.builder()
                .query("SELECT * FROM LoyaltyCards ORDER BY CardName1")
                .build();

        return storIO.get()
                .listOfObjects(LoyaltyCard.class)
                .withQuery(rawQuery)
                .prepare()
                .executeAsBlocking();
    }

    /**
     * Looks up one card by its primary id through a bound argument. StorIO returns null when no
     * row matches.
     */
    public LoyaltyCard getById(String id) {
        RawQuery rawQuery = RawQuery.builder()
                .query("SELECT * FROM LoyaltyCards WHERE LoyaltyCardID = ?")
                .args(new String[]{id})
                .build();

        return storIO.get()
                .object(LoyaltyCard.class)
                .withQuery(rawQuery)
                .prepare()
                .executeAsBlocking();
    }

    /**
     * Same lookup as getById but on the ExternalID column.
     */
    public LoyaltyCard getByExternalId(String id) {
        RawQuery rawQuery = RawQuery.builder()
                .query("SELECT * FROM LoyaltyCards WHERE ExternalID = ?")
                .args(new String[]{id})
                .build();

        return storIO.get()
                .object(LoyaltyCard.class)
                .withQuery(rawQuery)
                .prepare()
                .executeAsBlocking();
    }

    /**
     * Loads every card and scans its retailers in order. It returns the first card, in CardName1
     * order, that lists the given retailer id, or null when none does. A null retailerId never
     * matches.
     */
    public LoyaltyCard findByRetailer(String retailerId) {
        LoyaltyCard selectedCard = null;

        for (LoyaltyCard card: getAll()) {

            for (Retailer retailer : card.getRetailers()) {
                if (retailer.getID().equals(retailerId)) {
                    return card;
                }
            }
        }

        return selectedCard;
    }
}
