/*
 * Stores promotions as Cashback objects in the SQLite table Promo and fetches the current
 * promotions from a remote JSON service. getAzurePromos posts a request and passes the reply to
 * getPromosFromJSONObject. That method first sets the refunded total on cashbackRepository and
 * PartnerState.cachedValue, then hands the same response to ClubsDataAccess.manageClubsJSON,
 * BannersDataAccess.manageBannersJSON and finally managePromosJSON. On the local side, save
 * updates a row by guid and falls back to insert, the two sharing one field-to-column mapping, and
 * getSQLitePromos reads the rows back.
 */
package com.renmenex.myshopi.cashbacks.dataaccess;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.renmenex.myshopi.cashbacks.cache.ClubCache;
import com.renmenex.myshopi.cashbacks.models.Cashback;
import com.renmenex.myshopi.cashbacks.partners.PartnerState;
import com.renmenex.myshopi.database2.SqliteAccess;
import com.renmenex.myshopi.database3.BaseSqlDao;
import com.renmenex.myshopi.database3.CursorWrapper;
import com.renmenex.myshopi.helpers.DeviceHelper2;
import com.renmenex.myshopi.helpers.FileUtils;
import com.renmenex.myshopi.helpers.JsonDateUtils;
import com.renmenex.myshopi.helpers.network.JsonHttpClient;
import com.renmenex.myshopi.helpers.network.JsonReader;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.StringUtils;
import logging.reporting.ErrorReporter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CashbacksDataAccess {
	public static final String GUID = "guid";
	public static final String IMAGE_SMALL = "imageSmall";
	public static final String IMAGE_BIG = "imageBig";
	public static final String IMAGE_PRODUCT = "imageProduct";
	public static final String IMAGE_SMALL_URI = "imageSmallUri";
	public static final String IMAGE_BIG_URI = "imageBigUri";
	public static final String IMAGE_PRODUCT_URI = "imageProductUri";
	public static final String SLOGAN = "slogan";
	public static final String TITLE = "title";
	public static final String DESCRIPTION = "description";
	public static final String CASHBACK = "cashback";
	public static final String VALUE = "PromoValue";
	public static final String POSITION = "position";
	public static final String PARENT_GUID = "parentGuid";
	public static final String PARTNER_GUID = "partnerGuid";
	public static final String EANS = "eans";
	public static final String PRODUCT_TO_SCAN = "productToScan";
	public static final String START_DATE = "startDate";
	public static final String END_DATE = "endOfLife";
	public static final String IS_PROMO_OF_THE_WEEK = "promoOfTheWeek";
	public static final String IS_TV = "isTV";
	public static final String IS_ADD_TO_CATALOG = "isAddToCatalog";
	public static final String ACCEPTED = "accepted";
	public static final String IN_PROGRESS = "inProgress";
	public static final String REFUSED = "refused";
	public static final String ALLOW_MULTIPLE_TICKETS = "allowMultipleTickets";
	public static final String QUANTITY_TO_BUY = "quantityToBuy";
	public static final String UNIT_LABEL = "unitLabel";
	public static final String IMAGE_PARTICIPATING_PRODUCTS = "imageParticipatingProducts";
	public static final String IMAGE_PARTICIPATING_PRODUCTS_URI = "imageParticipatingProductsUri";
	public static final String IS_EAN_MANDATORY = "isEanMandatory";
	public static final String MULTIPLE_TICKETS_DESCRIPTION = "multipleTicketsDescription";
	public static final String PARENT_NAME = "parentName";
	public static final String PARENT_IMAGE = "parentImage";
	public static final String ADDITIONAL_INFORMATION_TITLE = "AdditionalInformationTitle";
	public static final String ADDITIONAL_INFORMATION_DESCRIPTION = "additionalInformationDescription";
	public static final String CLUB_ID = "ClubID";
	public static final String CAN_BE_SHARED = "CanBeShared";

	public static final String TABLE_PROMO = "Promo";

	/**
	 * IF NOT EXISTS makes a repeat call harmless. No column is NOT NULL, dates are epoch
	 * milliseconds in BIGINT, the EANs live in one comma-joined TEXT column, and the BOOLEAN
	 * columns are stored by SQLite as integers since it has no separate boolean type.
	 */
	public static void createTable(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS "
                + TABLE_PROMO
                + " ("
                + GUID + " TEXT PRIMARY KEY, "
                + IMAGE_SMALL + " TEXT, "
                + IMAGE_BIG + " TEXT, "
                + IMAGE_PRODUCT + " TEXT, "
                + IMAGE_SMALL_URI + " TEXT, "
                + IMAGE_BIG_URI + " TEXT, "
                + IMAGE_PRODUCT_URI + " TEXT, "
                + SLOGAN + " TEXT, "
                + TITLE + " TEXT, "
                + DESCRIPTION + " TEXT, "
                + VALUE + " TEXT, "
                + POSITION + " INTEGER, "
                + PARENT_GUID + " TEXT, "
                + END_DATE + " BIGINT, "
                + START_DATE + " BIGINT, "
				+ CASHBACK + " FLOAT, "
				+ PRODUCT_TO_SCAN + " TEXT, "
				+ EANS + " TEXT, "
				+ PARTNER_GUID + " TEXT, "
                + IS_TV + " BOOLEAN, "
				+ IS_ADD_TO_CATALOG + " BOOLEAN, "
				+ IS_PROMO_OF_THE_WEEK + " BOOLEAN, "
				+ IN_PROGRESS + " INT, "
				+ REFUSED + " INT, "
				+ ACCEPTED + " INT, "
				+ ALLOW_MULTIPLE_TICKETS + " BOOLEAN, "
				+ QUANTITY_TO_BUY + " INT, "
				+ UNIT_LABEL + " TEXT, "
				+ IMAGE_PARTICIPATING_PRODUCTS + " TEXT, "
				+ MULTIPLE_TICKETS_DESCRIPTION + " TEXT, "
				+ IMAGE_PARTICIPATING_PRODUCTS_URI + " TEXT, "
                + IS_EAN_MANDATORY + " BOOLEAN,"
				+ PARENT_NAME + " TEXT, "
				+ PARENT_IMAGE + " TEXT, "
				+ ADDITIONAL_INFORMATION_TITLE + " TEXT, "
				+ ADDITIONAL_INFORMATION_DESCRIPTION + " TEXT, "
				+ CLUB_ID + " TEXT,"
				+ CAN_BE_SHARED + " BOOLEAN"
                + ")");
    }
	
	/**
	 * Returns one Cashback per row in unspecified order, or an empty list for an empty table. The
	 * cursor reads values by column name, so every name read below must appear in this SELECT and
	 * in createTable.
	 */
	public static ArrayList<Cashback> getSQLitePromos() {
		ArrayList<Cashback> promos = new ArrayList<>();

		BaseSqlDao promosSqlDao = new SqliteAccess("SELECT " +
				GUID + ", " +
				IMAGE_SMALL + ", " +
				IMAGE_BIG + ", " +
				GUID + ", " +
				IMAGE_PRODUCT + ", " +
				SLOGAN + ", " +
				TITLE + ", " +
				DESCRIPTION + ", " +
				VALUE + ", " +
				IMAGE_BIG_URI + ", " +
				IMAGE_PRODUCT_URI + ", " +
				IMAGE_SMALL_URI + ", " +
				POSITION + ", " +
				PARENT_GUID + ", " +
				EANS + "," +
				END_DATE + ", " +
				PRODUCT_TO_SCAN + ", " +
				CASHBACK + ", " +
				IS_PROMO_OF_THE_WEEK + ", " +
				START_DATE + ", " +
				PARTNER_GUID + ", " +
				IS_TV + ", " +
				IS_ADD_TO_CATALOG + ", " +
				IS_EAN_MANDATORY + ", " +
				IN_PROGRESS + ", " +
				REFUSED + ", " +
				ACCEPTED + ", " +
				ALLOW_MULTIPLE_TICKETS + ", " +
				QUANTITY_TO_BUY + ", " +
				UNIT_LABEL  + ", " +
				IMAGE_PARTICIPATING_PRODUCTS  + ", " +
				MULTIPLE_TICKETS_DESCRIPTION  + ", " +
				IMAGE_PARTICIPATING_PRODUCTS_URI + ", " +
				PARENT_NAME + ", " +
				PARENT_IMAGE + ", " +
				ADDITIONAL_INFORMATION_TITLE + ", " +
				ADDITIONAL_INFORMATION_DESCRIPTION + ", " +
				CLUB_ID + ", " +
				CAN_BE_SHARED + " FROM " +
				TABLE_PROMO);

		CursorWrapper c = promosSqlDao.queryCursor();

		while (c.moveToNext()) {
			Calendar endDate = c.getCalendar(END_DATE);

			// EANS holds the codes joined by commas, as written by save: an empty string becomes
			// an empty list and "123,456" becomes ["123","456"]. Progress takes the in-progress,
			// accepted and refused counts in that order, the same order managePromosJSON uses, and
			// the club is resolved through ClubCache from the stored ClubID.
			promos.add(new Cashback(c.getUuid(GUID),
					c.getString(TITLE),
					c.getString(SLOGAN),
					c.getString(DESCRIPTION),
					c.getString(IMAGE_SMALL),
					c.getString(IMAGE_SMALL_URI),
					c.getString(IMAGE_BIG),
					c.getString(IMAGE_BIG_URI),
					c.getString(IMAGE_PRODUCT),
					c.getString(IMAGE_PRODUCT_URI),
					c.getInt(POSITION),
					c.getUuid(PARENT_GUID),
					c.getString(VALUE),
					c.getString(EANS).isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(c.getString(EANS).split(","))),
					c.getCalendar(START_DATE),
					endDate,
					c.getFloat(CASHBACK),
					c.getString(PRODUCT_TO_SCAN),
					c.getBoolean(IS_PROMO_OF_THE_WEEK),
					c.getUuid(PARTNER_GUID),
					c.getBoolean(IS_TV),
					c.getBoolean(IS_ADD_TO_CATALOG),
					c.getBoolean(IS_EAN_MANDATORY),
					new Cashback.Progress(c.getInt(IN_PROGRESS), c.getInt(ACCEPTED), c.getInt(REFUSED)),
					c.getBoolean(ALLOW_MULTIPLE_TICKETS),
					c.getInt(QUANTITY_TO_BUY),
					c.getString(UNIT_LABEL),
					c.getString(IMAGE_PARTICIPATING_PRODUCTS),
					c.getString(IMAGE_PARTICIPATING_PRODUCTS_URI),
					c.getString(MULTIPLE_TICKETS_DESCRIPTION),
					c.getString(PARENT_NAME),
					c.getString(PARENT_IMAGE),
					c.getString(ADDITIONAL_INFORMATION_TITLE),
					c.getString(ADDITIONAL_INFORMATION_DESCRIPTION),
					ClubCache.getClub(c.getUuid(CLUB_ID)),
					c.getBoolean(CAN_BE_SHARED)
			));
		}
		c.close();
		promosSqlDao.onPrepare();
        return promos;
    }

	/**
	 * Update-then-insert: the row is matched on guid, which stays out of values, and when the
	 * update changes 0 rows the private insert adds it with the same values plus the guid. endDate
	 * is dereferenced without a check while startDate may be null, and eans and progress must be
	 * non-null.
	 */
	public static void save(Cashback cashback) {
		BaseSqlDao saveDao = new SqliteAccess();
		ContentValues values = new ContentValues();
		values.put(IMAGE_SMALL, cashback.offerText);
		values.put(IMAGE_BIG, cashback.termsUrl);
		values.put(IMAGE_PRODUCT, cashback.termsText);
		values.put(IMAGE_SMALL_URI, cashback.title);
		values.put(IMAGE_BIG_URI, cashback.subtitle);
		values.put(IMAGE_PRODUCT_URI, cashback.description);
		values.put(SLOGAN, cashback.brand);
		values.put(TITLE, cashback.name);
		values.put(DESCRIPTION, cashback.logoUrl);
		values.put(VALUE, cashback.code);
		values.put(POSITION, cashback.sortOrder);
		values.put(START_DATE, cashback.startDate != null ? cashback.startDate.getTimeInMillis() : null);
		values.put(END_DATE, cashback.endDate.getTimeInMillis());
		values.put(CASHBACK, cashback.amount);
		values.put(PARENT_GUID, cashback.categoryId != null ? cashback.categoryId.toString() : null);
		values.put(PRODUCT_TO_SCAN, cashback.unit);
		values.put(IS_PROMO_OF_THE_WEEK, cashback.isPriority);
		values.put(PARTNER_GUID, cashback.clubId != null ? cashback.clubId.toString() : null);
		values.put(IS_TV, cashback.isStamped);
		values.put(IS_ADD_TO_CATALOG, cashback.isPromoted);
		// Joins the EANs with commas and drops the trailing one: ["A","B"] gives "A,B," then
		// "A,B". The trim needs more than 2 characters, so a single one-character code "7" stays
		// "7,", which split(",") in getSQLitePromos still reads back as ["7"] because Java drops
		// trailing empty strings; an empty list gives "" and reads back as an empty list.
		String eans = "";
		for (String ean : cashback.eans)
			eans += ean + ",";
		eans = eans.length() > 2 ? eans.substring(0, eans.length() - 1) : eans;
		values.put(EANS, eans);
		values.put(IS_EAN_MANDATORY, cashback.isHidden);
		values.put(IN_PROGRESS,cashback.progress.count);
		values.put(ACCEPTED,cashback.progress.bonus);
		values.put(REFUSED,cashback.progress.total);
		values.put(ALLOW_MULTIPLE_TICKETS,cashback.isStamp);
		values.put(QUANTITY_TO_BUY,cashback.threshold);
		values.put(UNIT_LABEL,cashback.reward);
		values.put(IMAGE_PARTICIPATING_PRODUCTS,cashback.rewardCode);
		values.put(IMAGE_PARTICIPATING_PRODUCTS_URI,cashback.conditions);
		values.put(MULTIPLE_TICKETS_DESCRIPTION,cashback.rewardLabel);
		values.put(PARENT_NAME, cashback.rewardUrl);
		values.put(PARENT_IMAGE, cashback.rewardImage);
		values.put(ADDITIONAL_INFORMATION_TITLE, cashback.rewardImageUrl);
		values.put(ADDITIONAL_INFORMATION_DESCRIPTION, cashback.rewardUnit);
		// With no club the ClubID column gets an empty string rather than null, unlike the
		// nullable guid columns above.
		values.put(CLUB_ID, cashback.club != null ? cashback.club.id.toString() : "");
		values.put(CAN_BE_SHARED, cashback.isRecurring);
		// Zero rows means no promotion with this guid is stored yet, so insert creates it.
		long rowsAffected = saveDao.updateRow(TABLE_PROMO, values, GUID + "=?", new String[]{cashback.id.toString()});
		saveDao.onPrepare();

		if (rowsAffected == 0)
			insert(cashback);
	}

	/**
	 * Writes the same column mapping as save plus the guid key; a change to one mapping has to be
	 * made in the other as well, or a promotion would be stored differently depending on whether
	 * it was new.
	 */
	private static void insert(Cashback cashback) {
		BaseSqlDao insertDao = new SqliteAccess();
		ContentValues values = new ContentValues();
		values.put(GUID, cashback.id.toString());
		values.put(IMAGE_SMALL, cashback.offerText);
		values.put(IMAGE_BIG, cashback.termsUrl);
		values.put(IMAGE_PRODUCT, cashback.termsText);
		values.put(IMAGE_SMALL_URI, cashback.title);
		values.put(IMAGE_BIG_URI, cashback.subtitle);
		values.put(IMAGE_PRODUCT_URI, cashback.description);
		values.put(SLOGAN, cashback.brand);
		values.put(TITLE, cashback.name);
		values.put(DESCRIPTION, cashback.logoUrl);
		values.put(VALUE, cashback.code);
		values.put(POSITION, cashback.sortOrder);
		values.put(PARENT_GUID, cashback.categoryId != null ? cashback.categoryId.toString() : null);
		values.put(START_DATE, cashback.startDate != null ? cashback.startDate.getTimeInMillis() : null);
		values.put(END_DATE, cashback.endDate.getTimeInMillis());
		values.put(CASHBACK, cashback.amount);
		values.put(PRODUCT_TO_SCAN, cashback.unit);
		values.put(IS_PROMO_OF_THE_WEEK, cashback.isPriority);
		values.put(PARTNER_GUID, cashback.clubId != null ? cashback.clubId.toString() : null);
		values.put(IS_TV, cashback.isStamped);
		values.put(IS_ADD_TO_CATALOG, cashback.isPromoted);
		String eans = "";
		for (String ean : cashback.eans)
			eans += ean + ",";
		eans = eans.length() > 2 ? eans.substring(0, eans.length() - 1) : eans;
		values.put(EANS, eans);
		values.put(IS_EAN_MANDATORY, cashback.isHidden);
		values.put(IN_PROGRESS,cashback.progress.count);
		values.put(ACCEPTED,cashback.progress.bonus);
		values.put(REFUSED,cashback.progress.total);
		values.put(ALLOW_MULTIPLE_TICKETS,cashback.isStamp);
		values.put(QUANTITY_TO_BUY,cashback.threshold);
		values.put(UNIT_LABEL,cashback.reward);
		values.put(IMAGE_PARTICIPATING_PRODUCTS,cashback.rewardCode);
		values.put(IMAGE_PARTICIPATING_PRODUCTS_URI,cashback.conditions);
		values.put(MULTIPLE_TICKETS_DESCRIPTION,cashback.rewardLabel);
		values.put(PARENT_NAME, cashback.rewardUrl);
		values.put(PARENT_IMAGE, cashback.rewardImage);
		values.put(ADDITIONAL_INFORMATION_TITLE, cashback.rewardImageUrl);
		values.put(ADDITIONAL_INFORMATION_DESCRIPTION, cashback.rewardUnit);
		values.put(CLUB_ID, cashback.club != null ? cashback.club.id.toString() : "");
		values.put(CAN_BE_SHARED, cashback.isRecurring);

		insertDao.insertRow(TABLE_PROMO, null, values);
		insertDao.onPrepare();
	}

	/**
	 * The four fields passed here are the ones save writes to the small, big, product and
	 * participating-products image URI columns; those files are removed first, then the row whose
	 * guid matches.
	 */
	public static void delete(Cashback cashback) {
		//Remove associated images
		FileUtils.deleteFileIfExists(cashback.subtitle);
		FileUtils.deleteFileIfExists(cashback.description);
		FileUtils.deleteFileIfExists(cashback.title);
		FileUtils.deleteFileIfExists(cashback.conditions);

		BaseSqlDao deleteDao = new SqliteAccess("DELETE FROM " + TABLE_PROMO + " WHERE " + GUID + " = '" + cashback.id.toString() + "'");
		deleteDao.executeRawQuery();
		deleteDao.onPrepare();
	}

	/**
	 * Returns null when the service gives no JSON, when anything throws (the exception is logged)
	 * and when getPromosFromJSONObject fails to parse; an empty list means the response held no
	 * promotions. Callers therefore have to treat null as a failed fetch rather than as no
	 * promotions.
	 */
	public static ArrayList<Cashback> getAzurePromos() {
		ArrayList<Cashback> promos = null;
		try {
			// The request body carries the device id, zone id, app version and a set of allow
			// flags; the two flags set through String.valueOf are sent as the strings true or
			// false, the rest as JSON booleans.
			JSONObject jOb = new JSONObject();
			jOb.put("apiKey", "YOUR_API_KEY");
			jOb.put("udid", DeviceHelper2.getUdid(App.instance));
			jOb.put("zoneID", App.getInstance().getAppComponent().settings().getZoneId());
			jOb.put("allowPromoStaging", String.valueOf(App.getInstance().getAppComponent().settings().isPromoStaging()));
			jOb.put("allowCocaCola", String.valueOf(true));
			jOb.put("applicationVersion", DeviceHelper2.getAppVersion(App.instance));
			jOb.put("allowPromoExpired",true);
			jOb.put("allowSavingsActions", true);
			jOb.put("allowEANNotMandatory",true);
			jOb.put("allowClubNestle", true);
			jOb.put("allowClubs", true);
			jOb.put("allowBanners", true);

			// The endpoint is the ServicesUrl parameter with the service path appended directly,
			// so that parameter has to end with a path separator.
			JSONObject json = JsonHttpClient.postJson(jOb, App.getInstance().getAppComponent().parameterDao().getParameterValue("ServicesUrl") + "example-app-ria-Web-PromotionDomainService.svc/json/GetCurrentPromotions3", null, true);
			if (json != null) {
	        	promos = getPromosFromJSONObject(json);
            }
		} catch (Exception e) {
			ErrorReporter.log(e);
		}
		return promos;
	}
	
	/**
	 * Reads everything from the GetCurrentPromotions3Result object. A JSONException at any step is
	 * logged and gives null, but the steps that already ran, such as the total on
	 * cashbackRepository, the partner value and the club update, are not undone.
	 */
	private static ArrayList<Cashback> getPromosFromJSONObject(JSONObject json) {
        ArrayList<Cashback> promos = null;
        try {
        	JSONObject response = json.getJSONObject("GetCurrentPromotions3Result");

			// The refunded total arrives as a JSON number, is read as a double and narrowed to
			// float before being stored on the shared repository.
			float cashbackSum = (float) response.getDouble("TotalCountRefundedPromotions");
            App.getInstance().getAppComponent().cashbackRepository().amount = cashbackSum;
            // An absent or null partner URL field leaves PartnerState.cachedValue as it was; an
            // empty string clears it to null and any other text replaces it.
            if (! (response.isNull("HelloBankSmartphoneUrl"))) {
	            String helloBankUrl = response.getString( "HelloBankSmartphoneUrl");
	            if (StringUtils.isNotEmpty(helloBankUrl)) {
					PartnerState.cachedValue = helloBankUrl;
	            } else {
	            	PartnerState.cachedValue = null;
				}
            }

        	// Clubs go first, so the banner and promotion parsers, which look clubs up in
        	// ClubCache, run after the club update; a JSONException from any of the three stops
        	// the ones after it.
        	ClubsDataAccess.manageClubsJSON(response);
            BannersDataAccess.manageBannersJSON(response);
            promos = managePromosJSON(response);
	        
        } catch (JSONException ex) {
            ErrorReporter.logWithMessage(ex, "DA Promo getPromosFromJSONObject");
        }
        return promos;
    }
	
	/**
	 * A missing or null Promotions key yields an empty list rather than null, and an entry without
	 * UserStatus gets Progress(0,0,0).
	 */
	private static ArrayList<Cashback> managePromosJSON(JSONObject jsonObject) throws JSONException {
        ArrayList<Cashback> promos = new ArrayList<>();
        if ( ! jsonObject.isNull("Promotions")) {
            JSONArray entries = jsonObject.getJSONArray("Promotions");

            for (int i = 0; i < entries.length(); i++) {
				JsonReader entry = new JsonReader(entries.getJSONObject(i));

				Cashback.Progress progress;
				if(!entry.isNull("UserStatus")){
					JsonReader progressEntry = new JsonReader(entry.getObject("UserStatus"));
					progress = new Cashback.Progress(progressEntry.getInt("InProgress"), progressEntry.getInt("Accepted"), progressEntry.getInt("Refused"));
				} else {
					progress = new Cashback.Progress(0,0,0);
				}

                // Missing optional keys fall back to defaults: PromoOfWeek, TV, AddToCatalog and
                // AllowMultipleTickets become false, EANMandatory becomes true, QuantityToBuy
                // becomes 1, and CategoryName and CategoryImage become null. The
                // additional-information fields and ClubID are guarded with isNull rather than
                // hasKey and become null when it reports true.
                Cashback currentPromo = new Cashback(
						entry.getUuid("PromotionID"),
						entry.getString("Title"),
						entry.getString("Jingle"),
						entry.getString("Description"),
						entry.getString("ImageSmall"),
						entry.getString("ImageFull"),
						entry.getString("ImageProduct"),
						entry.getInt("Position"),
						entry.getUuid("CategoryID"),
						entry.getString("PromoValue"),
						entry.getStringList("EANS"),
						JsonDateUtils.parseDate(entry.getString("StartDate")),
						JsonDateUtils.parseDate(entry.getString("EndDate")),
						entry.getFloat("Cashback"),
						entry.getString("ProductToScan"),
						entry.hasKey( "PromoOfWeek" ) && entry.getBoolean( "PromoOfWeek" ),
						entry.getUuid("PartnerID"),
						entry.hasKey( "TV" ) && entry.getBoolean( "TV" ),
						entry.hasKey( "AddToCatalog" ) && entry.getBoolean( "AddToCatalog" ),
						! entry.hasKey( "EANMandatory" ) || entry.getBoolean( "EANMandatory" ),
						progress,
						entry.hasKey( "AllowMultipleTickets" ) && entry.getBoolean( "AllowMultipleTickets" ),
						entry.hasKey( "QuantityToBuy" )?entry.getInt("QuantityToBuy"):1,
						entry.getString("UnitLabel"),
						entry.getString("ImageParticipatingProductsSmartphone"),
						entry.getString("MultipleTicketsDescription"),
						entry.hasKey("CategoryName") ? entry.getString("CategoryName") : null,
						entry.hasKey("CategoryImage") ? entry.getString("CategoryImage") : null,
						! entry.isNull("AdditionalInformationTitle") ? entry.getString("AdditionalInformationTitle") : null,
						! entry.isNull("AdditionalInformationDescription") ? entry.getString("AdditionalInformationDescription") : null,
						! entry.isNull("ClubID") ? ClubCache.getClub(entry.getUuid("ClubID")) : null,
						entry.getBoolean("CanBeShared")
				);

                promos.add(currentPromo);
            }
        }
        return promos;
    }
}
