package com.renmenex.myshopi.loyaltycards.common.models;

import android.content.ContentValues;

import com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio.sqlite.queries.UpdateQuery;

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
        // The insert names only the table; its columns come from buildContentValues.
        return InsertQuery.builder()
                .table("LoyaltyCards")
                .build();
    }

    public UpdateQuery buildUpdateQuery(LoyaltyCard LoyaltyCard) {
        // Targets the row with this LoyaltyCardID for StorIO's update-or-insert decision.
        return UpdateQuery.builder()
                .table("LoyaltyCards")
                .where("LoyaltyCardID = ?")
                .whereArgs(new String [] { LoyaltyCard.cardId })
                .build();
    }

    public ContentValues buildContentValues(LoyaltyCard LoyaltyCard) {
        // Only the id column is written. Name, number, retailers, formats and the other fields are
        // not stored by this resolver.
        final ContentValues contentValues = new ContentValues(1);

        contentValues.put("LoyaltyCardID", LoyaltyCard.cardId);

        return contentValues;
    }
}
