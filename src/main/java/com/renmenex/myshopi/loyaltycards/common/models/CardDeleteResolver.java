/*
 * Tells StorIO how to delete a Card: the row in the Cards table whose cardID column equals the
 * card's cardId, built by the public method the override delegates to.
 */
package com.renmenex.myshopi.loyaltycards.common.models;

import com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver;
import com.pushtorefresh.storio.sqlite.queries.DeleteQuery;

public class CardDeleteResolver extends DefaultDeleteResolver<Card> {

    @Override
    public DeleteQuery mapToDeleteQuery(Card card) {
        return buildDeleteQuery(card);
    }

    public DeleteQuery buildDeleteQuery(Card card) {
        return DeleteQuery.builder()
                .table("Cards")
                .where("cardID = ?")
                .whereArgs(new String [] { card.cardId })
                .build();
    }
}
