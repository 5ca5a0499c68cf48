/*
 * Shared stateless filter for the location pipeline: it casts each item to a Location and keeps it
 * only when isValidLocation reports it non-null.
 */
package com.renmenex.myshopi.common.location;

import android.location.Location;

final class LocationNotNullFilter implements rx.functions.Func1 {

	private static final LocationNotNullFilter INSTANCE = new LocationNotNullFilter();

	private LocationNotNullFilter(){

	}

	public static rx.functions.Func1 getInstance() {
		return INSTANCE;
	}

	@Override
	public Object call(Object location) {
		return LocationProviderImpl.isValidLocation((Location) location);
	}

}
