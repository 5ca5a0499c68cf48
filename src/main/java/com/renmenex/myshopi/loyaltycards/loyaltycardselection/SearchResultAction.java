/*
 * Success callback for a search. It passes the filtered list that toList gathers to the view's
 * replaceCards, and an empty list reaches the view when no card matches.
 */
package com.renmenex.myshopi.loyaltycards.loyaltycardselection;

import com.renmenex.myshopi.loyaltycards.common.models.LoyaltyCard;

import java.util.List;

import rx.functions.Action1;

final class SearchResultAction implements Action1 {
	private final LoyaltyCardSelectionContract.LoyaltyCardSelectionView view;

	private SearchResultAction(LoyaltyCardSelectionContract.LoyaltyCardSelectionView view)
	{
		this.view = view;
	}

	public static Action1 create(LoyaltyCardSelectionContract.LoyaltyCardSelectionView view)
	{
		return new SearchResultAction(view);
	}

	@Override
	public void call(Object o)
	{
		view.replaceCards((List<LoyaltyCard>) o);
	}
}
