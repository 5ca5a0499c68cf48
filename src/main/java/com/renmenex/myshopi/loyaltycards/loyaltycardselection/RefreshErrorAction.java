/*
 * Stateless error callback for the reload that follows a collapsed search. It logs the Throwable
 * through Timber, and one instance is shared.
 */
package com.renmenex.myshopi.loyaltycards.loyaltycardselection;

import rx.functions.Action1;
import timber.log.Timber;

final class RefreshErrorAction implements Action1 {
	private static final RefreshErrorAction INSTANCE = new RefreshErrorAction();

	private RefreshErrorAction()
	{

	}

	public static Action1 getInstance()
	{
	    return INSTANCE;
	}

	@Override
	public void call(Object o)
	{
	    Timber.e((Throwable)o);
	}
}
