/*
 * Stores CategoryCashback records in the CategoryPromo SQLite table and rebuilds them, each row
 * pointing through PromoGuid to a Cashback fetched from the app's cashback repository. createTable
 * defines the schema. getCategoryPromos reads every row, and when the repository returns no
 * cashback for a row it deletes that row's stored image and photo files and the row itself during
 * the same pass. insert writes a complete row, update rewrites every column except the two GUIDs,
 * and delete removes a row by its Guid. Each operation creates its own SqliteAccess and calls
 * onPrepare on it once finished.
 */
package com.renmenex.myshopi.cashbacks.dataaccess;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.renmenex.myshopi.database2.SqliteAccess;
import com.renmenex.myshopi.database3.BaseSqlDao;
import com.renmenex.myshopi.database3.CursorWrapper;
import com.renmenex.myshopi.cashbacks.models.Cashback;
import com.renmenex.myshopi.cashbacks.models.CategoryCashback;
import com.renmenex.myshopi.helpers.FileUtils;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;

public class CategoryCashbacksDataAccess {

    /**
     * These column names are shared by createTable, the SELECT in getCategoryPromos and both
     * ContentValues builders, so renaming one changes the schema and every statement together.
     */
    public static final String TABLE_CATEGORY_PROMO = "CategoryPromo";
    public static final String CATEGORY_PROMO_GUID = "Guid";
    public static final String PROMO_GUID = "PromoGuid";
    public static final String CATEGORY_PROMO_PHOTO_URI = "PhotoUri";
    public static final String CATEGORY_PROMO_SCANNED_EAN = "ScannedEAN";
    public static final String CATEGORY_PROMO_SCANNED_DATE_TIME = "ScannedDateTime";
    public static final String CATEGORY_PROMO_PHOTO_DATE_TIME = "PhotoDateTime";
    public static final String CATEGORY_PROMO_IMAGE = "Image";
    public static final String CATEGORY_PROMO_IS_FINALIZED = "IsFinalized";
    public static final String CATEGORY_PROMO_IS_GENERAL_COND_ACCEPTED = "IsGeneralCondAccepted";
    public static final String IS_ADDED_TO_CATALOG = "IsAddedToCatalog";
    public static final String CLIENT_PRODUCT_QUANTITY = "ClientProductQuantity";
    public static final String CLIENT_TICKET_DATE_TIME = "ClientTicketDateTime";

