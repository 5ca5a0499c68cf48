/*
 * Turns one database row into a Card. It first loads the linked LoyaltyCard through the app-wide
 * component's loyalty card DAO, using the row's loyaltyCardID column, and then builds the Card
 * from the remaining columns.
 */
package com.renmenex.myshopi.loyaltycards.models;

import android.database.Cursor;

import com.renmenex.myshopi.loyaltycards.common.models.Card;
import com.renmenex.myshopi.loyaltycards.common.models.LoyaltyCard;
import com.renmenex.myshopi.utils.App;
import com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver;

public class CardGetResolver extends DefaultGetResolver<Card> {

  @Override
  public Card mapFromCursor(final Cursor cursor) {
    // This runs one DAO lookup per mapped row, so a query returning many cards makes that many
    // extra lookups; whatever getById returns, null included, is passed straight into the Card.
    final LoyaltyCard loyaltyCard =
        App.getInstance()
            .getAppComponent()
            .loyaltyCardDao()
            .getById(cursor.getString(cursor.getColumnIndex("loyaltyCardID")));
    return new Card(
        cursor.getString(cursor.getColumnIndex("cardID")),
        loyaltyCard,
        cursor.getString(cursor.getColumnIndex("barcode")),
        cursor.getString(cursor.getColumnIndex("name")),
        cursor.getString(cursor.getColumnIndex("barcodeFormat")),
        cursor.getInt(cursor.getColumnIndex("position")),
        cursor.getString(cursor.getColumnIndex("imageLocalPath")));
  }
}
