/*
 * Shows the location settings screen and forwards user actions to the presenter: tapping the
 * location text opens zip selection, whose result becomes a manual location, and the checkbox
 * switches automatic location on or off. onCreate must run before onCreateView because it injects
 * the preferences and presenter that the view setup reads. The presenter reports back through
 * showLocation, showUndefinedLocation and showGpsDialog, which update the same text and checkbox
 * held in the binding.
 */
package com.renmenex.myshopi.settings.location;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.account.zipselect.ZipSelectIntent;
import com.renmenex.myshopi.databinding.FragmentChangeLocationBinding;
import com.renmenex.myshopi.leaflets.common.models.ZipCode;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.settings.common.BasePreferenceFragment;
import com.renmenex.myshopi.utils.App;
import android.support.v7.app.AlertDialog;

public class LocationFragment extends BasePreferenceFragment
		implements
			View.OnClickListener,
			CompoundButton.OnCheckedChangeListener,
			LocationContract.View2 {

	AppPreferences preferences;
	LocationContract.Presenter presenter;
	private FragmentChangeLocationBinding binding;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection happens here so preferences and presenter exist before onCreateView and
		// onStart use them; the module holds this fragment as the presenter's view.
		DaggerLocationComponent.builder()
				.setAppComponent(App.getInstance().getAppComponent())
				.setModule(new LocationModule(this))
				.build()
				.inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = FragmentChangeLocationBinding.inflate(inflater, container, false);
		binding.currentLocationText.setOnClickListener(this);
		binding.currentLocationText.setText(
				Html.fromHtml(getString(R.string.You_are_located_at_X_Y, preferences.getGeolocatedZip(),
						preferences.getGeolocatedCity())));
		binding.checkBox.setOnCheckedChangeListener(this);
		// The listener is attached first, so restoring the saved value reaches onCheckedChanged
		// whenever it changes the box's current state.
		binding.checkBox.setChecked(preferences.isLocationAutomatic());
		return binding.getRoot();
	}

	@Override
	public void onStart() {
		super.onStart();
		// The presenter starts location updates here only if automatic location is saved as on.
		presenter.onSessionStart();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels pending location work so its results do not reach this view after destruction.
		presenter.detach();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 matches the one used in onClick; cancelled picks and other request codes
		// are ignored.
		if (resultCode == Activity.RESULT_OK && requestCode == 1) {
			ZipCode zipCode = new ZipSelectIntent(data).getZipCode();
			presenter.onZipChanged(zipCode);
			// If the box was checked, this goes through onCheckedChanged with false, which saves
			// manual mode and refreshes leaflets.
			binding.checkBox.setChecked(false);
			binding.currentLocationText.setText(Html.fromHtml(
					getString(R.string.You_are_located_at_X_Y, zipCode.getZip(), zipCode.getCity())));
		}
	}

	@Override
	public void onClick(View view) {
		ZipSelectIntent intent = new ZipSelectIntent(getContext());
		intent.setTitle(getString(R.string.Location));
		startActivityForResult(intent, 1);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
		// Automatic location needs both the GPS and the network provider
		boolean isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				&& locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		// For example, with GPS on but the network provider off the flag is false, and checking
		// the box makes the presenter show the GPS dialog.
		presenter.onLocationToggled(isChecked, isGpsEnabled);
	}

	@Override
	public void onResult(LocationContract.Presenter presenter) {
	}

	@Override
	public void showGpsDialog() {
		new AlertDialog.Builder(getContext())
				.setMessage(getResources().getString(R.string.doYouWantToShowLocationParameter))
				.setTitle(getResources().getString(R.string.gpsDesable))
				.setCancelable(false)
				.setPositiveButton(getString(R.string.yes), this::openLocationSettings)
				.setNegativeButton(getString(R.string.no), LocationFragment::dismissDialog)
				.create()
				.show();
		// Unchecking runs onCheckedChanged with false, so the saved setting becomes manual
		// whichever button is pressed, and the user must check the box again after enabling
		// location.
		binding.checkBox.setChecked(false);
	}

	final void openLocationSettings(DialogInterface dialog, int which) {
		// Positive-button handler: opens the system location source settings screen.
		startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
	}

	/**
	 * Negative-button handler; the AlertDialog closes itself on a button press, so nothing more is
	 * done.
	 */
	static void dismissDialog(DialogInterface dialog, int which) {
	}

	@Override
	public void showLocation(ZipCode zipCode) {
		binding.currentLocationText.setText(
				Html.fromHtml(getString(R.string.You_are_located_at_X_Y, zipCode.getZip(), zipCode.getCity())));
	}

	@Override
	public void showUndefinedLocation() {
		binding.currentLocationText.setText(R.string.Undefined_location);
	}

	@Override
	public int getTitle() {
		return R.string.Location;
	}

}
