/*
 * Keeps banners in the SQLite table Banners and turns server JSON into Banner objects. getBanners
 * reads every row back, resolving the club through ClubCache only for banners whose target is
 * Club. upsert tries an update keyed by BannerID and calls the private insert when no row matched,
 * so one call either replaces or adds a row. manageBannersJSON builds banners from the Banners
 * array of a response and hands the whole list to BannerCache.updateBanners without writing to the
 * table. The table must exist, as made by createTable, before the other methods run.
 */
package com.renmenex.myshopi.cashbacks.dataaccess;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.renmenex.myshopi.cashbacks.cache.BannerCache;
import com.renmenex.myshopi.cashbacks.cache.ClubCache;
import com.renmenex.myshopi.cashbacks.models.Banner;
import com.renmenex.myshopi.database2.SqliteAccess;
import com.renmenex.myshopi.database3.BaseSqlDao;
import com.renmenex.myshopi.database3.CursorWrapper;
import com.renmenex.myshopi.helpers.JsonDateUtils;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BannersDataAccess {

	public static final String ID = "BannerID";
	public static final String START_DATE = "StartDate";
	public static final String END_DATE = "EndDate";
	public static final String BANNER_TYPE = "BannerType";
	public static final String CLUB_ID = "ClubID";
	public static final String POSITION = "Position";
	public static final String LINK_TYPE = "LinkType";
	public static final String LINK = "Link";
	public static final String CREATIVE_URL = "CreativeUrl";
	public static final String NAME = "Name";
	public static final String LOCAL_PATH = "LocalPath";

    public static final String TABLE = "Banners";

    /**
     * IF NOT EXISTS lets this run on a database that already has the table without error. Dates
     * are kept as epoch milliseconds, and ClubID and LocalPath allow null, which insert relies on
     * for banners without a club or local file.
     */
    public static void createTable(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS "
                + TABLE
                + " ("
                + ID + " TEXT PRIMARY KEY, "
                + START_DATE + " BIGINT NULL, "
                + END_DATE + " BIGINT NULL, "
                + BANNER_TYPE + " INTEGER NOT NULL, "
                + CLUB_ID + " TEXT, "
                + POSITION + " INTEGER NOT NULL, "
                + LINK_TYPE + " INTEGER NOT NULL, "
                + LINK + " TEXT NOT NULL, "
                + CREATIVE_URL + " TEXT NOT NULL, "
                + NAME + " TEXT NOT NULL,"
                + LOCAL_PATH + " TEXT"
                + ")");
    }

    /**
     * No ORDER BY is used, so rows come back in whatever order SQLite returns them; an empty table
     * gives an empty list, never null.
     */
    public static ArrayList<Banner> getBanners() {
	    ArrayList<Banner> banners = new ArrayList<>();

	    BaseSqlDao selectAllBannersDao = new SqliteAccess("SELECT " +
			    ID + ", " +
			    START_DATE + ", " +
			    END_DATE + ", " +
			    BANNER_TYPE + ", " +
			    CLUB_ID + ", " +
			    POSITION + ", " +
			    LINK_TYPE + ", " +
			    LINK + ", " +
			    CREATIVE_URL + ", " +
			    NAME + ", " +
			    LOCAL_PATH + " FROM " +
			    TABLE);

	    CursorWrapper c = selectAllBannersDao.queryCursor();
	    while (c.moveToNext()) {
		    // The club is looked up only when the stored type maps to Club; for any other target a
		    // ClubID left in the row is ignored and the banner gets null.
		    banners.add(new Banner(c.getUuid(ID),
				    c.getCalendar(START_DATE),
				    c.getCalendar(END_DATE),
				    Banner.BannerTarget.fromCode(c.getInt(BANNER_TYPE)),
				    Banner.BannerTarget.fromCode(c.getInt(BANNER_TYPE)) == Banner.BannerTarget.Club ? ClubCache.getClub(c.getUuid(CLUB_ID)) : null,
				    c.getInt(POSITION),
				    Banner.BannerLinkType.fromCode(c.getInt(LINK_TYPE)),
				    c.getString(LINK),
				    c.getString(CREATIVE_URL),
				    c.getString(NAME),
				    c.getString(LOCAL_PATH)
		    ));
	    }
	    c.close();
	    selectAllBannersDao.onPrepare();

	    return banners;
    }

	/**
	 * Writes every column including the key; startDate and endDate are dereferenced directly, so a
	 * banner must carry both dates, and a missing club is stored as a null ClubID.
	 */
	private static void insert(Banner banner) {
		BaseSqlDao insertDao = new SqliteAccess();
		ContentValues values = new ContentValues();

		values.put(ID, banner.id.toString());
		values.put(START_DATE, banner.startDate.getTimeInMillis());
		values.put(END_DATE, banner.endDate.getTimeInMillis());
		values.put(BANNER_TYPE, banner.target.code);
		values.put(CLUB_ID, banner.club != null ? banner.club.id.toString() : null);
		values.put(POSITION, banner.position);
		values.put(LINK_TYPE, banner.linkType.code);
		values.put(LINK, banner.link);
		values.put(CREATIVE_URL, banner.creativeUrl);
		values.put(NAME, banner.name);
		values.put(LOCAL_PATH, banner.localPath);

		insertDao.insertRow(TABLE, null, values);
		insertDao.onPrepare();
	}

	/**
	 * The key goes only into the WHERE clause, not into values. For a banner whose id is not yet
	 * stored the update changes 0 rows and insert adds it; for a stored id it changes 1 row and no
	 * insert follows.
	 */
	public static void upsert(Banner banner) {
		BaseSqlDao updateDao = new SqliteAccess();
		ContentValues values = new ContentValues();
		values.put(START_DATE, banner.startDate.getTimeInMillis());
		values.put(END_DATE, banner.endDate.getTimeInMillis());
		values.put(BANNER_TYPE, banner.target.code);
		values.put(CLUB_ID, banner.club != null ? banner.club.id.toString() : null);
		values.put(POSITION, banner.position);
		values.put(LINK_TYPE, banner.linkType.code);
		values.put(LINK, banner.link);
		values.put(CREATIVE_URL, banner.creativeUrl);
		values.put(NAME, banner.name);
		values.put(LOCAL_PATH, banner.localPath);
		long rowsAffected = updateDao.updateRow(TABLE, values, ID + "=?", new String[]{banner.id.toString()});
		updateDao.onPrepare();

		if (rowsAffected == 0)
			insert(banner);
	}

	/**
	 * Removes the row whose BannerID equals the banner's id; when no such row exists the statement
	 * deletes nothing.
	 */
	public static void delete(Banner banner) {
		BaseSqlDao deleteDao = new SqliteAccess("DELETE FROM " + TABLE + " WHERE " + ID + " = '" + banner.id.toString() + "'");
		deleteDao.executeRawQuery();
		deleteDao.onPrepare();
	}

	/**
	 * A missing or null Banners key leaves the list empty, and that empty list is still passed to
	 * BannerCache.updateBanners. A required key missing from any entry throws JSONException to the
	 * caller before the cache is reached.
	 */
	public static void manageBannersJSON(JSONObject jsonObject) throws JSONException {
		ArrayList<Banner> banners = new ArrayList<>();
		if (!jsonObject.isNull("Banners")) {
			JSONArray bannersJSON = jsonObject.getJSONArray("Banners");
			for (int i = 0; i < bannersJSON.length(); i++) {
				JSONObject bannerJSON = bannersJSON.getJSONObject(i);

				// A null ClubID in the JSON gives a banner without a club, and LocalPath is passed
				// as null since the JSON carries no local file path.
				banners.add(new Banner(UUID.fromString(bannerJSON.getString("BannerID")),
					JsonDateUtils.parseDate(bannerJSON.getString("StartDate")),
					JsonDateUtils.parseDate(bannerJSON.getString("EndDate")),
					Banner.BannerTarget.fromCode(bannerJSON.getInt("BannerType")),
					bannerJSON.isNull("ClubID") ? null : ClubCache.getClub(UUID.fromString(bannerJSON.getString("ClubID"))),
					bannerJSON.getInt("Position"),
					Banner.BannerLinkType.fromCode(bannerJSON.getInt("LinkType")),
					bannerJSON.getString("Link"),
					bannerJSON.getString("CreativeUrl"),
					bannerJSON.getString("Name"),
					null
				));
			}
		}

		BannerCache.updateBanners(banners);
	}
}
