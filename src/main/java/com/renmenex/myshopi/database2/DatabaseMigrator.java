/*
 * Upgrades the app's SQLite schema and data step by step, from a stored version to the current
 * one. migrate is the entry point: it calls every upgradeToVersionN method in a fixed order, and
 * each step checks oldVersion itself and acts only if the database predates that version, so one
 * call can apply many steps in sequence. Later steps depend on tables that earlier steps created
 * or renamed. Several steps guard ALTER TABLE with columnExists because the Promo table created in
 * version 8 already lists columns that later versions add. The last step moves the Parameters
 * table into app preferences and drops it.
 */
package com.renmenex.myshopi.database2;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.renmenex.myshopi.cashbacks.dataaccess.CategoryCashbacksDataAccess;
import com.renmenex.myshopi.common.location.LocationProviderImpl;
import com.renmenex.myshopi.database3.CursorWrapper;
import com.renmenex.myshopi.helpers.JsonDateUtils;
import com.renmenex.myshopi.loyaltycards.common.models.Card;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.shoppinglist.dataaccess.CategoryPriceDataAccess;
import com.renmenex.myshopi.shoppinglist.dataaccess.FavoriteDataAccess;
import com.renmenex.myshopi.shoppinglist.dataaccess.ParametersDataAccess;
import com.renmenex.myshopi.shoppinglist.models.History;
import com.renmenex.myshopi.shoppinglist.models.Parameters.parametersType;
import com.renmenex.myshopi.shoppinglist.models.PersonalInfo;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.ConversionUtils;

import java.util.HashMap;
import java.util.Map.Entry;
import java.util.UUID;

import timber.log.Timber;

/**
 * Holds only static steps and keeps no state between calls; all state lives in the database handle
 * passed in.
 */
public class DatabaseMigrator
{
	private static void upgradeToVersion2( int oldVersion, SQLiteDatabase db )
	{
		// No changes for this version
	}

	/**
	 * The only public step, and the only one that takes newVersion, which it never reads. A
	 * database at version 1 first loses its Category and Unit tables. Databases at version 1 or 2
	 * then gain the image, aisleOrder and retailerGuid columns. An oldVersion of 0 or below does
	 * nothing here, as in every other step.
	 */
	public static void upgradeToVersion3( int newVersion, int oldVersion, SQLiteDatabase db )
	{
		if( oldVersion == 1 )
		{
			db.execSQL( "DROP TABLE IF EXISTS Category" );
			db.execSQL( "DROP TABLE IF EXISTS Unit" );
		}

		if( oldVersion < 3 && oldVersion > 0 )
		{
			db.execSQL( "ALTER TABLE personal ADD COLUMN image TEXT" );
			db.execSQL( "ALTER TABLE shoppingList ADD COLUMN aisleOrder TEXT" );
			db.execSQL( "ALTER TABLE shoppingList ADD COLUMN retailerGuid TEXT" );
		}
	}

	/**
	 * Creates categoryEAN with one column per language for name, description and image; version 10
	 * rebuilds it with single-language columns. defaultCategoryInfo, created here, is renamed to
	 * CategoryExtensions by version 10.
	 */
	private static void upgradeToVersion4( int oldVersion, SQLiteDatabase db )
	{
		if( oldVersion < 4 && oldVersion > 0 )
		{
			db.execSQL( "CREATE TABLE categoryEAN (categoryEAN_guid TEXT PRIMARY KEY, nameFR TEXT, nameNL TEXT, " +
					"descriptionFR TEXT, descriptionNL TEXT, parent_guid TEXT NOT NULL, ean TEXT NOT NULL, canChangePhoto INTEGER NOT NULL, canChangeParent INTEGER NOT NULL, " +
					"imageFR TEXT, imageNL TEXT)" );

			db.execSQL( "CREATE TABLE defaultCategoryInfo (category_guid TEXT PRIMARY KEY, note TEXT, unitID INTEGER)" );
		}
	}

	private static void upgradeToVersion5( int oldVersion, SQLiteDatabase db )
	{
		if( oldVersion < 5 && oldVersion > 0 )
		{
			db.execSQL("ALTER TABLE shoppingList ADD COLUMN image TEXT");
		}
	}

	/**
	 * FavoriteDataAccess and CategoryPriceDataAccess build their own tables on this handle.
	 * shelvesDisplayed_Table must exist here because version 10 reads it and then drops it.
	 */
	private static void upgradeToVersion6( int oldVersion, SQLiteDatabase db )
	{
		if( oldVersion < 6 && oldVersion > 0 )
		{
			FavoriteDataAccess.createTable( db );

			db.execSQL( "ALTER TABLE personal ADD COLUMN isParent TEXT" );

			// Replaced by new fields in the CategoryExtensions table in version 10

			db.execSQL( "CREATE TABLE shelvesDisplayed_Table (category_guid TEXT PRIMARY KEY)" );

			// Add position to shopping list items

			db.execSQL( "ALTER TABLE shoppingList ADD COLUMN position INTEGER" );

			CategoryPriceDataAccess.createTable( db );
		}
	}

	private static void upgradeToVersion7( int oldVersion, SQLiteDatabase db )
	{
		// No changes for this version
	}

