/*
 * Maps a Card to the Cards table for StorIO puts: inserts name only the table, updates target the
 * row whose cardID equals the card's id, and both take their column values from
 * buildContentValues.
 */
package com.renmenex.myshopi.loyaltycards.common.models;

import android.content.ContentValues;

import com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio.sqlite.queries.UpdateQuery;

public class CardPutResolver extends DefaultPutResolver<Card> {

    @Override
    public InsertQuery mapToInsertQuery(Card card) {
        return buildInsertQuery(card);
    }

    @Override
    public UpdateQuery mapToUpdateQuery(Card card) {
        return buildUpdateQuery(card);
    }

    @Override
    public ContentValues mapToContentValues(Card card) {
        return buildContentValues(card);
    }

    public InsertQuery buildInsertQuery(Card card) {
        return InsertQuery.builder()
                .table("Cards")
                .build();
    }

    public UpdateQuery buildUpdateQuery(Card card) {
        return UpdateQuery.builder()
                .table("Cards")
                .where("cardID = ?")
                .whereArgs(new String [] { card.cardId })
                .build();
    }

    public ContentValues buildContentValues(Card card) {
        // Seven entries, one per column of the Cards table; the attached LoyaltyCard object is not
        // written, only its id through loyaltyCardId. Keys must match the column names in
        // Card.getCreateTableQuery exactly.
        final ContentValues contentValues = new ContentValues(7);

        contentValues.put("loyaltyCardID", card.loyaltyCardId);
        contentValues.put("barcodeFormat", card.barcodeFormat);
        contentValues.put("cardID", card.cardId);
        contentValues.put("name", card.name);
        contentValues.put("position", card.position);
        contentValues.put("barcode", card.barcode);
        contentValues.put("imageLocalPath", card.imageLocalPath);

        return contentValues;
    }
}
