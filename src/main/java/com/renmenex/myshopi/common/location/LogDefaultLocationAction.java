/*
 * Stateless shared action that casts each emitted item to a Location and hands it to the
 * provider's default-location logger, which ignores the value.
 */
package com.renmenex.myshopi.common.location;

import android.location.Location;

final class LogDefaultLocationAction implements rx.functions.Action1 {

	private static final LogDefaultLocationAction INSTANCE = new LogDefaultLocationAction();

	private LogDefaultLocationAction(){

	}

	public static rx.functions.Action1 getInstance() {
		return INSTANCE;
	}

	@Override
	public void call(Object value) {
		LocationProviderImpl.logDefaultLocation((Location) value);
	}
}