	/**
	 * PersonalInfo supplies its own create statement. Promo is created with its full column list,
	 * including startDate, partnerGuid, ClubID and others that later steps add, so those steps
	 * test columnExists first, since ADD COLUMN on an existing name fails. IF NOT EXISTS leaves an
	 * existing Promo as it is.
	 */
	private static void upgradeToVersion8( int oldVersion, SQLiteDatabase db )
	{
		if( oldVersion < 8 && oldVersion > 0 )
		{
			db.execSQL( PersonalInfo.getCreateQuery() );

			db.execSQL( "CREATE TABLE IF NOT EXISTS Promo (guid TEXT PRIMARY KEY, imageSmall TEXT, imageBig TEXT, imageProduct TEXT, imageSmallUri TEXT, imageBigUri TEXT, " +
							"imageProductUri TEXT, slogan TEXT, title TEXT, description TEXT, PromoValue TEXT, position INTEGER, parentGuid TEXT, endOfLife BIGINT, " +
							"startDate BIGINT, cashback FLOAT, productToScan TEXT, eans TEXT, partnerGuid TEXT, isTV BOOLEAN, isAddToCatalog BOOLEAN, promoOfTheWeek BOOLEAN, " +
							"inProgress INT, refused INT, accepted INT, allowMultipleTickets BOOLEAN, quantityToBuy INT, unitLabel TEXT, " +
							"imageParticipatingProducts TEXT, multipleTicketsDescription TEXT, imageParticipatingProductsUri TEXT, isEanMandatory BOOLEAN,parentName TEXT, parentImage TEXT, " +
							"AdditionalInformationTitle TEXT, additionalInformationDescription TEXT, ClubID TEXT)" );
			CategoryCashbacksDataAccess.createTable( db );

			// TablePromoView lasts only until version 11 drops it.
			db.execSQL( "CREATE TABLE IF NOT EXISTS TablePromoView (PromoGuid  TEXT, PromoViewCount INTEGER)" );
		}
	}

	/**
	 * Runs only for a database coming from exactly version 8. Older databases reach this step
	 * after version 8's Promo statement, whose column list already includes promoOfTheWeek when
	 * that statement made the table.
	 */
	private static void upgradeToVersion9( int oldVersion, SQLiteDatabase db )
	{
		if( oldVersion == 8 )
		{
			Log.e("migrateToDB9", "migrateToDB9");

			// The guard avoids a duplicate-column failure; existing rows read 0 from the default.
			if (!columnExists(db, "promoOfTheWeek",  "Promo"))
			{
				db.execSQL( "ALTER TABLE Promo ADD COLUMN promoOfTheWeek BOOLEAN DEFAULT 0" );
			}

		}
	}

	/**
	 * The three sub-steps run in this order on any database from version 1 to 9. They rely on
	 * defaultCategoryInfo from version 4, on favorite and shelvesDisplayed_Table from version 6,
	 * and on the Parameters table, which survives until version 31.
	 */
	private static void upgradeToVersion10( int oldVersion, SQLiteDatabase db )
	{
		if( oldVersion > 0 && oldVersion < 10 )
		{
			migrateCategoryShelvesToExtensions( oldVersion, db );

			mergeFavoritesRanking( oldVersion, db );

			rebuildCategoryEanByLanguage( oldVersion, db );
		}
	}

	/**
	 * Renaming keeps every row with its note and unitID. Example: shelvesDisplayed_Table holds A
	 * and B, and defaultCategoryInfo holds A with a note. A keeps its note and gets 0 and 0; B is
	 * inserted with a null note and unitID 0. Every other category keeps NULL in both new columns,
	 * because they are added without a default.
	 */
	private static void migrateCategoryShelvesToExtensions( @SuppressWarnings( "unused" ) int oldVersion, SQLiteDatabase db )
	{
		// Data is migrated from table shelvesDisplayed_Table to table CategoryExtensions

		// 1/4 Rename defaultCategoryInfo to CategoryExtensions and add shelvesDisplayed and searchDisplayed columns

		db.execSQL( "ALTER TABLE defaultCategoryInfo RENAME TO CategoryExtensions" );
		db.execSQL( "ALTER TABLE CategoryExtensions ADD COLUMN shelvesDisplayed BOOLEAN" );
		db.execSQL( "ALTER TABLE CategoryExtensions ADD COLUMN searchDisplayed BOOLEAN" );

		// 2/4 Set shelvesDisplayed and searchDisplayed to 0 for existing categories listed in shelvesDisplayed_Table

		db.execSQL( "UPDATE CategoryExtensions SET shelvesDisplayed = 0, searchDisplayed = 0 WHERE category_guid IN (SELECT category_guid FROM shelvesDisplayed_Table)" );

		// 3/4 Add missing categories with note = null and unitID = 0

		db.execSQL( "INSERT INTO CategoryExtensions (category_guid, note, unitID, shelvesDisplayed, searchDisplayed) " +
						"SELECT category_guid, null, 0, 0, 0 FROM shelvesDisplayed_Table " +
						"WHERE shelvesDisplayed_Table.category_guid NOT IN (SELECT category_guid FROM CategoryExtensions)" );

		// 4/4 Remove the shelvesDisplayed_Table table

		db.execSQL( "DROP TABLE IF EXISTS shelvesDisplayed_Table" );
	}

