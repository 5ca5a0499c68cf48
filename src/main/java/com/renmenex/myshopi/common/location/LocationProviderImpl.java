/*
 * Supplies one location per subscription, trying the device's last known position first and
 * falling back to a default built from preferences and app parameters. Whichever location is
 * emitted is written back to the preferences. Errors are logged and still reach the subscriber.
 * The small action and filter classes in this package only forward to the static helpers here.
 */
package com.renmenex.myshopi.common.location;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.renmenex.myshopi.database.dao.ParameterDao;
import com.renmenex.myshopi.preferences.AppPreferences;

import java.util.concurrent.TimeUnit;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

import rx.Observable;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class LocationProviderImpl implements LocationProvider {

	private ReactiveLocationProvider locationSource;

	private AppPreferences locationPrefs;

	private ParameterDao appConfig;

	public LocationProviderImpl(ReactiveLocationProvider locationSource, AppPreferences locationPrefs, ParameterDao appConfig) {
		this.locationSource = locationSource;
		this.locationPrefs = locationPrefs;
		this.appConfig = appConfig;
	}

	@Override
	public Observable<Location> getCurrentLocation() {
		// getDefaultLocation is evaluated when this chain is built, so the fallback reflects the
		// preferences at call time, not at subscription. A last known fix that is null, missing or
		// later than six seconds is replaced by that fallback, and first keeps a single item. The
		// value that gets saved can therefore be the fallback itself.
		return locationSource
				.getLastKnownLocation()
				.subscribeOn(Schedulers.io())
				.timeout(6L, TimeUnit.SECONDS, Observable.<Location>empty())
				.filter(LocationNotNullFilter.getInstance())
				.switchIfEmpty(getDefaultLocation())
				.first()
				.doOnNext(SaveLocationAction.create(this))
				.doOnError(LogLocationErrorAction.getInstance());
	}

	static Boolean isValidLocation(Location location) {
		return location != null;
	}

	final void saveLocation(Location location) {
		locationPrefs.setGeolocatedLongitude(location.getLongitude());
		locationPrefs.setGeolocatedLatitude(location.getLatitude());
	}

	static void logLocationError(Throwable throwable) {
		Timber.v("Error getting the location : '%1$s'", throwable.getMessage());
	}

	@Override
	public Observable<Location> getDefaultLocation() {
		final Location fallback = new Location("");
		double fallBackLatitude = appConfig.getParameterDouble("StoreLocatorDefaultLatitude");
		double fallBackLongitude = appConfig.getParameterDouble("StoreLocatorDefaultLongitude");

		// In automatic mode the configured default coordinates are used directly. Otherwise a
		// stored geolocated position is preferred, and -1 in either coordinate means none is
		// stored, so latitude 45.0 with longitude -1 falls back to the defaults.
		if (locationPrefs.isLocationAutomatic()) {
			fallback.setLatitude(fallBackLatitude);
			fallback.setLongitude(fallBackLongitude);
		}
		else {

			final double latitude = locationPrefs.getGeolocatedLatitude();
			final double longitude = locationPrefs.getGeolocatedLongitude();

			// On a donc aucune position enregistrée
			if (latitude == -1 || longitude == -1) {

				fallback.setLatitude(fallBackLatitude);
				fallback.setLongitude(fallBackLongitude);
			}
			else {
				fallback.setLatitude(latitude);
				fallback.setLongitude(longitude);
			}
		}

		return Observable.just(fallback).doOnNext(LogDefaultLocationAction.getInstance());
	}

	static void logDefaultLocation(Location loc) {
		Timber.v("Getting default location");
	}

	/**
	 * Method to check the location service is enable/disable
	 *
	 * @param context activity
	 * @return boolean
	 */
	@Override
	public boolean isLocationEnabled(Context context) {
		// From KitKat on, the location mode setting decides, and a missing setting counts as
		// disabled; older versions count any non-empty allowed-providers string as enabled.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			try {
				int locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
				return locationMode != Settings.Secure.LOCATION_MODE_OFF;
			}
			catch (Settings.SettingNotFoundException exception) {
				Timber.e(exception, "Location Setting not found");
				return false;
			}
		}
		else {
			String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure
					.LOCATION_PROVIDERS_ALLOWED);
			return !TextUtils.isEmpty(locationProviders);
		}
	}

	public static enum LocationMode {

		MANUAL,

		AUTO;

	}

}
