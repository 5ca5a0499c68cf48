/*
 * Stateless shared action that casts each error to a Throwable and logs its message at verbose
 * level through the provider's static helper.
 */
package com.renmenex.myshopi.common.location;

final class LogLocationErrorAction implements rx.functions.Action1 {

	private static final LogLocationErrorAction INSTANCE = new LogLocationErrorAction();

	private LogLocationErrorAction(){

	}

	public static rx.functions.Action1 getInstance() {
		return INSTANCE;
	}

	@Override
	public void call(Object value) {
		LocationProviderImpl.logLocationError((Throwable) value);
	}

}
