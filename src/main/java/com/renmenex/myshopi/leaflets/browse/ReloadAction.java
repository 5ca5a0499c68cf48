/*
 * Calls presenter.onScreenRefresh; loadLeaflets attaches it with doOnTerminate so it runs on
 * completion and on error alike.
 */
package com.renmenex.myshopi.leaflets.browse;

import rx.functions.Action0;

final class ReloadAction implements Action0 {
	private final LeafletPresenter presenter;
	
	private ReloadAction(LeafletPresenter presenter) {
		this.presenter = presenter;
	}

	public static Action0 create(LeafletPresenter presenter) {
		return new ReloadAction(presenter);
	}

	@Override
	public void call() {
		presenter.onScreenRefresh();
	}
}
