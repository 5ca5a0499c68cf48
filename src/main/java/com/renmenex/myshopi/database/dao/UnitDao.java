/*
 * Read-only queries on the Units table via StorIOSQLite, run blocking on the calling thread. They
 * return either one unit by numeric id or every unit in display order.
 */
package com.renmenex.myshopi.database.dao;

import com.renmenex.myshopi.shoppinglist.models.Unit;
import com.pushtorefresh.storio.sqlite.StorIOSQLite;
import com.pushtorefresh.storio.sqlite.queries.RawQuery;

import java.util.List;

public class UnitDao {

    private StorIOSQLite storIO;

    public UnitDao(StorIOSQLite storIOSQLite) {
        this.storIO = storIOSQLite;
    }

    /**
     * The id is bound as an Integer argument. StorIO returns null when no UnitID matches.
     */
    public Unit getUnitById(int id) {
        RawQuery rawQuery = RawQuery.builder()
                .query("SELECT * FROM Units WHERE UnitID = ?")
                .args(new Integer[]{id})
                .build();

        return storIO.get()
                .object(Unit.class)
                .withQuery(rawQuery)
                .prepare()
                .executeAsBlocking();
    }

    /**
     * Units come back sorted by their Position column, and the list is empty when the table has no
     * rows.
     */
    public List<Unit> getAll() {
        RawQuery rawQuery = RawQuery.builder()
                .query("SELECT * FROM Units ORDER BY Position")
                .build();

        return storIO.get()
                .listOfObjects(Unit.class)
                .withQuery(rawQuery)
                .prepare()
                .executeAsBlocking();
    }
}