	/**
	 * Rebuilds favorite so each category appears once, with its ranking the sum of its old rows.
	 * Old rows are read into a map keyed by the parsed UUID, written to a fresh table, and then
	 * the renamed table is dropped. Example: rows (X, 3), (X, 2), (Y, 1) become (X, 5) and (Y, 1).
	 */
	private static void mergeFavoritesRanking( @SuppressWarnings( "unused" ) int oldVersion, SQLiteDatabase db )
	{
		// Sum the rankings of duplicate favorite categories into one row each

		db.execSQL( "ALTER TABLE favorite RENAME TO tempo_favorite" );
		// Must follow the rename so that the new favorite table does not collide with the old
		// name.
		db.execSQL( History.getCreateQuery() ); // Creates new favorite table

		HashMap<UUID, History> rankings = new HashMap<>();

		CursorWrapper cursor = new CursorWrapper( db.rawQuery( "SELECT categoryGuid, ranking FROM tempo_favorite", null ) );

		while( cursor.moveToNext() )
		{
			// UUID.fromString throws on text that is not a UUID, which exits this method before
			// any merged row is written. Because keys are parsed values, guids that differ only in
			// hex letter case count as the same category.
			UUID categoryGuid = UUID.fromString( cursor.getString( "categoryGuid" ) );

			int ranking = cursor.getInt( "ranking" );

			History temp = new History( categoryGuid.toString(), ranking );

			// The first row for a category is stored in the map. Later rows add their ranking into
			// that stored object in place, so it never needs to be put again.
			if( rankings.containsKey( categoryGuid ) )
			{
				History history = rankings.get( categoryGuid );
				history.ranking += ranking;
			}
			else
			{
				rankings.put( categoryGuid, temp );
			}
		}

		// Closed before any write to the new table.
		cursor.close();

		for( UUID categoryGuid : rankings.keySet() )
		{
			History history = rankings.get( categoryGuid );

			// HashMap iteration order is unspecified, so rows reach the new table in no particular
			// order.
			db.execSQL( "INSERT INTO favorite (categoryGuid, ranking) VALUES ('" + history.categoryGuid + "', " + history.ranking + ")" );
		}

		// Dropped only after every merged row has been inserted.
		db.execSQL( "DROP TABLE IF EXISTS tempo_favorite" );
	}

	/**
	 * Keeps one language of categoryEAN. The old table is renamed, a new one is created with
	 * single name, description and image columns, and the columns ending in the chosen suffix are
	 * copied across. canChangePhoto, canChangeParent and the other language's columns are not
	 * carried over.
	 */
	private static void rebuildCategoryEanByLanguage( @SuppressWarnings( "unused" ) int oldVersion, SQLiteDatabase db )
	{
		CursorWrapper cursor;
		String suffix = null;

		db.execSQL( "ALTER TABLE categoryEAN RENAME TO tempo_categoryEAN" );

		// name is NOT NULL here, so any row whose chosen-language name is null makes the copy
		// fail.
		db.execSQL( "CREATE TABLE categoryEAN (categoryEAN_guid TEXT PRIMARY KEY, name TEXT NOT NULL, description TEXT, parent_guid TEXT NOT NULL, ean TEXT NOT NULL, image TEXT)" );

		// If Parameters holds several langue rows, the loop keeps the last one read; if it holds
		// none, suffix stays null.
		cursor = new CursorWrapper( db.rawQuery(
						"SELECT paramValue FROM Parameters WHERE paramName = '" + parametersType.langue + "'", null ) );

		while( cursor.moveToNext() )
		{
			suffix = cursor.getString( "paramValue" );
		}

		// Only the exact lowercase value nl selects NL; null, any other value, or other casing
		// falls back to FR. Example: with paramValue nl, the format fills %s with NL, so nameNL,
		// descriptionNL and imageNL are copied into name, description and image.
		if( suffix == null || !suffix.equals( "nl" ) )
		{
			suffix = "FR";
		}
		else
		{
			suffix = "NL";
		}

		// %s is replaced with the language suffix of the columns to keep
		db.execSQL(
						String.format( "INSERT INTO categoryEAN (categoryEAN_guid, name, description, parent_guid, ean ,image) SELECT categoryEAN_guid, name%s, description%s, parent_guid, ean, image%s" +
										" FROM tempo_CategoryEAN", suffix, suffix, suffix ) );

		cursor.close();

		// SQLite compares table names without regard to case, so the copy above read
		// tempo_categoryEAN, which is dropped here only after the copy.
		db.execSQL( "DROP TABLE IF EXISTS tempo_categoryEAN" );
	}

	/**
	 * The TablePromoAzureCount table made here is dropped again by version 12, so a database at
	 * version 10 or earlier creates and removes it within one migration.
	 */
	private static void upgradeToVersion11( int oldVersion, SQLiteDatabase db )
	{
		if( oldVersion < 11 && oldVersion > 0 )
		{
			db.execSQL( "CREATE TABLE IF NOT EXISTS TablePromoAzureCount (Guid TEXT, PromoGuid TEXT, Count INTEGER, Action TEXT)" );

			db.execSQL( "DROP TABLE IF EXISTS TablePromoView" );
		}
	}

	private static void upgradeToVersion12( int oldVersion, SQLiteDatabase db )
	{
		// startDate is already present when version 8's statement created Promo, which is why the
		// add is guarded.
		if( oldVersion < 12 && oldVersion > 0 )
		{
			// add a column for the start date of the promotion
			if( !columnExists( db, "startDate", "Promo" ) )
			{
				db.execSQL( "ALTER TABLE Promo ADD COLUMN startDate BIGINT" );
			}

			// remove the count of views
			db.execSQL( "DROP TABLE IF EXISTS TablePromoAzureCount" );

		}
	}

