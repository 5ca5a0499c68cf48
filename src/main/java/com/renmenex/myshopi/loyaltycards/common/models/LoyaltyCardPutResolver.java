/*
 * Maps a LoyaltyCard to the LoyaltyCards table for StorIO puts. Inserts name only the table,
 * updates match on the LoyaltyCardID column, and both draw their values from buildContentValues,
 * which flattens the two lists into pipe-joined strings.
 */
package com.renmenex.myshopi.loyaltycards.common.models;

import android.content.ContentValues;
import android.text.TextUtils;

import com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio.sqlite.queries.UpdateQuery;
import com.renmenex.myshopi.shoppinglist.models.Retailer;

import java.util.ArrayList;
import java.util.List;

public class LoyaltyCardPutResolver extends DefaultPutResolver<LoyaltyCard> {

    @Override
    public InsertQuery mapToInsertQuery(LoyaltyCard LoyaltyCard) {
        return buildInsertQuery(LoyaltyCard);
    }

    @Override
    public UpdateQuery mapToUpdateQuery(LoyaltyCard LoyaltyCard) {
        return buildUpdateQuery(LoyaltyCard);
    }

    @Override
    public ContentValues mapToContentValues(LoyaltyCard LoyaltyCard) {
        return buildContentValues(LoyaltyCard);
    }

    public InsertQuery buildInsertQuery(LoyaltyCard LoyaltyCard) {
        return InsertQuery.builder()
                .table("LoyaltyCards")
                .build();
    }

    public UpdateQuery buildUpdateQuery(LoyaltyCard LoyaltyCard) {
        // The row key is the card's cardId, the same value buildContentValues stores under
        // LoyaltyCardID.
        return UpdateQuery.builder()
                .table("LoyaltyCards")
                .where("LoyaltyCardID = ?")
                .whereArgs(new String [] { LoyaltyCard.cardId })
                .build();
    }

    public ContentValues buildContentValues(LoyaltyCard LoyaltyCard) {
        // The columns LoyaltyCardGetResolver reads, each field under the column it is read from;
        // retailers and formats are joined with a pipe as they are split there.
        final ContentValues contentValues = new ContentValues(10);

        contentValues.put("LoyaltyCardID", LoyaltyCard.cardId);
        contentValues.put("CardName1", LoyaltyCard.name);
        contentValues.put("CardName2", LoyaltyCard.cardNumber);
        contentValues.put("ImageName", LoyaltyCard.description);
        contentValues.put("Position", LoyaltyCard.position);
        // The boolean is stored as an integer: true as 1, false as 0.
        contentValues.put("NumberDisplayed", LoyaltyCard.favorite ? 1 : 0);
        contentValues.put("ExternalID", LoyaltyCard.logoPath);
        contentValues.put("ImageUrl", LoyaltyCard.category);
        List<String> retailerIds = new ArrayList<>();
        // Each retailer contributes its ID in list order; with ids a and b the column holds a|b.
        for (Retailer retailer : LoyaltyCard.retailers)
            retailerIds.add(retailer.getID());
        contentValues.put("RetailersID", TextUtils.join("|", retailerIds));
        // TextUtils.join writes each element's toString, which for a BarcodeFormat constant is its
        // name: [EAN_13, QR_CODE] becomes EAN_13|QR_CODE.
        contentValues.put("BarcodeType", TextUtils.join("|", LoyaltyCard.barcodeFormats));

        return contentValues;
    }
}
