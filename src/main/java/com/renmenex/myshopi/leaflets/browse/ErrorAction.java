/*
 * Adapts LeafletPresenter.onLoadError to RxJava's untyped Action1 so it can serve as the error
 * callback in loadLeaflets; a non-Throwable argument would fail the cast.
 */
package com.renmenex.myshopi.leaflets.browse;

import rx.functions.Action1;

final class ErrorAction implements Action1 {
	private final LeafletPresenter presenter;
	
	private ErrorAction(LeafletPresenter presenter) {
		this.presenter = presenter;
	}

	public static Action1 create(LeafletPresenter presenter) {
		return new ErrorAction(presenter);
	}

	@Override
    public void call(Object error) {
		presenter.onLoadError((Throwable) error);
	}
}
