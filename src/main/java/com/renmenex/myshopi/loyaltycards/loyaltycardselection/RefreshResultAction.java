/*
 * Success callback for the reload done when the search collapses. It passes the full card list to
 * the view's replaceCards, whereas the first load goes through the presenter's showCards.
 */
package com.renmenex.myshopi.loyaltycards.loyaltycardselection;

import com.renmenex.myshopi.loyaltycards.common.models.LoyaltyCard;

import java.util.List;

import rx.functions.Action1;

final class RefreshResultAction implements Action1 {
	private final LoyaltyCardSelectionContract.LoyaltyCardSelectionView view;

	private RefreshResultAction(LoyaltyCardSelectionContract.LoyaltyCardSelectionView view)
	{
		this.view = view;
	}

	public static Action1 create(LoyaltyCardSelectionContract.LoyaltyCardSelectionView view) {
	    return new RefreshResultAction(view);
	}

	@Override
	public void call(Object o)
	{
	    view.replaceCards((List<LoyaltyCard>) o);
	}
}