	private static void upgradeToVersion13( @SuppressWarnings( "unused" ) int oldVersion, @SuppressWarnings( "unused" ) SQLiteDatabase db )
	{
		// No changes for this version
	}

	/**
	 * Each ALTER is skipped when the column is already there, as it is when version 8's statement
	 * created Promo. The default 0 gives existing rows a false isTV.
	 */
	private static void upgradeToVersion14( int oldVersion, SQLiteDatabase db )
	{
		if( oldVersion < 14 && oldVersion > 0 )
		{
			if( !columnExists( db, "partnerGuid", "Promo" ) )
			{
				db.execSQL( "ALTER TABLE Promo ADD COLUMN partnerGuid TEXT" );
			}

			if( !columnExists( db, "isTV", "Promo" ) )
			{
				db.execSQL( "ALTER TABLE Promo ADD COLUMN isTV BOOLEAN DEFAULT 0" );
			}
		}
	}

	/**
	 * Existing rows read 0 in both new flags.
	 */
	private static void upgradeToVersion15( int oldVersion, SQLiteDatabase db )
	{
		if( oldVersion < 15 && oldVersion > 0 )
		{
			if( !columnExists( db, "isAddToCatalog", "Promo" ) )
			{
				db.execSQL( "ALTER TABLE Promo ADD COLUMN isAddToCatalog BOOLEAN DEFAULT 0" );
			}

			if( !columnExists( db, "IsAddedToCatalog", "CategoryPromo" ) )
			{
				db.execSQL( "ALTER TABLE CategoryPromo ADD COLUMN IsAddedToCatalog BOOLEAN DEFAULT 0" );
			}
		}
	}

	private static void upgradeToVersion16( @SuppressWarnings( "unused" ) int oldVersion, @SuppressWarnings( "unused" ) SQLiteDatabase db )
	{
		// No changes for this version
	}

	/**
	 * Version 28 later adds imageLocalPath to this table.
	 */
	private static void upgradeToVersion17( int oldVersion, SQLiteDatabase db )
	{
		if( oldVersion < 17 && oldVersion > 0 )
		{
			//  Create a table which contains the loyalty cards
			db.execSQL( "CREATE TABLE IF NOT EXISTS Cards (cardID TEXT PRIMARY KEY, barcode TEXT NOT NULL, barcodeFormat TEXT, name TEXT, position INTEGER, loyaltyCardID TEXT)" );
		}
	}

	/**
	 * DynamicImages uses Image as its primary key, so it holds one row per image value.
	 */
	private static void upgradeToVersion18( int oldVersion, SQLiteDatabase db )
	{
		if( oldVersion < 18 && oldVersion > 0 )
		{
			Log.e("migrateToDB18", "migrateToDB18");

			//  Create a table for dynamic images
			db.execSQL( "CREATE TABLE IF NOT EXISTS DynamicImages (Image TEXT PRIMARY KEY, Date TEXT, Uri TEXT)" );
		}
	}

	/**
	 * isEanMandatory defaults to 1, so existing promotions read as requiring an EAN. The status
	 * counters and allowMultipleTickets start at 0, and quantityToBuy and the text columns stay
	 * NULL. The two CategoryPromo columns use the same existence check.
	 */
	private static void upgradeToVersion19( int oldVersion, SQLiteDatabase db )
	{
		if( oldVersion < 19 && oldVersion > 0 )
		{
			Log.e("migrateToDB19", "migrateToDB19");

			if( !columnExists( db, "isEanMandatory", "Promo" ) )
			{
				db.execSQL( "ALTER TABLE Promo ADD COLUMN isEanMandatory BOOLEAN DEFAULT 1" );
			}

			if( !columnExists( db, "inProgress", "Promo" ) )
			{
				db.execSQL( "ALTER TABLE Promo ADD COLUMN inProgress INTEGER DEFAULT 0" );
			}
			if( !columnExists( db, "accepted", "Promo" ) )
			{
				db.execSQL( "ALTER TABLE Promo ADD COLUMN accepted INTEGER DEFAULT 0" );
			}
			if( !columnExists( db, "refused", "Promo" ) )
			{
				db.execSQL( "ALTER TABLE Promo ADD COLUMN refused INTEGER DEFAULT 0" );
			}

			if( !columnExists( db, "allowMultipleTickets", "Promo" ) )
			{
				db.execSQL( "ALTER TABLE Promo ADD COLUMN allowMultipleTickets BOOLEAN DEFAULT 0" );
			}

			if( !columnExists( db, "quantityToBuy", "Promo" ) )
			{
				db.execSQL( "ALTER TABLE Promo ADD COLUMN quantityToBuy INTEGER" );
			}

			if( !columnExists( db, "unitLabel", "Promo" ) )
			{
				db.execSQL( "ALTER TABLE Promo ADD COLUMN unitLabel TEXT" );
			}
			if( !columnExists( db, "imageParticipatingProducts", "Promo" ) )
			{
				db.execSQL( "ALTER TABLE Promo ADD COLUMN imageParticipatingProducts TEXT" );
			}
			if( !columnExists( db, "imageParticipatingProductsUri", "Promo" ) )
			{
				db.execSQL( "ALTER TABLE Promo ADD COLUMN imageParticipatingProductsUri TEXT" );
			}

			if( !columnExists( db, "multipleTicketsDescription", "Promo" ) )
			{
				db.execSQL( "ALTER TABLE Promo ADD COLUMN multipleTicketsDescription TEXT" );
			}

			if( !columnExists( db, "ClientProductQuantity", "CategoryPromo" ) )
			{
				db.execSQL( "ALTER TABLE CategoryPromo ADD COLUMN ClientProductQuantity INTEGER" );
			}

			if( !columnExists( db, "ClientTicketDateTime", "CategoryPromo" ) )
			{
				db.execSQL( "ALTER TABLE CategoryPromo ADD COLUMN ClientTicketDateTime TEXT" );
			}

		}
	}

