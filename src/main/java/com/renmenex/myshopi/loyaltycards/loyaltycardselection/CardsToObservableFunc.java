/*
 * Stateless flatMap function that turns one emitted card list into a stream of single cards, so
 * the search pipeline can filter them one by one. One shared instance serves every search.
 */
package com.renmenex.myshopi.loyaltycards.loyaltycardselection;

import com.renmenex.myshopi.loyaltycards.common.models.LoyaltyCard;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

final class CardsToObservableFunc implements Func1 {
	private static final CardsToObservableFunc INSTANCE = new CardsToObservableFunc();

	private CardsToObservableFunc()
	{

	}

	public static Func1 getInstance()
	{
	    return INSTANCE;
	}

    @Override
	public Object call(Object o)
	{
        return Observable.from((List<LoyaltyCard>) o);
	}
}
