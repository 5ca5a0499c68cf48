/*
 * Holds the view passed in by the fragment and builds the presenter from it and five services; the
 * view factory reads getView, and the presenter factory calls providePresenter with the view and
 * services it resolved.
 */
package com.renmenex.myshopi.settings.location;

import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.common.location.LocationProvider;
import com.renmenex.myshopi.common.location.NearestZipcodeRepository;
import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;
import com.renmenex.myshopi.preferences.AppPreferences;

public class LocationModule {

	private final LocationContract.View2 view;

	public LocationModule(LocationContract.View2 view) {
		this.view = view;
	}

	LocationContract.View2 getView() {
		return view;
	}

	LocationContract.Presenter providePresenter(LocationContract.View2 view,
			AppPreferences preferences,
			LeafletApi leafletManager,
			EventTracker tracker,
			LocationProvider locationProvider,
			NearestZipcodeRepository repository) {
		// Returns a new LocationPresenter on every call; no instance is kept.
		return new LocationPresenter(view, preferences, leafletManager, tracker, locationProvider, repository);
	}

}
