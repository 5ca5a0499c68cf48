/*
 * Tells StorIO how to delete a LoyaltyCard: the row in LoyaltyCards whose LoyaltyCardID column
 * equals the card's cardId. The parameter is named LoyaltyCard, like its type, so
 * LoyaltyCard.cardId reads the instance field.
 */
package com.renmenex.myshopi.loyaltycards.common.models;

import com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver;
import com.pushtorefresh.storio.sqlite.queries.DeleteQuery;

public class LoyaltyCardDeleteResolver extends DefaultDeleteResolver<LoyaltyCard> {

    @Override
    public DeleteQuery mapToDeleteQuery(LoyaltyCard LoyaltyCard) {
        return buildDeleteQuery(LoyaltyCard);
    }

    public DeleteQuery buildDeleteQuery(LoyaltyCard LoyaltyCard) {
        return DeleteQuery.builder()
                .table("LoyaltyCards")
                .where("LoyaltyCardID = ?")
                .whereArgs(new String [] { LoyaltyCard.cardId })
                .build();
    }
}
