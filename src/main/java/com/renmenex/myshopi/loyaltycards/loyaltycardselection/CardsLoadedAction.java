/*
 * Success callback for the first card load. It receives the emitted list and hands it to the
 * presenter's showCards, which shows the add-card button and then the cards.
 */
package com.renmenex.myshopi.loyaltycards.loyaltycardselection;

import com.renmenex.myshopi.loyaltycards.common.models.LoyaltyCard;

import java.util.List;

import rx.functions.Action1;

final class CardsLoadedAction implements Action1 {
	private final LoyaltyCardSelectionPresenter presenter;

	private CardsLoadedAction(LoyaltyCardSelectionPresenter presenter)
	{
		this.presenter = presenter;
	}

	public static Action1 create(LoyaltyCardSelectionPresenter presenter)
	{
	    return new CardsLoadedAction(presenter);
	}

	@Override
	public void call(Object o)
	{
	    presenter.showCards((List<LoyaltyCard>) o);
	}
}
