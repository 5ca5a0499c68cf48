/*
 * Turns one database row into a LoyaltyCard. Two columns hold pipe-separated lists, and each is
 * expanded before the constructor call: RetailersID becomes Retailer objects fetched through the
 * app-wide retailer DAO, and BarcodeType becomes ZXing BarcodeFormat values. The other columns are
 * copied as they are, except NumberDisplayed, which becomes a boolean. Subclasses can override
 * either list parser, since both are protected.
 */
package com.renmenex.myshopi.loyaltycards.models;

import android.database.Cursor;

import com.renmenex.myshopi.loyaltycards.common.models.LoyaltyCard;
import com.renmenex.myshopi.shoppinglist.models.Retailer;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.StringUtils;
import com.google.zxing.BarcodeFormat;
import com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ConstantConditions")
public class LoyaltyCardGetResolver extends DefaultGetResolver<LoyaltyCard> {

  @Override
  public LoyaltyCard mapFromCursor(final Cursor cursor) {
    final String barcodeType = cursor.getString(cursor.getColumnIndex("BarcodeType"));
    final List<Retailer> retailers =
        getRetailers(cursor.getString(cursor.getColumnIndex("RetailersID")));
    final List<BarcodeFormat> barcodeFormats = getBarcodeFormats(barcodeType);
    // NumberDisplayed maps to true only when the stored integer is exactly 1; 0, 2 or any other
    // value gives false.
    return new LoyaltyCard(
        cursor.getString(cursor.getColumnIndex("LoyaltyCardID")),
        cursor.getString(cursor.getColumnIndex("CardName1")),
        cursor.getString(cursor.getColumnIndex("CardName2")),
        cursor.getString(cursor.getColumnIndex("ImageName")),
        retailers,
        cursor.getInt(cursor.getColumnIndex("Position")),
        cursor.getInt(cursor.getColumnIndex("NumberDisplayed")) == 1,
        barcodeFormats,
        cursor.getString(cursor.getColumnIndex("ExternalID")),
        cursor.getString(cursor.getColumnIndex("ImageUrl")));
  }

  /**
   * Resolves each id in order and keeps only the ids the DAO finds. For example, "a|b|c" where b
   * is unknown yields the retailers for a and c. A null or empty string skips the loop and returns
   * an empty, non-null list.
   */
  protected List<Retailer> getRetailers(final String retailersString) {
    final ArrayList<Retailer> retailerArrayList = new ArrayList<>();
    if (StringUtils.isNotEmpty(retailersString)) {
      // The pipe is escaped because split takes a regex; a bare "|" matches the empty string and
      // would split between every character.
      final String[] retailerIds = retailersString.split("\\|");
      for (final String uuid : retailerIds) {
        final Retailer retailer =
            App.getInstance().getAppComponent().retailerDao().getById(uuid);
        if (retailer != null) {
          retailerArrayList.add(retailer);
        }
      }
    }
    return retailerArrayList;
  }

  /**
   * Maps each pipe-separated name to the enum constant with that exact name, so "QR_CODE|EAN_13"
   * gives [QR_CODE, EAN_13]. Empty or null input gives an empty list. A name that is not a
   * constant makes Enum.valueOf throw IllegalArgumentException, which aborts mapping the whole
   * row.
   */
  protected List<BarcodeFormat> getBarcodeFormats(final String barcodeType) {
    final ArrayList<BarcodeFormat> barcodeFormatList;
    if (StringUtils.isEmpty(barcodeType)) {
      barcodeFormatList = new ArrayList<>();
    } else {
      barcodeFormatList = new ArrayList<>();
      final String[] split = barcodeType.split("\\|");
      for (final String barcodeFormat : split) {
        final BarcodeFormat barcodeFormat1 = BarcodeFormat.valueOf(barcodeFormat);
        if (barcodeFormat1 != null) {
          barcodeFormatList.add(barcodeFormat1);
        }
      }
    }

    return barcodeFormatList;
  }
}
