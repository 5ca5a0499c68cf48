/*
 * Keeps the saved location settings in step with user actions and device location. Manual zip
 * choices and turning automatic mode off are written straight to preferences and followed by a
 * leaflet refresh and, for a zip choice, an analytics event. Automatic mode starts an Rx chain
 * that saves coordinates, looks up the nearest zip code, saves it and shows it on the view; every
 * such chain goes into one CompositeSubscription that detach cancels.
 */
package com.renmenex.myshopi.settings.location;

import android.location.Location;

import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.common.location.LocationProvider;
import com.renmenex.myshopi.common.location.NearestZipcodeRepository;
import com.renmenex.myshopi.common.models.ZipCodeContainer;
import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;
import com.renmenex.myshopi.leaflets.common.models.CoordinateLeafletRequest;
import com.renmenex.myshopi.leaflets.common.models.Geocoordinate;
import com.renmenex.myshopi.leaflets.common.models.ZipCode;
import com.renmenex.myshopi.preferences.AppPreferences;

import rx.Observable;
import rx.Subscription;
import timber.log.Timber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class LocationPresenter implements LocationContract.Presenter {
	private LocationContract.View2 view;
	private AppPreferences preferences;
	private LeafletApi leafletManager;
	private EventTracker tracker;
	private LocationProvider locationProvider;
	private NearestZipcodeRepository repository;
	private CompositeSubscription subscriptions;

	public LocationPresenter(LocationContract.View2 view, AppPreferences preferences,
			LeafletApi leafletManager,
			EventTracker tracker,
			LocationProvider locationProvider,
			NearestZipcodeRepository repository) {
		this.view = view;
		this.preferences = preferences;
		this.leafletManager = leafletManager;
		this.tracker = tracker;
		this.locationProvider = locationProvider;
		this.repository = repository;
		// Once detach unsubscribes this composite, any subscription added later is unsubscribed at
		// once, so no location work can restart after detach.
		subscriptions = new CompositeSubscription();
	}

	@Override
	public void onSessionStart() {
		if (preferences.isLocationAutomatic()) {
			subscribeToLocation();
		}
	}

	@Override
	public void onSessionEnd() {
	}

	@Override
	public void detach() {
		subscriptions.unsubscribe();
	}

	@Override
	public void onZipChanged(ZipCode zipCode) {
		preferences.setLocationAutomatic(false);
		// Coordinates come from the chosen zip code, so leaflet lookups use it instead of the last
		// device fix.
		preferences.setGeolocatedLatitude(zipCode.getGeoCoordinate().getLatitude());
		preferences.setGeolocatedLongitude(zipCode.getGeoCoordinate().getLongitude());
		preferences.setGeolocatedZip(zipCode.getZip());
		preferences.setGeolocatedCity(zipCode.getCity());
		// Refresh comes after all four values are stored, so leaflets load for the new place.
		leafletManager.refresh();
		tracker.trackEvent("Leaflet", "LocalisationChange", "SettingsManual");
	}

	@Override
	public void onLocationToggled(boolean isAutomaticLocation, boolean isGpsEnabled) {
		// Three outcomes: off saves manual mode and refreshes; on with both providers subscribes;
		// on without them only asks the view for the GPS dialog, leaving preferences unchanged.
		if (!isAutomaticLocation) {
			preferences.setLocationAutomatic(false);
			leafletManager.refresh();
		} else {
			if (isGpsEnabled) {
				subscribeToLocation();
			} else {
				view.showGpsDialog();
			}
		}
	}

	// Stores the current location, then resolves and shows the nearest zip code
	private void subscribeToLocation() {
		// Work starts on a new thread, and applyLocation runs there for each fix before the
		// lookup; only the zip result moves to the main thread, where applyZip and handleError
		// touch the view.
		Subscription subscription = locationProvider.getCurrentLocation()
				.subscribeOn(Schedulers.newThread())
				.doOnNext(this::applyLocation)
				.concatMap(this::fetchLeaflets)
				.map(ZipCodeContainer::getZipCode)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::applyZip, this::handleError);
		subscriptions.add(subscription);
	}

	private void applyLocation(Location location) {
		preferences.setLocationAutomatic(true);
		preferences.setGeolocatedLongitude(location.getLongitude());
		preferences.setGeolocatedLatitude(location.getLatitude());
		leafletManager.refresh();
	}

	private Observable<ZipCodeContainer> fetchLeaflets(Location location) {
		Geocoordinate geocoordinate = new Geocoordinate(location.getLongitude(), location.getLatitude());
		CoordinateLeafletRequest coordinateLeafletRequest = new CoordinateLeafletRequest(geocoordinate);
		return repository.findNearestZipcode(coordinateLeafletRequest);
	}

	private void applyZip(ZipCode zipCode) {
		preferences.setGeolocatedZip(zipCode.getZip());
		preferences.setGeolocatedCity(zipCode.getCity());
		view.showLocation(zipCode);
	}

	private void handleError(Throwable throwable) {
		// Any error from the location source or the lookup ends the chain; the view then shows an
		// undefined location, while coordinates already saved by applyLocation are kept.
		view.showUndefinedLocation();
		Timber.e(throwable);
	}

}
