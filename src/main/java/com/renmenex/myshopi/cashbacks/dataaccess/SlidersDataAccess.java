/*
 * Stores slider records in a local SQLite table and fetches the current set from a web service.
 * createTable defines the schema, getSliders reads every row back into Slider objects, upsert
 * tries an update keyed on SliderID and inserts when nothing matched, and delete removes one row
 * by ID. getSlidersFromWeb posts zone and device details as JSON and passes the response to
 * manageSlidersJSON, which builds sliders with a null local path. Each database method opens its
 * own SqliteAccess and calls onPrepare on it once its work is done.
 */
package com.renmenex.myshopi.cashbacks.dataaccess;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.renmenex.myshopi.cashbacks.models.Slider;
import com.renmenex.myshopi.database2.SqliteAccess;
import com.renmenex.myshopi.database3.BaseSqlDao;
import com.renmenex.myshopi.database3.CursorWrapper;
import com.renmenex.myshopi.helpers.DeviceHelper;
import com.renmenex.myshopi.helpers.DeviceHelper2;
import com.renmenex.myshopi.helpers.JsonDateUtils;
import com.renmenex.myshopi.helpers.network.JsonHttpClient;
import com.renmenex.myshopi.utils.App;
import logging.reporting.ErrorReporter;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SlidersDataAccess {

    /**
     * The schema, the SELECT, the ContentValues keys and the WHERE clauses all use these table and
     * column names.
     */
    public static final String TABLE = "Slider";

    public static final String ID = "SliderID";
    public static final String START_DATE = "StartDate";
    public static final String END_DATE = "EndDate";
    public static final String SLIDER_TYPE = "SliderType";
    public static final String CLUB_ID = "ClubID";
    public static final String POSITION = "Position";
    public static final String LINK_TYPE = "LinkType";
    public static final String LINK = "Link";
    public static final String CREATIVE_URL = "CreativeUrl";
    public static final String NAME = "Name";
    public static final String LOCAL_PATH = "LocalPath";


    /**
     * IF NOT EXISTS makes repeated calls harmless, but it also means a table that already exists
     * keeps its old columns when this definition changes.
     */
    public static void createTable(SQLiteDatabase db) {
        String creationRequest = "CREATE TABLE IF NOT EXISTS " + TABLE + " (" +
                ID + " TEXT PRIMARY KEY, " +
                START_DATE + " BIGINT NULL, " +
                END_DATE + " BIGINT NULL, " +
                SLIDER_TYPE + " INTEGER NOT NULL, " +
                CLUB_ID + " TEXT, " +
                POSITION + " INTEGER NOT NULL, " +
                LINK_TYPE + " INTEGER NOT NULL, " +
                LINK + " TEXT NOT NULL, " +
                CREATIVE_URL + " TEXT NOT NULL, " +
                NAME + " TEXT NOT NULL," +
                LOCAL_PATH + " TEXT)";
        db.execSQL(creationRequest);
    }

    public static ArrayList<Slider> getSliders() {
        ArrayList<Slider> sliders = new ArrayList<>();

        String selectRequest = "SELECT " + ID + ", " +
                START_DATE + ", " +
                END_DATE + ", " +
                SLIDER_TYPE + ", " +
                CLUB_ID + ", " +
                POSITION + ", " +
                LINK_TYPE + ", " +
                LINK + ", " +
                CREATIVE_URL + ", " +
                NAME + ", " +
                LOCAL_PATH +
                " FROM " + TABLE;
        BaseSqlDao access = new SqliteAccess(selectRequest);
        CursorWrapper cursor = access.queryCursor();

        // The query has no ORDER BY, so the list follows SQLite's row order rather than Position.
        while (cursor.moveToNext()) {
            // CLUB_ID is read only when the stored SliderType maps to the Club placement. Any
            // other placement gets a null club id even if the column holds a value.
            sliders.add(new Slider(
                    cursor.getUuid(ID),
                    cursor.getCalendar(START_DATE),
                    cursor.getCalendar(END_DATE),
                    Slider.SliderPlacement.fromValue(cursor.getInt(SLIDER_TYPE)),
                    Slider.SliderPlacement.fromValue(cursor.getInt(SLIDER_TYPE)) == Slider.SliderPlacement.Club ? cursor.getUuid(CLUB_ID) : null,
                    cursor.getInt(POSITION),
                    Slider.LinkType.fromCode(cursor.getInt(LINK_TYPE)),
                    cursor.getString(LINK),
                    cursor.getString(CREATIVE_URL),
                    cursor.getString(NAME),
                    cursor.getString(LOCAL_PATH)
            ));
        }
        cursor.close();
        access.onPrepare();

        return sliders;

    }

    /**
     * Private, so rows are only added through upsert after an update matched nothing. It adds the
     * ID here because getValues leaves it out.
     */
    private static void insert(Slider slider) {
        BaseSqlDao access = new SqliteAccess();
        ContentValues values = getValues(slider);
        values.put(ID, slider.sliderId.toString());
        access.insertRow(TABLE, null, values);
        access.onPrepare();
    }

    /**
     * getValues has no ID entry, so the update never rewrites the key. When no row matched, as for
     * a slider never stored before, insert adds the row with its ID.
     */
    public static void upsert(Slider slider) {
        BaseSqlDao access = new SqliteAccess();
        String[] idWhere = new String[]{slider.sliderId.toString()};
        long affectedRows = access.updateRow(TABLE, getValues(slider), ID + "=?", idWhere);
        access.onPrepare();
        if (affectedRows == 0) {
            insert(slider);
        }
    }

    /**
     * startDate and endDate must be non-null because getTimeInMillis is called on them. A null
     * clubId or imagePath is stored as SQL NULL. LINK is filled from title, CREATIVE_URL from text
     * and NAME from imageUrl.
     */
    private static ContentValues getValues(Slider slider) {
        ContentValues values = new ContentValues();
        values.put(START_DATE, slider.startDate.getTimeInMillis());
        values.put(END_DATE, slider.endDate.getTimeInMillis());
        values.put(SLIDER_TYPE, slider.targetType.value);
        values.put(CLUB_ID, slider.clubId != null ? slider.clubId.toString() : null);
        values.put(POSITION, slider.position);
        values.put(LINK_TYPE, slider.actionType.code);
        values.put(LINK, slider.title);
        values.put(CREATIVE_URL, slider.text);
        values.put(NAME, slider.imageUrl);
        values.put(LOCAL_PATH, slider.imagePath);
        return values;
    }

    /**
     * Deletes by ID with a raw statement. A slider with no stored row leaves the table unchanged.
     */
    public static void delete(Slider slider) {
        String deleteRequest = "DELETE FROM " + TABLE + " WHERE " + ID + " = '" + slider.sliderId.toString() + "'";
        BaseSqlDao access = new SqliteAccess(deleteRequest);
        access.executeRawQuery();
        access.onPrepare();
    }


    /**
     * Returns null when postJson returns null or anything throws; the exception is reported, not
     * rethrown. It returns an empty list when the result or Sliders key is absent. sliders is
     * assigned only after manageSlidersJSON finishes, so a parse error partway through gives null,
     * not a partial list.
     */
    public static ArrayList<Slider> getSlidersFromWeb() {
        ArrayList<Slider> sliders = null;
        try {
            JSONObject json = new JSONObject();

            json.put("zoneID", App.getInstance().getAppComponent().settings().getZoneId());
            json.put("apiKey", "YOUR_API_KEY");
            json.put("applicationVersion", DeviceHelper2.getAppVersion(App.instance));
            json.put("udid", DeviceHelper2.getUdid(App.instance));
            json.put("isTablet", DeviceHelper.isTablet(App.instance.getResources()));

            // The service path is appended directly, so the ServicesUrl parameter has to end with
            // a slash.
            String postUrl = App.getInstance().getAppComponent().parameterDao().getParameterValue("ServicesUrl") +
                    "renmenex-myshopi-ria-Web-SliderDomainService.svc/json/GetCurrentSliders";

            JSONObject jsonResult = JsonHttpClient.postJson(json, postUrl, null, true);
            if (jsonResult != null)
                sliders = manageSlidersJSON(jsonResult);
        } catch (Exception ex) {
            ErrorReporter.report(ex);
        }
        return sliders;
    }

    /**
     * A missing or JSON-null GetCurrentSlidersResult or Sliders key gives an empty list. Within an
     * entry, a missing key makes getString or getInt throw JSONException, which aborts the whole
     * list; of the keys read, only ClubID may be null, which maps to a null UUID.
     */
    private static ArrayList<Slider> manageSlidersJSON(JSONObject json) throws JSONException {
        ArrayList<Slider> sliders = new ArrayList<>();
        if (!json.isNull("GetCurrentSlidersResult")) {
            json = json.getJSONObject("GetCurrentSlidersResult");
            if (!json.isNull("Sliders")) {
                JSONArray jsonSliders = json.getJSONArray("Sliders");
                for (int i = 0; i < jsonSliders.length(); i++) {
                    JSONObject sliderJSON = jsonSliders.getJSONObject(i);
                    // The last argument, the local path, is null for every slider built here.
                    sliders.add(new Slider(
                            UUID.fromString(sliderJSON.getString("SliderID")),
                            JsonDateUtils.parseDate(sliderJSON.getString("StartDate")),
                            JsonDateUtils.parseDate(sliderJSON.getString("EndDate")),
                            Slider.SliderPlacement.fromValue(sliderJSON.getInt("SliderType")),
                            sliderJSON.isNull("ClubID") ? null : UUID.fromString(sliderJSON.getString("ClubID")),
                            sliderJSON.getInt("Position"),
                            Slider.LinkType.fromCode(sliderJSON.getInt("LinkType")),
                            sliderJSON.getString("Link"),
                            sliderJSON.getString("CreativeUrl"),
                            sliderJSON.getString("Name"),
                            null));
                }
            }
        }
        return sliders;
    }

}