	private static void upgradeToVersion20( int oldVersion, SQLiteDatabase db )
	{
		if( oldVersion < 20 && oldVersion > 0 )
		{
			Log.e("migrateToDB20", "migrateToDB20");

			if( !columnExists( db, "parentName", "Promo" ) )
			{
				db.execSQL( "ALTER TABLE Promo ADD COLUMN parentName TEXT" );
			}

			if( !columnExists( db, "parentImage", "Promo" ) )
			{
				db.execSQL( "ALTER TABLE Promo ADD COLUMN parentImage TEXT" );
			}
		}
	}

	/**
	 * The categoryLeaflet table created here gains leafletID in version 22 and imageUrl in version
	 * 23. categoryButler is removed in the same step.
	 */
	private static void upgradeToVersion21( int oldVersion, SQLiteDatabase db )
	{
		if( oldVersion < 21 && oldVersion > 0 )
		{
			Log.e("migrateToDB21", "migrateToDB21");

			db.execSQL( "CREATE TABLE IF NOT EXISTS categoryLeaflet (categoryLeafletID TEXT PRIMARY KEY, title TEXT NOT NULL, image TEXT, leafletRetailerID TEXT, startDate TEXT, endDate TEXT)" );

			db.execSQL( "DROP TABLE IF EXISTS categoryButler" );
		}
	}

	/**
	 * Adds leafletID to categoryLeaflet, then the synchronization and sharing tables, then
	 * ownership and sync columns. CREATE TABLE IF NOT EXISTS and the column checks let the step
	 * pass over anything already present.
	 */
	private static void upgradeToVersion22( int oldVersion, SQLiteDatabase db )
	{
		if( oldVersion < 22 && oldVersion > 0 )
		{
			Log.e("migrateToDB22", "migrateToDB22");

			if( !columnExists( db, "leafletID", "categoryLeaflet" ) )
			{
				db.execSQL( "ALTER TABLE categoryLeaflet ADD COLUMN leafletID TEXT" );
			}

			//  Create the table for the synchronization
			db.execSQL( "CREATE TABLE IF NOT EXISTS SynchroItems (SyncID TEXT PRIMARY KEY, ObjectID TEXT NOT NULL, SecondObjectID TEXT, Class TEXT NOT NULL)" );

			//  Create the table for the Sharing Shopping List
			db.execSQL( "CREATE TABLE IF NOT EXISTS Shares (ShareID TEXT PRIMARY KEY, ShoppingListID TEXT NOT NULL, Email TEXT NOT NULL, ShareStatus INTEGER NOT NULL)" );

			//  Create the table for the share requests
			db.execSQL( "CREATE TABLE IF NOT EXISTS ShareRequest (ShareTokenID TEXT PRIMARY KEY, OwnerUserName TEXT NOT NULL, OwnerUserFriendlyName TEXT NOT NULL, ListName TEXT NOT NULL, ShareStatus INTEGER NOT NULL)" );

			// add "isOwner", which is TRUE by default
			if( !columnExists( db, "isOwner", "shoppingList" ) )
			{
				db.execSQL( "ALTER TABLE shoppingList ADD COLUMN isOwner BOOLEAN DEFAULT 1" );
			}

			// add "ownerEmail" which is null by default
			if( !columnExists( db, "ownerEmail", "shoppingList" ) )
			{
				db.execSQL( "ALTER TABLE shoppingList ADD COLUMN ownerEmail TEXT" );
			}

			// add "hasJustBeSynchronized" which is null by default
			if( !columnExists( db, "hasJustBeSynchronized", "listItems" ) )
			{
				db.execSQL( "ALTER TABLE listItems ADD COLUMN hasJustBeSynchronized  BOOLEAN" );
			}
		}
	}

	/**
	 * The four imageUrl checks are independent, so a table that already has the column is skipped
	 * without affecting the others.
	 */
	private static void upgradeToVersion23( int oldVersion, SQLiteDatabase db )
	{
		if( oldVersion < 23 && oldVersion > 0 )
		{
			Log.e("migrateToDB23", "migrateToDB23");

			if( !columnExists( db, "imageUrl", "shoppingList" ) )
			{
				db.execSQL( "ALTER TABLE shoppingList ADD COLUMN imageUrl  TEXT" );
			}

			if( !columnExists( db, "imageUrl", "personal" ) )
			{
				db.execSQL( "ALTER TABLE personal ADD COLUMN imageUrl  TEXT" );
			}

			if( !columnExists( db, "imageUrl", "categoryLeaflet" ) )
			{
				db.execSQL( "ALTER TABLE categoryLeaflet ADD COLUMN imageUrl  TEXT" );
			}

			if( !columnExists( db, "imageUrl", "categoryEAN" ) )
			{
				db.execSQL( "ALTER TABLE categoryEAN ADD COLUMN imageUrl  TEXT" );
			}

			// Changes only an existing SYNC_FIX_SYNCHRO row and adds none if it is absent. Version
			// 31 later carries this value into preferences.
			db.execSQL( "UPDATE Parameters SET paramValue = 1 WHERE paramName = 'SYNC_FIX_SYNCHRO'" );

		}
	}

