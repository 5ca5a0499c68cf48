/*
 * Builds a RetailerDao with StorIO over an in-memory database seeded with literal rows. It checks
 * how the DAO splits retailers by the Brand column and how it finds one by its ID.
 */
package com.renmenex.myshopi.database.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.pushtorefresh.storio.sqlite.impl.DefaultStorIOSQLite;
import com.renmenex.myshopi.shoppinglist.models.Retailer;
import com.renmenex.myshopi.shoppinglist.models.RetailerSQLiteTypeMapping;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Create a list by retailer: the catalog's retailers split into branded and non-branded. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RetailerDaoTest {

  private RetailerDao daoOver(String... rows) {
    // A null database name makes SQLiteOpenHelper use an in-memory database, so every call starts
    // empty and onCreate seeds it on first use.
    SQLiteOpenHelper helper = new SQLiteOpenHelper(RuntimeEnvironment.getApplication(), null, null, 1) {
      @Override public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE LeafletRetailers (LeafletRetailerID TEXT, Brand INTEGER, Name TEXT, ImageName TEXT)");
        // Each row string is pasted into the INSERT as SQL values in column order: ID, Brand,
        // Name, ImageName. Text values therefore need their own quotes.
        for (String row : rows) db.execSQL("INSERT INTO LeafletRetailers VALUES (" + row + ")");
      }
      @Override public void onUpgrade(SQLiteDatabase db, int o, int n) { }
    };
    // The type mapping is registered so StorIO can turn LeafletRetailers rows into Retailer
    // objects.
    return new RetailerDao(DefaultStorIOSQLite.builder().sqliteOpenHelper(helper)
        .addTypeMapping(Retailer.class, new RetailerSQLiteTypeMapping()).build());
  }

  @Test
  public void retailersSplitByBrandAndFoundById() {
    // A Brand of 1 appears only in the brand list and 0 only in the other list. The row with 2 is
    // in neither list, yet getById still finds it, and an empty ID gives null.
    RetailerDao dao = daoOver("'r1', 1, 'Brand One', 'one.png'", "'r2', 0, 'Corner Shop', 'two.png'",
        "'r3', 2, 'Odd', 'three.png'");

    List<Retailer> brands = dao.getBrandRetailers();
    assertEquals(1, brands.size());
    assertEquals("Brand One", brands.get(0).getName());
    assertEquals("one.png", brands.get(0).getImage());
    List<Retailer> others = dao.getNonBrandRetailers();
    assertEquals(1, others.size());
    assertEquals("r2", others.get(0).getID());

    assertEquals("Odd", dao.getById("r3").getName());
    assertNull(dao.getById(""));
  }
}
