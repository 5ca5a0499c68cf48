/*
 * Read-only queries on the LeafletRetailers table via StorIOSQLite, run blocking on the calling
 * thread. The branded and non-branded lists share one private query that filters on the Brand
 * column.
 */
package com.renmenex.myshopi.database.dao;

import com.renmenex.myshopi.shoppinglist.models.Retailer;
import com.pushtorefresh.storio.sqlite.StorIOSQLite;
import com.pushtorefresh.storio.sqlite.queries.RawQuery;

import java.util.List;

public class RetailerDao {

    private StorIOSQLite storIO;

    public RetailerDao(StorIOSQLite storIOSQLite) {
        this.storIO = storIOSQLite;
    }

    public List<Retailer> getBrandRetailers() {
        return queryByBrand(true);
    }

    public List<Retailer> getNonBrandRetailers() {
        return queryByBrand(false);
    }

    /**
     * A null or empty id returns null without touching the database. Otherwise StorIO returns null
     * when no row matches.
     */
    public Retailer getById(String id) {
        if (id == null || id.isEmpty())
            return null;

        RawQuery rawQuery = RawQuery.builder()
                .query("SELECT * FROM LeafletRetailers WHERE LeafletRetailerID = ?")
                .args(new String[]{id})
                .build();

        return storIO.get()
                .object(Retailer.class)
                .withQuery(rawQuery)
                .prepare()
                .executeAsBlocking();
    }

    private List<Retailer> queryByBrand(boolean isBranded) {
        // Brand is compared as an integer flag, so true maps to 1 and false maps to 0.
        int paramBrand = isBranded ? 1 : 0;
        RawQuery rawQuery = RawQuery.builder()
                .query("SELECT * FROM LeafletRetailers WHERE Brand = ?")
                .args(new Integer[]{paramBrand})
                .build();

        return storIO.get()
                .listOfObjects(Retailer.class)
                .withQuery(rawQuery)
                .prepare()
                .executeAsBlocking();
    }
}
