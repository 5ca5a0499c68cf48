/*
 * RxJava predicate that keeps a loyalty card when LoyaltyCardSelectionPresenter.matches finds the
 * query in the card's name, ignoring case. Each search builds its own instance holding that query.
 */
package com.renmenex.myshopi.loyaltycards.loyaltycardselection;

import com.renmenex.myshopi.loyaltycards.common.models.LoyaltyCard;

import rx.functions.Func1;

final class CardMatchFilter implements Func1 {
    private final String query;

    private CardMatchFilter(String query)
    {
        this.query = query;
    }

    public static Func1 create(String query)
    {
        return new CardMatchFilter(query);
    }

    @Override
    public Object call(Object o)
    {
        return LoyaltyCardSelectionPresenter.matches(query, (LoyaltyCard)o);
    }
}