	private static void upgradeToVersion24( int oldVersion, SQLiteDatabase db )
	{
		if( oldVersion < 24 && oldVersion > 0 )
		{
			Log.e("migrateToDB24", "migrateToDB24");

			if( !columnExists( db, "AdditionalInformationTitle", "Promo" ) )
			{
				db.execSQL( "ALTER TABLE Promo ADD COLUMN AdditionalInformationTitle  TEXT" );
			}

			if( !columnExists( db, "additionalInformationDescription", "Promo" ) )
			{
				db.execSQL( "ALTER TABLE Promo ADD COLUMN additionalInformationDescription  TEXT" );
			}
		}
	}

	/**
	 * Creates the club, club specification and banner tables, then links promotions to clubs
	 * through ClubID.
	 */
	private static void upgradeToVersion25( int oldVersion, SQLiteDatabase db )
	{
		if( oldVersion < 25 && oldVersion > 0 )
		{
			Log.e("migrateToDB25", "migrateToDB25");

			db.execSQL( "CREATE TABLE IF NOT EXISTS Club (ClubID TEXT PRIMARY KEY, Name TEXT NOT NULL, AreaPosition INTEGER NOT NULL, AreaTitle TEXT NOT NULL, Color TEXT NOT NULL, FirstNameRequired INTEGER NOT NULL, LastNameRequired INTEGER NOT NULL, GenderRequired INTEGER NOT NULL, BirthdateRequired INTEGER NOT NULL, MobilePhoneRequired INTEGER NOT NULL, ZipRequired INTEGER NOT NULL, IbanRequired INTEGER NOT NULL, TabletTopImageUrl TEXT NOT NULL, TabletRightImageUrl TEXT NOT NULL, TabletBottomImageUrl TEXT NOT NULL, SmartphoneImageUrls TEXT NOT NULL)" );
			db.execSQL( "CREATE TABLE IF NOT EXISTS ClubSpecifications (ClubSpecificationID TEXT PRIMARY KEY, ClubID TEXT NOT NULL, Name TEXT NOT NULL, DataType INTEGER NOT NULL, Required INTEGER NOT NULL, Position INTEGER)" );
			db.execSQL( "CREATE TABLE IF NOT EXISTS Banners (BannerID TEXT PRIMARY KEY, StartDate BIGINT NULL, EndDate BIGINT NULL, BannerType INTEGER NOT NULL, ClubID TEXT, Position INTEGER NOT NULL, LinkType INTEGER NOT NULL, Link TEXT NOT NULL, CreativeUrl TEXT NOT NULL, Name TEXT NOT NULL)" );

			if( !columnExists( db, "ClubID", "Promo" ) )
			{
				db.execSQL( "ALTER TABLE Promo ADD COLUMN ClubID TEXT" );
			}
		}
	}

	/**
	 * Slider is created with LocalPath already in its column list. Banners, created in version 25
	 * without it, gets the column added.
	 */
	private static void upgradeToVersion26( int oldVersion, SQLiteDatabase db )
	{
		if( oldVersion < 26 && oldVersion > 0 )
		{
			db.execSQL( "CREATE TABLE IF NOT EXISTS Slider (SliderID TEXT PRIMARY KEY, StartDate BIGINT NULL, EndDate BIGINT NULL, SliderType INTEGER NOT NULL, ClubID TEXT, Position INTEGER NOT NULL, LinkType INTEGER NOT NULL, Link TEXT NOT NULL, CreativeUrl TEXT NOT NULL, Name TEXT NOT NULL,LocalPath TEXT)" );

			if( !columnExists( db, "LocalPath", "Banners" ) )
			{
				db.execSQL( "ALTER TABLE Banners ADD COLUMN LocalPath  TEXT" );
			}
		}
	}

	/**
	 * Existing promotions read 1, so they count as shareable.
	 */
	private static void upgradeToVersion27( int oldVersion, SQLiteDatabase db )
	{
		if( oldVersion < 27 && oldVersion > 0 )
		{
			if( !columnExists( db, "CanBeShared", "Promo" ) )
			{
				db.execSQL( "ALTER TABLE Promo ADD COLUMN CanBeShared  BOOLEAN DEFAULT 1" );
			}
		}
	}

	/**
	 * Card supplies its own create statement. The column check adds imageLocalPath only where the
	 * Cards table in place lacks it, whether version 17 or that statement made the table.
	 */
	private static void upgradeToVersion28( int oldVersion, SQLiteDatabase db )
	{
		if( oldVersion < 28 && oldVersion > 0 )
		{
			db.execSQL( Card.getCreateTableQuery() );

			if( !columnExists( db, "imageLocalPath", "Cards" ) )
			{
				db.execSQL( "ALTER TABLE Cards ADD COLUMN imageLocalPath  TEXT" );
			}
		}
	}

	/**
	 * Versions 29 and 30 only remove tables; IF EXISTS makes each drop a no-op on a database that
	 * never had them.
	 */
	private static void upgradeToVersion29( int oldVersion, SQLiteDatabase db )
	{
		if( oldVersion < 29 && oldVersion > 0 )
		{
			// Drop analytics table
			db.execSQL( "DROP TABLE IF EXISTS AzureAnalytics" );
		}
	}

