/*
 * Stateless error callback for the first card load. It logs the Throwable through Timber, and one
 * shared instance serves every subscription.
 */
package com.renmenex.myshopi.loyaltycards.loyaltycardselection;

import rx.functions.Action1;
import timber.log.Timber;

final class LoadErrorAction implements Action1 {
	private static final LoadErrorAction INSTANCE = new LoadErrorAction();

	private LoadErrorAction()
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
