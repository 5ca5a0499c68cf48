/*
 * Defines the personal SQLite database: its file name, schema version 31, the tables made on a
 * fresh install and the hand-off to DatabaseMigrator when a file with an older version is opened.
 * Android's SQLiteOpenHelper calls onCreate or onUpgrade on the first open, depending on the
 * version stored in the file. Each method runs its steps between beginTransaction and
 * endTransaction on the database it is given.
 */
package com.renmenex.myshopi.database2;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renmenex.myshopi.cashbacks.dataaccess.BannersDataAccess;
import com.renmenex.myshopi.cashbacks.dataaccess.CashbacksDataAccess;
import com.renmenex.myshopi.cashbacks.dataaccess.CategoryCashbacksDataAccess;
import com.renmenex.myshopi.cashbacks.dataaccess.ClubSpecificationsDataAccess;
import com.renmenex.myshopi.cashbacks.dataaccess.ClubsDataAccess;
import com.renmenex.myshopi.cashbacks.dataaccess.SlidersDataAccess;
import com.renmenex.myshopi.loyaltycards.common.models.Card;
import com.renmenex.myshopi.share.dataaccess.ShareDataAccess;
import com.renmenex.myshopi.share.dataaccess.ShareRequestDataAccess;
import com.renmenex.myshopi.shoppinglist.dataaccess.CategoryEanDataAccess;
import com.renmenex.myshopi.shoppinglist.dataaccess.CategoryExtensionDataAccess;
import com.renmenex.myshopi.shoppinglist.dataaccess.CategoryLeafletDataAccess;
import com.renmenex.myshopi.shoppinglist.dataaccess.CategoryPriceDataAccess;
import com.renmenex.myshopi.shoppinglist.dataaccess.DynamicImagesDataAccess;
import com.renmenex.myshopi.shoppinglist.dataaccess.FavoriteDataAccess;
import com.renmenex.myshopi.shoppinglist.dataaccess.ListDataAccess;
import com.renmenex.myshopi.shoppinglist.dataaccess.ListItemsDataAccess;
import com.renmenex.myshopi.shoppinglist.dataaccess.ParametersDataAccess;
import com.renmenex.myshopi.shoppinglist.dataaccess.PersonalDataAccess;
import com.renmenex.myshopi.shoppinglist.models.History;
import com.renmenex.myshopi.shoppinglist.models.PersonalInfo;
import com.renmenex.myshopi.sync.dataaccess.SyncOperationDataAccess;
import com.renmenex.myshopi.utils.App;

import timber.log.Timber;

/**
 * Database helper
 * Family : Personal database
 */
public class DatabaseHelper extends SQLiteOpenHelper
{
  /**
   * App.instance must be set before construction because it supplies the Context; raising the
   * version above 31 is what makes SQLiteOpenHelper call onUpgrade on existing installs.
   */
  public DatabaseHelper()
  {
    super(App.instance, "prettyWoman", null, 31);
  }

  @Override
  public void onCreate(SQLiteDatabase db)
  {
    db.beginTransaction();
    Timber.d("Creation Personal DB");

    // Three tables come from the models' SQL strings and the rest from each data access class's
    // static createTable, all on the same db, so they share one transaction.
    db.execSQL(History.getCreateQuery());
    db.execSQL(Card.getCreateTableQuery()) ;
    db.execSQL(PersonalInfo.getCreateQuery());

    ListDataAccess.createTable(db);
    ListItemsDataAccess.createTable(db);
    PersonalDataAccess.createTable(db);
    ParametersDataAccess.createTable(db);
    CategoryEanDataAccess.createTable(db);
    FavoriteDataAccess.createTable(db);
    CategoryPriceDataAccess.createTable(db);
    CashbacksDataAccess.createTable(db);
    CategoryCashbacksDataAccess.createTable(db);
    CategoryExtensionDataAccess.createTable(db);
    DynamicImagesDataAccess.createTable(db);
    CategoryLeafletDataAccess.createTable(db);
    SyncOperationDataAccess.createTable(db);
    ShareDataAccess.createTable(db);
    ShareRequestDataAccess.createTable(db);
    ClubSpecificationsDataAccess.createTable(db);
    ClubsDataAccess.createTable(db);
    BannersDataAccess.createTable(db);
    SlidersDataAccess.createTable(db);
    // Marking the transaction successful before endTransaction is what commits the new tables;
    // without it every table created above would be rolled back.
    db.setTransactionSuccessful();
    db.endTransaction();
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {
    Timber.d("onUpgrade Personal DB");
    db.beginTransaction();
    // The argument order is new version first, then old version.
    DatabaseMigrator.migrate(newVersion, oldVersion, db);
    db.setTransactionSuccessful();
    db.endTransaction();
  }
}