	private static void upgradeToVersion30( int oldVersion, SQLiteDatabase db )
	{
		if( oldVersion < 30 && oldVersion > 0 )
		{
			// Drop recipes table
			db.execSQL( "DROP TABLE IF EXISTS myRecipes" );
		}
	}

	/**
	 * Copies each non-empty Parameters entry into the matching AppPreferences setter, converting
	 * the text to the setter's type, and then drops the table. Keys without a branch here are not
	 * copied. This step must run after versions 10 and 23, which read or write Parameters.
	 */
	private static void upgradeToVersion31( int oldVersion, SQLiteDatabase db )
	{
		if( oldVersion < 31 && oldVersion > 0 )
		{
			// Move the stored parameters to the app preferences
			HashMap<parametersType, String> parameters = ParametersDataAccess.loadParameters( db );
			// Reaches preferences through the application component, so this step needs
			// App.getInstance() and its component to be available while the database upgrades.
			AppPreferences appPreferences = App.getInstance().getAppComponent().settings();
			for( Entry<parametersType, String> entry : parameters.entrySet() ) {
				// TextUtils.isEmpty is true for null and for an empty string, so such values leave
				// the preference untouched.
				if( !TextUtils.isEmpty( entry.getValue() ) ) {
					if (entry.getKey().equals(parametersType.langue)) {
						appPreferences.setLanguage(entry.getValue());
					} else if (entry.getKey().equals(parametersType.country)) {
						appPreferences.setCountry(entry.getValue());
					} else if (entry.getKey().equals(parametersType.zoneID)) {
						// Example: a zoneID of 12 stores setZoneId(12). Integer.parseInt and
						// Long.parseLong throw NumberFormatException on non-numeric text, which
						// leaves the loop before the DROP, so Parameters remains.
						appPreferences.setZoneId(Integer.parseInt(entry.getValue()));
					} else if (entry.getKey().equals(parametersType.productsDBVersion)) {
						appPreferences.setDatabaseVersion(Integer.parseInt(entry.getValue()));
					} else if (entry.getKey().equals(parametersType.DbGenerationDate)) {
						// The date text is parsed and stored as the millisecond value that
						// getTimeInMillis returns.
						appPreferences.setDatabaseGenerationDate(JsonDateUtils.parseDate(entry.getValue()).getTimeInMillis());
					} else if (entry.getKey().equals(parametersType.wakeLock)) {
						appPreferences.setWakelock(ConversionUtils.parseBoolean(entry.getValue()));
					} else if (entry.getKey().equals(parametersType.showScanner)) {
						appPreferences.setShowScanner(ConversionUtils.parseBoolean(entry.getValue()));
					} else if (entry.getKey().equals(parametersType.prices)) {
						appPreferences.setShowPrice(ConversionUtils.parseBoolean(entry.getValue()));
					} else if (entry.getKey().equals(parametersType.currency)) {
						appPreferences.setCurrency(entry.getValue());
					} else if (entry.getKey().equals(parametersType.voiceRecognitionEnabled)) {
						appPreferences.setVoiceRecognition(ConversionUtils.parseBoolean(entry.getValue()));
					} else if (entry.getKey().equals(parametersType.news)) {
						appPreferences.setNews(entry.getValue());
					} else if (entry.getKey().equals(parametersType.promoStaging)) {
						appPreferences.setPromoStaging(ConversionUtils.parseBoolean(entry.getValue()));
					} else if (entry.getKey().equals(parametersType.showPromoPhotoTutorialAgain)) {
						appPreferences.setShowPromoTutorial(ConversionUtils.parseBoolean(entry.getValue()));
					} else if (entry.getKey().equals(parametersType.isGeneralConditionsAccepted)) {
						appPreferences.setGeneralConditionsAccepted(ConversionUtils.parseBoolean(entry.getValue()));
					} else if (entry.getKey().equals(parametersType.emailNewsletter)) {
						appPreferences.setEmailNewsletter(entry.getValue());
					} else if (entry.getKey().equals(parametersType.GeolocatedLeafletMode)) {
						// Stored as automatic only when the text equals the AUTO mode's toString;
						// any other mode string stores false.
						appPreferences.setLocationAutomatic(entry.getValue().equals(LocationProviderImpl.LocationMode.AUTO.toString()));
					} else if (entry.getKey().equals(parametersType.SYNC_LAST_FAILED_TIME)) {
						appPreferences.setSyncLastFailedTime(Long.parseLong(entry.getValue()));
					} else if (entry.getKey().equals(parametersType.SYNC_LAST_SUCCEEDED_TIME)) {
						appPreferences.setSyncLastSucceededTime(Long.parseLong(entry.getValue()));
					} else if (entry.getKey().equals(parametersType.SYNC_SUCCEEDED_COUNT)) {
						appPreferences.setSyncSucceededCount(Integer.parseInt(entry.getValue()));
					} else if (entry.getKey().equals(parametersType.SYNC_FAILED_COUNT)) {
						appPreferences.setSyncFailedCount(Integer.parseInt(entry.getValue()));
					} else if (entry.getKey().equals(parametersType.SYNC_REVISIONS)) {
						appPreferences.setSyncRevisions(entry.getValue());
					} else if (entry.getKey().equals(parametersType.SYNC_FIX_SYNCHRO)) {
						appPreferences.setSyncFixSynchro(ConversionUtils.parseBoolean(entry.getValue()));
					} else if (entry.getKey().equals(parametersType.LOYALTY_WARNING_SAW)) {
						appPreferences.setLoyaltyWarningSaw(ConversionUtils.parseBoolean(entry.getValue()));
					} else if (entry.getKey().equals(parametersType.TUTORIAL_SYNCHRO_SAW)) {
						appPreferences.setTutorialSynchroSaw(ConversionUtils.parseBoolean(entry.getValue()));
					} else if (entry.getKey().equals(parametersType.TUTORIAL_MYSHOPI_SAW)) {
						appPreferences.setTutorialMyshopiSaw(ConversionUtils.parseBoolean(entry.getValue()));
					} else if (entry.getKey().equals(parametersType.DYNAMIC_IMAGES_LAST_XML_UPDATE)) {
						appPreferences.setDynamicImagesLastUpdate(Long.parseLong(entry.getValue()));
					} else if (entry.getKey().equals(parametersType.PROMOTIONS_DONE_COUNT)) {
						appPreferences.setCashbacksDoneCount(Integer.parseInt(entry.getValue()));
					} else if (entry.getKey().equals(parametersType.CLEAR_AFTER_2_HOURS_COUNT)) {
						appPreferences.setClearAfterTwoHoursCount(Integer.parseInt(entry.getValue()));
					} else if (entry.getKey().equals(parametersType.BUTLER_KNIP_KNOWN)) {
						appPreferences.setTutorialKnipSaw(ConversionUtils.parseBoolean(entry.getValue()));
					} else if (entry.getKey().equals(parametersType.DID_NOT_USE_SHOPPING_LISTS_DATE)) {
						appPreferences.setShoppinglistUsedLastTime(Long.parseLong(entry.getValue()));
					} else if (entry.getKey().equals(parametersType.DID_NOT_USE_LOYALTY_CARDS_DATE)) {
						appPreferences.setLoyaltycardUsedLastTime(Long.parseLong(entry.getValue()));
					} else if (entry.getKey().equals(parametersType.GA_WEAR_ACTIVATION_ALREADY_NOTIFIED)) {
						appPreferences.setWearActivationAlreadyNotified(ConversionUtils.parseBoolean(entry.getValue()));
					}
				}
			}

			// Reached only after the loop has handled every entry, so the table goes away once its
			// values are in preferences.
			db.execSQL(  "DROP TABLE IF EXISTS Parameters" );
		}
	}

