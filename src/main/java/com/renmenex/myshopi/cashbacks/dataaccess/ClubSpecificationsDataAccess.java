/*
 * Persists club specification definitions in the ClubSpecifications table and parses them from a
 * server JSON array. manageClubSpecificationsJSON builds the ClubSpecification objects for one
 * club and hands that list to ClubSpecificationCache.updateSpecifications without touching the
 * database. upsert first updates by ClubSpecificationID and falls back to the private insert when
 * no row matched; getClubSpecifications reads every row back and delete removes one by id.
 */
package com.renmenex.myshopi.cashbacks.dataaccess;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.renmenex.myshopi.database2.SqliteAccess;
import com.renmenex.myshopi.database3.BaseSqlDao;
import com.renmenex.myshopi.database3.CursorWrapper;
import com.renmenex.myshopi.cashbacks.cache.ClubSpecificationCache;
import com.renmenex.myshopi.cashbacks.models.ClubSpecification;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClubSpecificationsDataAccess {

    public static final String TABLE = "ClubSpecifications";
    public static final String ID = "ClubSpecificationID";
    public static final String CLUB_ID = "ClubID";
    public static final String NAME = "Name";
    public static final String DATA_TYPE = "DataType";
    public static final String REQUIRED = "Required";
    public static final String POSITION = "Position";


    public static void createTable(SQLiteDatabase db)
    {
        // ClubID carries no foreign key, so nothing ties these rows to the Club table; deleting a
        // club through ClubsDataAccess.delete leaves its specification rows in place.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (" +
                ID            + " TEXT PRIMARY KEY, " +
                CLUB_ID       + " TEXT NOT NULL, " +
                NAME          + " TEXT NOT NULL, " +
                DATA_TYPE     + " INTEGER NOT NULL, " +
                REQUIRED      + " INTEGER NOT NULL, " +
                POSITION      + " INTEGER " +
                ")");
    }

    /**
     * Returns rows for every club together, with no ORDER BY, so the Position column does not
     * order this list.
     */
    public static ArrayList<ClubSpecification> getClubSpecifications()
    {
        ArrayList<ClubSpecification> clubSpecifications = new ArrayList<>();

        String query = "SELECT " + ID + ", " +
                CLUB_ID + ", " +
                NAME + ", " +
                REQUIRED + ", " +
                DATA_TYPE + ", " +
                POSITION + " " +
                "FROM " + TABLE;

        BaseSqlDao dataAccess = new SqliteAccess(query);
        CursorWrapper cursor = dataAccess.queryCursor();

        while(cursor.moveToNext())
        {
            UUID id = cursor.getUuid(ID);
            UUID clubId = cursor.getUuid(CLUB_ID);
            String name = cursor.getString(NAME);
            // DataType is stored as the type's code and mapped back through fromCode, so codes
            // must stay stable across versions of the enum.
            ClubSpecification.SpecificationType dataType = ClubSpecification.SpecificationType.fromCode(cursor.getInt(DATA_TYPE));
            boolean required = cursor.getBoolean(REQUIRED);
            int position = cursor.getInt(POSITION);

            clubSpecifications.add(new ClubSpecification(id, clubId, name, dataType, required, position));
        }

        cursor.close();
        dataAccess.onPrepare();

        return clubSpecifications;
    }


    /**
     * Private and reached only from upsert when its update touched no row.
     */
    private static void insert(ClubSpecification clubSpecification)
    {
        BaseSqlDao dataAccess = new SqliteAccess();

        ContentValues values = new ContentValues();

        values.put(ID, clubSpecification.id.toString());
        values.put(CLUB_ID, clubSpecification.clubId.toString());
        values.put(NAME, clubSpecification.label);
        // The REQUIRED column is filled from isEnabled, and getClubSpecifications passes that
        // column back as the constructor's required argument.
        values.put(REQUIRED, clubSpecification.isEnabled);
        values.put(DATA_TYPE, clubSpecification.type.code);
        values.put(POSITION, clubSpecification.position);

        dataAccess.insertRow(TABLE, null, values);
        dataAccess.onPrepare();
    }

    /**
     * ClubID is not among the updated values, so an existing specification keeps the club it was
     * first inserted with. Example: a new id makes updateRow return 0, and insert then writes all
     * six columns; a known id updates one row and no insert runs.
     */
    public static void upsert(ClubSpecification clubSpecification)
    {
        BaseSqlDao dataAccess = new SqliteAccess();

        ContentValues values = new ContentValues();

        values.put(NAME, clubSpecification.label);
        values.put(REQUIRED, clubSpecification.isEnabled);
        values.put(DATA_TYPE, clubSpecification.type.code);
        values.put(POSITION, clubSpecification.position);
        long nbRowsUpdated = dataAccess.updateRow(TABLE, values, ID + "=?", new String[]{clubSpecification.id.toString()});

        dataAccess.onPrepare();

        // Nothing to update: the specification is new
        if (nbRowsUpdated == 0) {
            // insert creates a fresh SqliteAccess, so the first one has already had onPrepare
            // called before the second write starts.
            insert(clubSpecification);
        }
    }

    public static void delete(ClubSpecification clubSpecification)
    {
        String query = "DELETE FROM " + TABLE + " WHERE " + ID + " = '" + clubSpecification.id.toString() + "'";

        BaseSqlDao dataAccess = new SqliteAccess(query);
        dataAccess.executeRawQuery();
        dataAccess.onPrepare();
    }
    

    /**
     * The clubId comes from the caller, not from each JSON element. Every element must be an
     * object with the keys read below; getString, getInt and getBoolean throw JSONException on a
     * missing or mistyped key, UUID.fromString throws IllegalArgumentException on a malformed id,
     * and either stops the method before the cache update. The flag is read from the key
     * "Require". An empty array yields an empty list that is still passed to the cache.
     */
    public static ArrayList<ClubSpecification> manageClubSpecificationsJSON(JSONArray jsonSpecArray, UUID clubId) throws JSONException {
        ArrayList<ClubSpecification> specifications = new ArrayList<>();
        for (int i = 0; i < jsonSpecArray.length(); i++) {
            JSONObject jsonspecification = jsonSpecArray.getJSONObject(i);

            UUID specificationId = UUID.fromString(jsonspecification.getString("ClubSpecificationID"));
            String name =  jsonspecification.getString("Name");
            ClubSpecification.SpecificationType specificationType = ClubSpecification.SpecificationType.fromCode(jsonspecification.getInt("DataType"));
            boolean isRequired =  jsonspecification.getBoolean("Require");
            int position =  jsonspecification.getInt("Position");

            ClubSpecification clubSpecification = new ClubSpecification(specificationId, clubId, name, specificationType, isRequired, position);
            specifications.add(clubSpecification);
        }
        // Called once per club by ClubsDataAccess.manageClubsJSON, each time with only that club's
        // specifications.
        ClubSpecificationCache.updateSpecifications(specifications);
        return specifications;
    }
}