    public static void createTable(SQLiteDatabase db)
    {
        // IF NOT EXISTS makes repeated calls harmless but never alters a table that already
        // exists, so a column added here does not reach databases created earlier. The date
        // columns are declared TEXT while insert and update put millisecond longs into them, which
        // SQLite's TEXT affinity keeps as decimal text that getCalendar has to read back.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_CATEGORY_PROMO + " (" +
                CATEGORY_PROMO_GUID                            + " TEXT PRIMARY KEY, " +
                PROMO_GUID                             + " TEXT NOT NULL," +
                CATEGORY_PROMO_SCANNED_EAN             + " TEXT, " +
                CATEGORY_PROMO_SCANNED_DATE_TIME       + " TEXT, " +
                CATEGORY_PROMO_PHOTO_URI               + " TEXT, " +
                CATEGORY_PROMO_PHOTO_DATE_TIME         + " TEXT, " +
                CATEGORY_PROMO_IMAGE                   + " TEXT, " +
                CATEGORY_PROMO_IS_GENERAL_COND_ACCEPTED + " INTEGER, " +
                IS_ADDED_TO_CATALOG      + " BOOLEAN, " +
                CATEGORY_PROMO_IS_FINALIZED             + " INTEGER, " +
                CLIENT_PRODUCT_QUANTITY             + " INTEGER, " +
                CLIENT_TICKET_DATE_TIME             + " TEXT)");
    }

    /**
     * Returns one CategoryCashback per row whose cashback still exists, in no guaranteed order
     * because there is no ORDER BY. An empty table gives an empty list. Reading is not side-effect
     * free: rows without a cashback are deleted from the table and their files from storage.
     */
    public static ArrayList<CategoryCashback> getCategoryPromos()
    {
        ArrayList<CategoryCashback> categoryCashbacks = new ArrayList<>();

        String query = "SELECT " + CATEGORY_PROMO_IMAGE + ", " +
                CATEGORY_PROMO_GUID + ", " +
                CATEGORY_PROMO_PHOTO_URI + ", " +
                CATEGORY_PROMO_SCANNED_EAN + ", " +
                PROMO_GUID + ", " +
                CATEGORY_PROMO_IS_GENERAL_COND_ACCEPTED + ", " +
                CATEGORY_PROMO_IS_FINALIZED + ", " +
                CATEGORY_PROMO_SCANNED_DATE_TIME + ", " +
                CATEGORY_PROMO_PHOTO_DATE_TIME + ", "+
                IS_ADDED_TO_CATALOG + ", "+
                CLIENT_PRODUCT_QUANTITY + ", "+
                CLIENT_TICKET_DATE_TIME + " " +
                "FROM " + TABLE_CATEGORY_PROMO;

        BaseSqlDao dataAccess = new SqliteAccess(query);
        CursorWrapper cursor = dataAccess.queryCursor();

        while(cursor.moveToNext())
        {
            UUID guid = cursor.getUuid(CATEGORY_PROMO_GUID);
            UUID promoGuid = cursor.getUuid(PROMO_GUID);
            String ean = cursor.getString(CATEGORY_PROMO_SCANNED_EAN);
            // Only a stored 1 reads as finalized; 0 and any other number read as false, matching
            // the 1 or 0 that insert and update write from rewarded.
            boolean isFinalized = (cursor.getInt(CATEGORY_PROMO_IS_FINALIZED) == 1);
            Calendar photoDate = cursor.getCalendar(CATEGORY_PROMO_PHOTO_DATE_TIME);
            Calendar scannedDate = cursor.getCalendar(CATEGORY_PROMO_SCANNED_DATE_TIME);
            String image = cursor.getString(CATEGORY_PROMO_IMAGE);
            boolean isAddedToCatalog = cursor.getBoolean(IS_ADDED_TO_CATALOG);
            Calendar ticketDateTime = cursor.getCalendar(CLIENT_TICKET_DATE_TIME);
            int productQuantity = cursor.getInt(CLIENT_PRODUCT_QUANTITY);

            String strPhotoUri = cursor.getString(CATEGORY_PROMO_PHOTO_URI);
            // The string is parsed only when StringUtils.isNotEmpty accepts it, otherwise photoUri
            // stays null, the same null that insert stores when getImageUri returns null.
            Uri photoUri = StringUtils.isNotEmpty(strPhotoUri) ? Uri.parse(strPhotoUri): null;

            // One repository lookup per row; the returned Cashback object is attached to the model
            // rather than rebuilt from this table.
            Cashback cashback = App.getInstance().getAppComponent().cashbackRepository().getCashback(promoGuid);
            if (cashback != null){
                categoryCashbacks.add(new CategoryCashback(guid, cashback, ean, photoUri, isFinalized, photoDate, scannedDate, image, isAddedToCatalog, ticketDateTime, productQuantity));
            } else {
                // The linked cashback no longer exists: drop its files and its row
                FileUtils.deleteFileIfExists(image);
                // The raw stored URI string is passed here, not the parsed Uri, so the file path
                // is exactly what insert or update wrote.
                FileUtils.deleteFileIfExists(strPhotoUri);
                delete(guid);
            }

        }

        // The cursor is closed before onPrepare is called on the access object that produced it,
        // the order every read in these classes follows.
        cursor.close();
        dataAccess.onPrepare();

        return categoryCashbacks;
    }


    /**
     * Writes all twelve columns. A null proof date, image URI, image date or completion date
     * becomes SQL NULL; the dates are stored as getTimeInMillis, milliseconds since the epoch.
     */
    public static void insert(CategoryCashback categoryCashback)
    {
        BaseSqlDao dataAccess = new SqliteAccess();

        ContentValues values = new ContentValues();

        values.put(CATEGORY_PROMO_GUID, categoryCashback.guid.toString());
        // getCashback must return a non-null Cashback, both for this dereference and for the NOT
        // NULL PromoGuid column.
        values.put(PROMO_GUID, categoryCashback.getCashback().id.toString());
        values.put(CATEGORY_PROMO_SCANNED_EAN, categoryCashback.getProof());
        values.put(CATEGORY_PROMO_SCANNED_DATE_TIME, (categoryCashback.getProofDate() != null ? categoryCashback.getProofDate().getTimeInMillis() : null));
        values.put(CATEGORY_PROMO_PHOTO_URI, (categoryCashback.getImageUri() != null ? categoryCashback.getImageUri().toString() : null));
        values.put(CATEGORY_PROMO_PHOTO_DATE_TIME, (categoryCashback.getImageDate() != null ? categoryCashback.getImageDate().getTimeInMillis() : null));
        values.put(CATEGORY_PROMO_IS_FINALIZED, categoryCashback.rewarded ? 1 : 0);
        values.put(CATEGORY_PROMO_IMAGE, categoryCashback.getImage());
        values.put(IS_ADDED_TO_CATALOG, categoryCashback.validated);
        values.put(CLIENT_PRODUCT_QUANTITY, categoryCashback.progress);
        values.put(CLIENT_TICKET_DATE_TIME, (categoryCashback.completionDate != null ? categoryCashback.completionDate.getTimeInMillis() : null));

        dataAccess.insertRow(TABLE_CATEGORY_PROMO, null, values);
        dataAccess.onPrepare();
    }

    /**
     * Matches the row by Guid and leaves Guid and PromoGuid untouched, so the link to the cashback
     * is fixed at insert. When no row matches, nothing is written and, unlike the upsert methods
     * beside it, no insert follows.
     */
    public static void update(CategoryCashback categoryCashback)
    {
        BaseSqlDao dataAccess = new SqliteAccess();

        ContentValues values = new ContentValues();

        values.put(CATEGORY_PROMO_SCANNED_EAN, categoryCashback.getProof());
        values.put(CATEGORY_PROMO_SCANNED_DATE_TIME, (categoryCashback.getProofDate() != null ? categoryCashback.getProofDate().getTimeInMillis() : null));
        values.put(CATEGORY_PROMO_PHOTO_URI, (categoryCashback.getImageUri() != null ? categoryCashback.getImageUri().toString() : null));
        values.put(CATEGORY_PROMO_PHOTO_DATE_TIME, (categoryCashback.getImageDate() != null ? categoryCashback.getImageDate().getTimeInMillis() : null));
        values.put(CATEGORY_PROMO_IS_FINALIZED, categoryCashback.rewarded ? 1 : 0);
        values.put(CATEGORY_PROMO_IMAGE, categoryCashback.getImage());
        values.put(IS_ADDED_TO_CATALOG, categoryCashback.validated);
        values.put(CLIENT_PRODUCT_QUANTITY, categoryCashback.progress);
        values.put(CLIENT_TICKET_DATE_TIME, (categoryCashback.completionDate != null ? categoryCashback.completionDate.getTimeInMillis() : null));
        dataAccess.updateRow(TABLE_CATEGORY_PROMO, values, CATEGORY_PROMO_GUID + "=?", new String[]{categoryCashback.guid.toString()});

        dataAccess.onPrepare();
    }

    /**
     * Delegates to the private overload, which getCategoryPromos also uses to drop rows whose
     * cashback is gone.
     */
    public static void delete(CategoryCashback categoryCashback)
    {
        UUID catPromoGuid = categoryCashback.guid;
        delete(catPromoGuid);
    }

    private static void delete(UUID guid){
        // The Guid is spliced into the SQL text between single quotes; UUID.toString yields only
        // hex digits and hyphens, so the quoting holds.
        String query = "DELETE FROM " + TABLE_CATEGORY_PROMO + " WHERE " + CATEGORY_PROMO_GUID + " = '" + guid.toString() + "'";

        BaseSqlDao dataAccess = new SqliteAccess(query);
        dataAccess.executeRawQuery();
        dataAccess.onPrepare();
    }
}
