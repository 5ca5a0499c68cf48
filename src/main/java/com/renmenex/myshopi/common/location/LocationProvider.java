package com.renmenex.myshopi.common.location;

import android.content.Context;
import android.location.Location;

import rx.Observable;

public interface LocationProvider {

	/**
	 * Observable on the current location, with the default location as fallback.
	 *
	 * @return the location
	 */
	Observable<Location> getCurrentLocation();

	/**
	 * Whether the location service of the device is enabled.
	 *
	 * @return boolean
	 */
	boolean isLocationEnabled(Context context);

	/**
	 * Location used when no current one is available; getCurrentLocation falls back to it.
	 */
	Observable<Location> getDefaultLocation();

}
