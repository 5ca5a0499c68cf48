/*
 * Persists clubs in the Club table and parses them from the server's JSON. manageClubsJSON turns
 * each entry of the "Clubs" array into a Club, parsing its nested specifications through
 * ClubSpecificationsDataAccess, and passes the finished list to ClubCache.updateClubs without
 * writing the database. upsert updates by ClubID and inserts when no row matched, while getClubs
 * reads every row and attaches the specifications that ClubSpecificationCache holds rather than
 * reading them from the database. The list of smartphone image URLs is stored as one "|"-joined
 * string and split apart again on read.
 */
package com.renmenex.myshopi.cashbacks.dataaccess;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.renmenex.myshopi.database2.SqliteAccess;
import com.renmenex.myshopi.database3.BaseSqlDao;
import com.renmenex.myshopi.database3.CursorWrapper;
import com.renmenex.myshopi.cashbacks.cache.ClubSpecificationCache;
import com.renmenex.myshopi.cashbacks.cache.ClubCache;
import com.renmenex.myshopi.cashbacks.models.Club;
import com.renmenex.myshopi.cashbacks.models.ClubSpecification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClubsDataAccess {

    public static final String TABLE = "Club";
    public static final String ID = "ClubID";
    public static final String NAME = "Name";
    public static final String AREA_POSITION = "AreaPosition";
    public static final String AREA_TITLE = "AreaTitle";
    public static final String COLOR = "Color";
    public static final String FIRST_NAME_REQUIRED = "FirstNameRequired";
    public static final String LAST_NAME_REQUIRED = "LastNameRequired";
    public static final String GENDER_REQUIRED = "GenderRequired";
    public static final String BIRTHDATE_REQUIRED = "BirthdateRequired";
    public static final String MOBILE_PHONE_REQUIRED = "MobilePhoneRequired";
    public static final String ZIP_REQUIRED = "ZipRequired";
    public static final String IBAN_REQUIRED = "IbanRequired";
    public static final String TABLET_TOP_IMAGE_URL = "TabletTopImageUrl";
    public static final String TABLET_RIGHT_IMAGE_URL = "TabletRightImageUrl";
    public static final String TABLET_BOTTOM_IMAGE_URL = "TabletBottomImageUrl";
    public static final String SMARTPHONE_IMAGE_URLS = "SmartphoneImageUrls";


    public static void createTable(SQLiteDatabase db)
    {
        // Every column is NOT NULL, so a Club with a null value in any of the string fields
        // written below cannot be stored as a row; an empty string is accepted.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (" +
                ID            + " TEXT PRIMARY KEY, " +
                NAME          + " TEXT NOT NULL, " +
                AREA_POSITION + " INTEGER NOT NULL, " +
                AREA_TITLE    + " TEXT NOT NULL, " +
                COLOR         + " TEXT NOT NULL, " +
                FIRST_NAME_REQUIRED + " INTEGER NOT NULL, " +
                LAST_NAME_REQUIRED  + " INTEGER NOT NULL, " +
                GENDER_REQUIRED      + " INTEGER NOT NULL, " +
                BIRTHDATE_REQUIRED   + " INTEGER NOT NULL, " +
                MOBILE_PHONE_REQUIRED + " INTEGER NOT NULL, " +
                ZIP_REQUIRED         + " INTEGER NOT NULL, " +
                IBAN_REQUIRED        + " INTEGER NOT NULL, " +
                TABLET_TOP_IMAGE_URL + " TEXT NOT NULL, " +
                TABLET_RIGHT_IMAGE_URL + " TEXT NOT NULL, " +
                TABLET_BOTTOM_IMAGE_URL + " TEXT NOT NULL, " +
                SMARTPHONE_IMAGE_URLS + " TEXT NOT NULL" +
                ")");
    }

    /**
     * Returns one Club per row in no guaranteed order. Specifications come from whatever
     * ClubSpecificationCache holds for the club's id at call time, so they reflect the last
     * manageClubSpecificationsJSON run, not the ClubSpecifications table.
     */
    public static ArrayList<Club> getClubs()
    {
        ArrayList<Club> clubs = new ArrayList<>();

        String query = "SELECT " + ID + ", " +
                NAME + ", " +
                AREA_POSITION + ", " +
                AREA_TITLE + ", " +
                COLOR + ", " +
                FIRST_NAME_REQUIRED + ", " +
                LAST_NAME_REQUIRED + ", " +
                GENDER_REQUIRED + ", " +
                BIRTHDATE_REQUIRED + ", " +
                MOBILE_PHONE_REQUIRED + ", " +
                ZIP_REQUIRED + ", " +
                IBAN_REQUIRED + ", " +
                TABLET_TOP_IMAGE_URL + ", " +
                TABLET_RIGHT_IMAGE_URL + ", " +
                TABLET_BOTTOM_IMAGE_URL + ", " +
                SMARTPHONE_IMAGE_URLS + " " +
                "FROM " + TABLE;

        BaseSqlDao dataAccess = new SqliteAccess(query);
        CursorWrapper cursor = dataAccess.queryCursor();

        while(cursor.moveToNext())
        {
            UUID id = cursor.getUuid(ID);
            String name = cursor.getString(NAME);
            int areaPosition = cursor.getInt(AREA_POSITION);
            String areaTitle = cursor.getString(AREA_TITLE);
            String color = cursor.getString(COLOR);
            // These flags come from Java booleans written through ContentValues, which SQLite
            // receives as 1 or 0 and getBoolean turns back into true or false.
            boolean firstNameRequired = cursor.getBoolean(FIRST_NAME_REQUIRED);
            boolean lastNameRequired = cursor.getBoolean(LAST_NAME_REQUIRED);
            boolean genderRequired = cursor.getBoolean(GENDER_REQUIRED);
            boolean birthdateRequired = cursor.getBoolean(BIRTHDATE_REQUIRED);
            boolean mobilePhoneRequired = cursor.getBoolean(MOBILE_PHONE_REQUIRED);
            boolean zipRequired = cursor.getBoolean(ZIP_REQUIRED);
            boolean ibanRequired = cursor.getBoolean(IBAN_REQUIRED);
            String tabletTopImageUrl = cursor.getString(TABLET_TOP_IMAGE_URL);
            String tabletRightImageUrl = cursor.getString(TABLET_RIGHT_IMAGE_URL);
            String tabletBottomImageUrl = cursor.getString(TABLET_BOTTOM_IMAGE_URL);

            // Urls are stored as a single "|"-separated string
            ArrayList<String> smartphoneImageUrls = new ArrayList<>();
            // split takes a regex, so the bar is escaped. A bare "|" is an empty alternation and
            // would split between every character. Trailing empty strings are dropped, so "a|b|"
            // gives [a, b], but an empty stored string gives a single empty entry, which is
            // skipped here. A URL that contains "|" comes back in pieces.
            String[] urlsDB = cursor.getString(SMARTPHONE_IMAGE_URLS).split("\\|");
            if (!(urlsDB.length == 1 && urlsDB[0].isEmpty())) {
                Collections.addAll(smartphoneImageUrls, urlsDB);
            }

            // The id is read from the cursor again; it equals id above and keys the cache lookup.
            ArrayList<ClubSpecification> specifications = ClubSpecificationCache.getSpecificationsForClub(cursor.getUuid(ID));

            clubs.add(new Club(id, name, areaPosition, areaTitle, color, firstNameRequired,
                    lastNameRequired, genderRequired, birthdateRequired, mobilePhoneRequired,
                    zipRequired, ibanRequired, tabletTopImageUrl, tabletRightImageUrl,
                    tabletBottomImageUrl, smartphoneImageUrls, specifications));
        }

        cursor.close();
        dataAccess.onPrepare();

        return clubs;
    }


    /**
     * Private and reached only from upsert's fallback. Each column takes the Club field shown
     * beside it; upsert repeats the same pairs without ID, so any change to a pairing must be made
     * in both places.
     */
    private static void insert(Club club)
    {
        BaseSqlDao dataAccess = new SqliteAccess();

        ContentValues values = new ContentValues();

        values.put(ID, club.id.toString());
        values.put(NAME, club.name);
        values.put(AREA_POSITION, club.position);
        values.put(AREA_TITLE, club.logoUrl);
        values.put(COLOR, club.imageUrl);
        values.put(FIRST_NAME_REQUIRED, club.isMain);
        values.put(LAST_NAME_REQUIRED, club.isPromoted);
        values.put(GENDER_REQUIRED, club.isNew);
        values.put(BIRTHDATE_REQUIRED, club.isHidden);
        values.put(MOBILE_PHONE_REQUIRED, club.isActive);
        values.put(ZIP_REQUIRED, club.isFeatured);
        values.put(IBAN_REQUIRED, club.isDefault);
        values.put(TABLET_TOP_IMAGE_URL, club.termsText);
        values.put(TABLET_RIGHT_IMAGE_URL, club.termsUrl);
        values.put(TABLET_BOTTOM_IMAGE_URL, club.description);

        // Each URL is followed by a bar, so tags [a, b] become "a|b|" and no tags become "", which
        // still satisfies NOT NULL and which getClubs reads back as an empty list.
        StringBuilder urls = new StringBuilder("");
        for (String imageUrl: club.tags) {
            urls.append(imageUrl).append("|");
        }
        values.put(SMARTPHONE_IMAGE_URLS, urls.toString());

        dataAccess.insertRow(TABLE, null, values);
        dataAccess.onPrepare();
    }

    /**
     * ClubID is only used to match, never rewritten. Example: a club seen for the first time
     * updates 0 rows and falls through to insert; one already stored updates 1 row and insert is
     * skipped.
     */
    public static void upsert(Club club)
    {
        BaseSqlDao dataAccess = new SqliteAccess();

        ContentValues values = new ContentValues();

        values.put(NAME, club.name);
        values.put(AREA_POSITION, club.position);
        values.put(AREA_TITLE, club.logoUrl);
        values.put(COLOR, club.imageUrl);
        values.put(FIRST_NAME_REQUIRED, club.isMain);
        values.put(LAST_NAME_REQUIRED, club.isPromoted);
        values.put(GENDER_REQUIRED, club.isNew);
        values.put(BIRTHDATE_REQUIRED, club.isHidden);
        values.put(MOBILE_PHONE_REQUIRED, club.isActive);
        values.put(ZIP_REQUIRED, club.isFeatured);
        values.put(IBAN_REQUIRED, club.isDefault);
        values.put(TABLET_TOP_IMAGE_URL, club.termsText);
        values.put(TABLET_RIGHT_IMAGE_URL, club.termsUrl);
        values.put(TABLET_BOTTOM_IMAGE_URL, club.description);

        // This join must match the one in insert, or a club's URL string would differ depending on
        // whether it was inserted or updated.
        StringBuilder urls = new StringBuilder("");
        for (String imageUrl: club.tags) {
            urls.append(imageUrl).append("|");
        }
        values.put(SMARTPHONE_IMAGE_URLS, urls.toString());

        long nbRowsUpdated = dataAccess.updateRow(TABLE, values, ID + "=?", new String[]{club.id.toString()});

        dataAccess.onPrepare();

        // Nothing to update: the club is new
        if (nbRowsUpdated == 0) {
            insert(club);
        }
    }

    /**
     * Removes only the Club row; rows in ClubSpecifications with this ClubID are kept. The id is
     * quoted into the SQL the same way as in the other delete methods.
     */
    public static void delete(Club club)
    {
        String query = "DELETE FROM " + TABLE + " WHERE " + ID + " = '" + club.id.toString() + "'";

        BaseSqlDao dataAccess = new SqliteAccess(query);
        dataAccess.executeRawQuery();
        dataAccess.onPrepare();
    }

    /**
     * When "Clubs" is missing or JSON null, isNull is true and an empty list is still passed to
     * ClubCache.updateClubs. A parse error in any club throws before that call, although
     * ClubSpecificationCache may already have been updated for the clubs parsed before it.
     */
    public static void manageClubsJSON(JSONObject jsonObject) throws JSONException {
        ArrayList<Club> clubs = new ArrayList<>();
        if(!jsonObject.isNull("Clubs"))
        {
            JSONArray jsonClubArray = jsonObject.getJSONArray("Clubs");

            for (int i = 0; i < jsonClubArray.length(); i++) {
                JSONObject jsonClub = jsonClubArray.getJSONObject(i);

                // Smartphone image urls management
                ArrayList<String> smartphoneUrls = new ArrayList<>();
                // getJSONArray throws when the key is absent or not an array, so every club must
                // carry SmartphoneImageUrls, even as an empty array.
                JSONArray jsonImageUrls = jsonClub.getJSONArray("SmartphoneImageUrls");
                for (int j = 0; j < jsonImageUrls.length(); j++) {
                    smartphoneUrls.add(jsonImageUrls.getString(j));
                }

                // ClubID is parsed twice into equal UUIDs, the second one tagging the
                // specifications. A missing or null "Specifications" gives an empty list and skips
                // the specification cache update for this club. The area title is read from
                // "AreaTitleSmartphone" and the flags from keys ending in "Require".
                Club club = new Club(UUID.fromString(jsonClub.getString("ClubID")),
                        jsonClub.getString("Name"),
                        jsonClub.getInt("AreaPosition"),
                        jsonClub.getString("AreaTitleSmartphone"),
                        jsonClub.getString("Color"),
                        jsonClub.getBoolean("FirstNameRequire"),
                        jsonClub.getBoolean("LastNameRequire"),
                        jsonClub.getBoolean("GenderRequire"),
                        jsonClub.getBoolean("BirthdateRequire"),
                        jsonClub.getBoolean("MobilePhoneNumberRequire"),
                        jsonClub.getBoolean("ZipRequire"),
                        jsonClub.getBoolean("IBANRequire"),
                        jsonClub.getString("TabletTopImageUrl"),
                        jsonClub.getString("TabletRightImageUrl"),
                        jsonClub.getString("TabletBottomImageUrl"),
                        smartphoneUrls,
                        (jsonClub.isNull("Specifications"))? new ArrayList<ClubSpecification>() : ClubSpecificationsDataAccess.manageClubSpecificationsJSON(jsonClub.getJSONArray("Specifications"), UUID.fromString(jsonClub.getString("ClubID"))));
                clubs.add(club);
            }
        }
        // Only the cache receives the parsed clubs here; storing them in the Club table takes
        // separate upsert calls.
        ClubCache.updateClubs(clubs);
    }
}