	/**
	 * Entry point. Every step is called whatever oldVersion is, and each filters itself: a
	 * database at version 20 runs only steps 21 to 31, and one at version 1 runs all of them. Call
	 * order matters because later steps use tables that earlier ones create or rename. newVersion
	 * is used only in the log message and is passed to upgradeToVersion3.
	 */
	public static void migrate( int newVersion, int oldVersion, SQLiteDatabase db )
	{
		Timber.v( "MigrateData start" );

		// The version pair goes to Crashlytics only when Fabric has been initialized.
		if( io.fabric.sdk.android.Fabric.isInitialized() )
		{
			com.crashlytics.android.Crashlytics.log( 3, "Upgrade DB", "From version: " + oldVersion + " to version: " + newVersion );
		}

		// The version 3 step runs before the empty version 2 step; because that step does nothing,
		// the order of these two has no effect.
		upgradeToVersion3( newVersion, oldVersion, db );
		upgradeToVersion2( oldVersion, db );
		upgradeToVersion4( oldVersion, db );
		upgradeToVersion5( oldVersion, db );
		upgradeToVersion6( oldVersion, db );
		upgradeToVersion7( oldVersion, db );
		upgradeToVersion8( oldVersion, db );
		upgradeToVersion9( oldVersion, db );
		upgradeToVersion10( oldVersion, db );
		upgradeToVersion11( oldVersion, db );
		upgradeToVersion12( oldVersion, db );
		upgradeToVersion13( oldVersion, db );
		upgradeToVersion14( oldVersion, db );
		upgradeToVersion15( oldVersion, db );
		upgradeToVersion16( oldVersion, db );
		upgradeToVersion17( oldVersion, db );
		upgradeToVersion18( oldVersion, db );
		upgradeToVersion19( oldVersion, db );
		upgradeToVersion20( oldVersion, db );
		upgradeToVersion21( oldVersion, db );
		upgradeToVersion22( oldVersion, db );
		upgradeToVersion23( oldVersion, db );
		upgradeToVersion24( oldVersion, db );
		upgradeToVersion25( oldVersion, db );
		upgradeToVersion26( oldVersion, db );
		upgradeToVersion27( oldVersion, db );
		upgradeToVersion28( oldVersion, db );
		upgradeToVersion29( oldVersion, db );
		upgradeToVersion30( oldVersion, db );
		upgradeToVersion31( oldVersion, db );

		Timber.v( "MigrateData end" );
	}

	// A query on a missing column fails, which tells whether the column exists
	private static boolean columnExists( SQLiteDatabase db, String column, String table )
	{
		try
		{
			// WHERE 1 = 0 matches no rows, so only whether the statement runs matters. A missing
			// table also fails here and reads as false. Column and table names are inserted into
			// the SQL exactly as given.
			db.execSQL( "SELECT " + column + " FROM " + table + " WHERE 1 = 0" );
		}
		catch( Exception e )
		{
			// Any exception, not only a missing-column error, is read as the column being absent.
			return false;
		}

		return true;
	}
}
