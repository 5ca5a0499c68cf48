/*
 * A store-locator screen that shows stores as image markers on a Google map and searches them from
 * a text box. Each edit schedules a debounced SuggestionTask, while the IME search action, a
 * retailer picked in Retailers, camera moves and the locate button each run a MarkersLoadTask on
 * the shared thread pool. Each task records itself in a static slot when constructed and applies
 * its result only if it is still there, so only the newest task changes the UI. Map work waits for
 * the map callback, after which locateUser moves the camera and each camera change reruns the
 * search for the current searchType. An empty result can zoom the map out one level, and the next
 * camera change passes zoomingOut and restoreAfterZoom back into runSearch.
 */
package com.renmenex.myshopi.storelocator.activities;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.callbacks2.AppCallbacks;
import com.renmenex.myshopi.common.activities.BaseMenuActivity;
import com.renmenex.myshopi.database.dao.ParameterDao;
import com.renmenex.myshopi.databinding.StoreLocMainBinding;
import com.renmenex.myshopi.helpers.DimensionUtils;
import com.renmenex.myshopi.helpers.KeyboardHelper;
import com.renmenex.myshopi.landing.activities.LandingPageActivity;
import com.renmenex.myshopi.leaflets.common.models.LeafletRetailer;
import com.renmenex.myshopi.shoppinglist.activities.ShoppingLists;
import com.renmenex.myshopi.storelocator.activities.adapters.SuggestionsAdapter;
import com.renmenex.myshopi.storelocator.data.RetailerSearch;
import com.renmenex.myshopi.storelocator.data.SuggestionKind;
import com.renmenex.myshopi.storelocator.data.SuggestionKind.Type2;
import com.renmenex.myshopi.storelocator.model.LocatorItem;
import com.renmenex.myshopi.storelocator.model.MapMarker;
import com.renmenex.myshopi.storelocator.model.StoreSelection;
import com.renmenex.myshopi.utils.App;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

public class StoreLocatorActivity extends BaseMenuActivity<StoreLocMainBinding>
        implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener, GoogleMap.OnCameraChangeListener, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener {
    /**
     * Set only by zoomOutForSearch; the next onCameraChange passes both flags to runSearch as its
     * retry and clearAll arguments, then resets them to false.
     */
    boolean zoomingOut;
    boolean restoreAfterZoom;
    /**
     * Search type reused by camera-driven searches; null selects the branch in showStores that
     * draws every returned store, and it is reset to null when the box is emptied, on an IME
     * search and after an address is geocoded.
     */
    public Type2 searchType;
    EventTracker tracker;
    AppCallbacks appCallbacks;
    ParameterDao settings;
    private GoogleMap map;
    /**
     * Lets an info-window click find its store; clearStoreMarkers swaps in a new map rather than
     * emptying this one, so pending image loads can tell by identity that they are stale.
     */
    private HashMap<Marker, MapMarker> markerStores = new HashMap<>();
    private SuggestionsAdapter suggestionAdapter;
    /**
     * Static, so the slots are shared by every instance; each task constructor overwrites its
     * slot, and result handlers act only when their task still equals the slot.
     */
    public static SuggestionTask currentSuggestionTask;
    public static MarkersLoadTask currentSearchTask;
    private ProgressDialog progressDialog;
    /**
     * Holds the city field of each store whose marker has been drawn, used by addStoreMarkers to
     * skip repeats when markers are not cleared first.
     */
    private ArrayList<String> shownStoreCodes = new ArrayList<>();
    private LeafletRetailer selectedRetailer;
    private Handler handler = new Handler();
    /**
     * Set by a marker click so that the camera move that centers the clicked marker does not start
     * a search; onCameraChange clears it after every camera change.
     */
    private boolean skipNextCameraChange = false;
    private Subscription locationSubscription;
    /**
     * Set when onPause cancels a location lookup in progress, so that onResume starts it again
     * exactly once.
     */
    private boolean resumeLocationRequest = false;
    private ReactiveLocationProvider locationProvider;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the settings, tracker and appCallbacks reads below.
        App.getInstance().getAppComponent().inject(this);
        locationProvider = new ReactiveLocationProvider(this);

        StoreLocatorIntent intent = new StoreLocatorIntent(getIntent());
        // A retailer passed in the intent is held until the first camera change, which puts its
        // name in the box and runs a retailer search.
        if (intent.hasRetailer()) {
            searchType = Type2.Retailer;
            selectedRetailer = intent.getRetailer();
        }
        LatLng defaultLocation = new LatLng(settings.getParameterDouble("StoreLocatorDefaultLatitude"), settings.getParameterDouble("StoreLocatorDefaultLongitude"));

        SupportMapFragment fragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // Everything that touches map waits for this asynchronous callback; until it arrives, map
        // is null.
        fragment.getMapAsync(StoreLocatorMapReadyCallback.create(this, defaultLocation));

        tracker.trackEvent("StoreLocator", "Start");
        appCallbacks.onReset();
    }

    void setupMap(LatLng defaultLocation, GoogleMap googleMap) {
        contentBinding.filterButton.setOnClickListener(this);
        contentBinding.clearButton.setOnClickListener(this);
        contentBinding.searchBox.setOnEditorActionListener(this);
        contentBinding.searchBox.addTextChangedListener(this);

        suggestionAdapter = new SuggestionsAdapter(this, networkState);
        contentBinding.searchResultsListView.setAdapter(suggestionAdapter);

        map = googleMap;
        map.setOnInfoWindowClickListener(this);
        map.setOnMarkerClickListener(this);

        map.animateCamera(CameraUpdateFactory.newLatLngZoom(defaultLocation, 7));
        // Registered after the animation starts, but before it ends, so the camera change at the
        // end of the move to the default location reaches onCameraChange and runs the first
        // search.
        map.setOnCameraChangeListener(this);
        // This local shadows the ParameterDao field of the same name for the rest of the method.
        UiSettings settings = map.getUiSettings();
        settings.setCompassEnabled(false);
        settings.setTiltGesturesEnabled(false);
        settings.setMyLocationButtonEnabled(false);
        settings.setZoomControlsEnabled(false);

        // Location is requested only after the map exists, because moveToLocation and
        // onLocationCompleted use map.
        locateUser();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.store_loc_main;
    }

    @Override
    protected boolean usesDrawer() {
        return true;
    }

    @Override
    protected int getCheckedMenuItemId() {
        return R.id.stores;
    }

    public StoreLocMainBinding getContentBinding() {
        return contentBinding;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // progressDialog is set in the same branch of locateUser that creates the subscription, so
        // it exists whenever a subscription is still active here.
        if (locationSubscription != null && !locationSubscription.isUnsubscribed()) {
            locationSubscription.unsubscribe();
            progressDialog.dismiss();
            resumeLocationRequest = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resumeLocationRequest) {
            resumeLocationRequest = false;
            locateUser();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 3578 is the request code that onClick uses to open Retailers; only an OK result that
        // carries the serialized retailer starts a search.
        if (requestCode == 3578) {
            if (resultCode == Activity.RESULT_OK) {
                if (data.hasExtra("ExtraLeafletRetailerID")) {
                    if (!networkState.isOnline()) {
                        Snackbar.make(contentBinding.rootView, R.string.connectionError, Snackbar.LENGTH_LONG).show();
                    } else {
                        LeafletRetailer retailer = (LeafletRetailer) data.getSerializableExtra("ExtraLeafletRetailerID");
                        // The watcher is removed around setText so the text change neither cancels
                        // the search nor schedules suggestions.
                        contentBinding.searchBox.removeTextChangedListener(this);
                        contentBinding.searchBox.setText(retailer.getName());
                        contentBinding.searchBox.addTextChangedListener(this);
                        searchType = Type2.Retailer;
                        clearStoreMarkers();
                        runSearch(Type2.Retailer, true, true);
                    }
                }
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String permissions[],
            int[] grantResults) {

        switch (requestCode) {
            case 1337: {
                // Only a grant restarts locateUser; a denial or an empty result leaves the screen
                // without a location.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    locateUser();
                }
                break;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Takes one of three paths: show a rationale dialog whose OK asks for the permission, ask
     * directly, or, once granted, show a cancelable spinner and read the last known location.
     */
    private void locateUser() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.storeLocatorLocationPermissionRationaleTitle)
                        .setMessage(R.string.storeLocatorLocationPermissionRationaleDescription)
                        .setPositiveButton(R.string.ok, StoreLocatorDialogClickListener.create(this))
                        .setNegativeButton(R.string.cancel, StoreLocatorStaticDialogClickListener.create())
                        .create()
                        .show();
            } else {
                requestLocationPermission();
            }
        } else {
            progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.localizationInProgress), true, true);
            progressDialog.setCanceledOnTouchOutside(false);
            // Any earlier lookup is cancelled first so that two results cannot both move the
            // camera and dismiss dialogs.
            if (locationSubscription != null && !locationSubscription.isUnsubscribed()) {
                locationSubscription.unsubscribe();
            }
            // The provider is read on an IO thread and its result handled on the main thread;
            // timeout fails after 6000 ms, and first() turns a stream that ends without a location
            // into an error, so both cases end in the error callback.
            locationSubscription = locationProvider
                    .getLastKnownLocation()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .timeout(6000, TimeUnit.MILLISECONDS)
                    .first()
                    .subscribe(StoreLocatorLocationAction.create(this),
                            StoreLocatorErrorAction.create(this),
                            StoreLocatorCompletionAction.create(this));
        }
    }

    final void onRationaleConfirmed(final DialogInterface dialog, final int which) {
        requestLocationPermission();
    }

    static void onRationaleCancelled(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }

    /**
     * The stored location is later sent to RetailerSearch; the zoom-12 camera move makes
     * onCameraChange search around the user.
     */
    void moveToLocation(Location location) {
        StoreSelection.setUserLocation(location);
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 12));
    }

    /**
     * If the intent retailer was never consumed, it is dropped so that the next camera change
     * takes the normal path, and a retailer search with retry and clearing runs at once.
     */
    void onLocationError(Throwable e) {
        progressDialog.dismiss();
        if (selectedRetailer != null) {
            selectedRetailer = null;
            searchType = null;
            runSearch(Type2.Retailer, true, true);
        }
        Timber.e(e);
    }

    /**
     * The my-location layer is enabled only after a lookup completes, which locateUser reaches
     * only when the permission is granted.
     */
    final void onLocationCompleted() {
        progressDialog.dismiss();
        map.setMyLocationEnabled(true);
        supportInvalidateOptionsMenu();
    }

    /**
     * With clearAll every store is drawn after clearing; otherwise stores whose city is already in
     * shownStoreCodes are skipped, and that list gains an entry only when a marker's image has
     * loaded.
     */
    private void addStoreMarkers(final ArrayList<MapMarker> stores, boolean clearAll) {
        if (clearAll) {
            clearStoreMarkers();
        }
        for (final MapMarker store : stores) {
            if (!clearAll && shownStoreCodes.contains(store.city)) {
                continue;
            }
            addStoreMarker(store);
        }
    }

    /**
     * The marker is added only when Glide delivers the image for store.id, so a store whose image
     * never loads gets no marker.
     */
    private void addStoreMarker(final MapMarker store) {
        final HashMap<Marker, MapMarker> targetStores = markerStores;
        Glide.with(App.getInstance())
                .load(store.id)
                .asBitmap()
                .placeholder(R.drawable.loyalty_generic)
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap bmp, GlideAnimation<? super Bitmap> animation) {
                        // If clearStoreMarkers ran while the image loaded, markerStores is a new
                        // map and the image is dropped, so old results cannot reappear.
                        if (bmp != null && markerStores == targetStores) {
                            // Width is fixed at 35 dp and height follows the aspect ratio; for a
                            // 100x50 image at density 2 the width is 70 px, the ratio 0.5 and the
                            // height 35 px.
                            float ratio = (float) bmp.getHeight() / (float) bmp.getWidth();
                            int width = (int) DimensionUtils.dpToPx(getResources(), 35);
                            int height = (int) (width * ratio);
                            Marker marker = map.addMarker(new MarkerOptions()
                                    .position(new LatLng(store.position.latitude, store.position.longitude))
                                    .icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(bmp, width, height, false)))
                                    .title(store.street)
                                    .snippet(store.zip + " - " + store.title + " " + store.phone));
                            markerStores.put(marker, store);
                            shownStoreCodes.add(store.city);
                        }
                    }
                });
    }

    /**
     * map.clear removes every marker on the map; new collections are assigned so that pending
     * loads still holding the old map fail the identity check.
     */
    private void clearStoreMarkers() {
        map.clear();
        markerStores = new HashMap<Marker, MapMarker>();
        shownStoreCodes = new ArrayList<String>();
    }

    /**
     * When zoom is above 7, the map zooms out one level and the flags make the next camera change
     * retry the search. From zoom 12 this repeats 11, 10, down to 7, where the snackbar names the
     * search text, and markers are cleared when restoreAfterZoom is set.
     */
    private void zoomOutForSearch(boolean restoreAfterZoom) {
        if (map.getCameraPosition().zoom > 7) {
            map.animateCamera(CameraUpdateFactory.zoomOut());
            zoomingOut = true;
            this.restoreAfterZoom = restoreAfterZoom;
        } else {
            Snackbar.make(contentBinding.rootView, getString(R.string.Can_not_find_X, contentBinding.searchBox.getText().toString()), Snackbar.LENGTH_LONG).show();
            if (restoreAfterZoom) {
                clearStoreMarkers();
            }
        }
    }

    public void runSearch(Type2 type, boolean retryWidthRetailer, boolean clearAll) {
        // Camera moves don't start a new search for shop searches, nor for retries of other search types
        if (retryWidthRetailer && type != Type2.Address && type != Type2.Unknown && type != Type2.Retailer || type == Type2.Shop) {
            map.setOnCameraChangeListener(null);
        } else if (type == Type2.Retailer || type == Type2.Address || type == Type2.Unknown) {
            map.setOnCameraChangeListener(this);
        }

        // The constructor runs here on the UI thread, so it claims currentSearchTask and reads the
        // search text before any work starts; failures to start, such as a rejected execution, are
        // only logged.
        try {
            new MarkersLoadTask(type, retryWidthRetailer, clearAll).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 486 is handled by onOptionsItemSelected.
        MenuItem item = menu.add(0, 486, 0, "Locate")
                .setIcon(R.drawable.ic_my_location);
        MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_IF_ROOM);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 486:
                // Re-registered because a shop or retry search may have removed the listener, so
                // the move to the user's location runs a search again.
                map.setOnCameraChangeListener(this);
                locateUser();
                return true;
            case android.R.id.home:
                KeyboardHelper.hideKeyboard(getBaseContext(), contentBinding.searchBox);
                return super.onOptionsItemSelected(item);
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // The store is handed to StoreDetailsActivity through the static StoreSelection rather
        // than through the intent.
        StoreSelection.setSelectedStore(markerStores.get(marker));
        startActivity(new Intent(this, StoreDetailsActivity.class));
    }

    @Override
    protected void onDestroy() {
        searchType = null;
        // The slots are shared with MapActivity and any newer screen: only this screen's tasks go.
        if (currentSuggestionTask != null && currentSuggestionTask.isFor(this))
            currentSuggestionTask = null;
        if (currentSearchTask != null && currentSearchTask.isFor(this))
            currentSearchTask = null;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When opened with a retailer, back returns to the caller; otherwise it opens the landing
        // page or the shopping lists, clearing the activities above it.
        if (getIntent().hasExtra("ExtraLeafletRetailer")) {
            finish();
        } else {
            Intent intent;
            if (session.isLandingPageAvailable()) {
                intent = new Intent(this, LandingPageActivity.class);
            } else {
                intent = new Intent(this, ShoppingLists.class);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == contentBinding.filterButton) {
            startActivityForResult(new Intent(this, Retailers.class), 3578);
        } else if (v == contentBinding.clearButton) {
            contentBinding.searchBox.setText("");
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId,
                                  KeyEvent event) {
        boolean handled = false;
        // Setting the slot to null makes any suggestion task still in flight ignore its result,
        // since no task equals null.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            currentSuggestionTask = null;
            KeyboardHelper.hideKeyboard(getBaseContext(), contentBinding.searchBox);
            contentBinding.searchResultsListView.setVisibility(View.GONE);
            contentBinding.noSuggestionText.setVisibility(View.GONE);
            // Markers are cleared here, so runSearch can pass clearAll false; the search still
            // runs when offline, after the snackbar.
            clearStoreMarkers();
            searchType = null;
            runSearch(Type2.Unknown, true, false);

            if (!networkState.isOnline()) {
                Snackbar.make(contentBinding.rootView, R.string.connectionError, Snackbar.LENGTH_LONG).show();
            }
            appCallbacks.showProgress(contentBinding.searchBox.getText().toString());
            handled = true;
        }
        return handled;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit cancels a pending suggestion run, so typing "abc" quickly gives one run 250 ms
        // after the last key. One or two characters only cancel, three or more schedule a run, and
        // an empty box resets to a null-type search that redraws the visible stores.
        handler.removeCallbacksAndMessages(null);
        if (s.length() == 0) {
            searchType = null;
            runSearch(null, false, true);
            contentBinding.searchResultsListView.setVisibility(View.GONE);
            contentBinding.noSuggestionText.setVisibility(View.GONE);
        } else if (s.length() > 2) {
            handler.postDelayed(StoreLocatorRunnable.create(this), 250);
        }
    }

    /**
     * The query is read when the delayed run fires, not when the key was typed.
     */
    final void searchSuggestions() {
        try {
            new SuggestionTask(contentBinding.searchBox.getText().toString())
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * A pending intent retailer takes priority and is used once; otherwise, unless a marker click
     * caused the move, the current searchType is rerun with the zoom-retry flags, which are
     * consumed here.
     */
    @Override
    public void onCameraChange(CameraPosition position) {
        if (selectedRetailer != null) {
            contentBinding.searchBox.removeTextChangedListener(this);
            contentBinding.searchBox.setText(selectedRetailer.getName());
            contentBinding.searchBox.addTextChangedListener(this);

            selectedRetailer = null;
            runSearch(Type2.Retailer, true, true);
        } else if (!skipNextCameraChange) {
            KeyboardHelper.hideKeyboard(getBaseContext(), contentBinding.searchBox);
            runSearch(searchType, zoomingOut, restoreAfterZoom);
            zoomingOut = false;
            restoreAfterZoom = false;
        }
        skipNextCameraChange = false;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false keeps the map's default reaction (centering the marker and showing its
        // info window), and the flag makes onCameraChange ignore that move.
        skipNextCameraChange = true;
        return false;
    }

    /**
     * Called from the background search task, since Geocoder blocks; it takes the first Geocoder
     * match, falls back to HTTP geocoding when there is none or the call throws, and may return
     * null.
     */
    private LatLng geocodeAddress(String address) {
        try {
            Geocoder geocoder = new Geocoder(getBaseContext());
            List<Address> addressList = geocoder.getFromLocationName(address, 1);
            if (addressList != null && addressList.size() > 0) {
                return new LatLng(addressList.get(0).getLatitude(), addressList.get(0).getLongitude());
            }
        } catch (Exception e) {
            Timber.e(e);
        }

        return geocodeWithHttp(address);
    }

    /**
     * Reads the JSON reply one byte at a time into a string and returns the first result's
     * geometry.location as a LatLng; any failure is logged and gives null.
     */
    public static LatLng geocodeWithHttp(String address) {
        // build a URL
        String url = null;
        HttpClient httpClient = null;
        InputStream likeStream = null;
        try {
            url = "http://maps.google.com/maps/api/geocode/json?address=" + URLEncoder.encode(address, "UTF-8") + "&ka&sensor=false";

            // setup the url
            HttpGet httpGet = new HttpGet(url);
            // instantiate the HTTP Client to be used to retrieve the result
            httpClient = new DefaultHttpClient();
            // retrieve the response to our HTTP Request
            HttpResponse response = httpClient.execute(httpGet);
            // get the content of the response
            likeStream = response.getEntity().getContent();

            // read from the response contents and store the result in a string
            int i = 0;
            StringBuilder httpResult = new StringBuilder();
            while ((i = likeStream.read()) != -1) {
                httpResult.append((char) i);
            }

            JSONObject jsonObject = new JSONObject(httpResult.toString());

            // An empty results array makes getJSONObject(0) throw, which also ends in null.
            JSONArray resultsJSONArray = (JSONArray) jsonObject.get("results");
            JSONObject location = resultsJSONArray.getJSONObject(0).getJSONObject("geometry").getJSONObject("location");
            double longitude = location.getDouble("lng");
            double latitude = location.getDouble("lat");
            return new LatLng(latitude, longitude);

        } catch (Exception e) {
            Timber.e(e);
        } finally {
            // The stream is closed and the client's connection manager shut down on every path,
            // including failures.
            if (likeStream != null) {
                try {
                    likeStream.close();
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        return null;
    }

    /**
     * Fetches suggestions in the background for the text captured when it was created; its result
     * is applied only while it is still currentSuggestionTask.
     */
    private class SuggestionTask extends AsyncTask<Void, Void, ArrayList<LocatorItem>> {
        String query;

        /**
         * Instantiates a new Suggestion task.
         *
         * @param query the query
         */
        public SuggestionTask(String query) {
            currentSuggestionTask = this;
            this.query = query;
        }

        boolean isFor(StoreLocatorActivity activity) {
            return StoreLocatorActivity.this == activity;
        }


        @Override
        protected ArrayList<LocatorItem> doInBackground(Void... params) {
            return loadSuggestions(params);
        }

        /**
         * Load suggestions.
         *
         * @param params the params
         * @return the array list
         */
        protected ArrayList<LocatorItem> loadSuggestions(Void... params) {
            return SuggestionKind.searchSuggestions(query);
        }

        @Override
        protected void onPostExecute(ArrayList<LocatorItem> locatorItems) {
            showSuggestions(locatorItems);
        }

        /**
         * Show suggestions.
         *
         * @param locatorItems the locator items
         */
        protected void showSuggestions(ArrayList<LocatorItem> locatorItems) {
            if (currentSuggestionTask == this) {
                // A null list means the fetch failed; the message depends on whether the device is
                // online.
                if (locatorItems == null) {
                    if (networkState.isOnline()) {
                        contentBinding.noSuggestionText.setText(R.string.anErrorHappened);
                    } else {
                        contentBinding.noSuggestionText.setText(R.string.promo_NoActiveConnection);
                    }
                    contentBinding.searchResultsListView.setVisibility(View.GONE);
                    contentBinding.noSuggestionText.setVisibility(View.VISIBLE);
                } else {
                    if (locatorItems.isEmpty()) {
                        contentBinding.noSuggestionText.setText(R.string.No_result);
                        contentBinding.noSuggestionText.setVisibility(View.VISIBLE);
                        contentBinding.searchResultsListView.setVisibility(View.GONE);
                    } else {
                        // If the box was emptied while the task ran, both the list and the message
                        // are hidden.
                        if (contentBinding.searchBox.getText().length() > 0) {
                            contentBinding.noSuggestionText.setVisibility(View.GONE);
                            contentBinding.searchResultsListView.setVisibility(View.VISIBLE);

                            // When the text changed after this task began, the list stays visible
                            // but keeps the adapter's earlier suggestions.
                            if (contentBinding.searchBox.getText().toString().equals(query)) {
                                suggestionAdapter.setSuggestions(locatorItems);
                            }
                        } else {
                            contentBinding.searchResultsListView.setVisibility(View.GONE);
                            contentBinding.noSuggestionText.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }


    /**
     * Fields hold what the search needs off the UI thread; searchType here shadows the activity's
     * field, so writes to that field go through StoreLocatorActivity.this.
     */
    private class MarkersLoadTask extends AsyncTask<Void, Void, ArrayList<MapMarker>> {
        String searchText;
        boolean clearMarkers;
        Type2 searchType;
        boolean retryWithRetailer;
        LatLng targetLatLng;
        LatLngBounds visibleBounds;


        MarkersLoadTask(Type2 type, boolean retryWithRetailer, boolean clearMarkers) {
            this.searchType = type;
            this.retryWithRetailer = retryWithRetailer;
            this.clearMarkers = clearMarkers;
            currentSearchTask = this;
            searchText = contentBinding.searchBox.getText().toString().trim();
        }

        boolean isFor(StoreLocatorActivity activity) {
            return StoreLocatorActivity.this == activity;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The visible bounds come from the map's projection, which is read here on the UI
            // thread before doInBackground uses them.
            visibleBounds = map.getProjection().getVisibleRegion().latLngBounds;
        }

        @Override
        protected ArrayList<MapMarker> doInBackground(Void... params) {
            return loadStores(params);
        }

        protected ArrayList<MapMarker> loadStores(Void... params) {
            // Inside this branch the first test always holds, so an address search always returns
            // null and its outcome travels only through targetLatLng; a failed geocode leaves both
            // null and nothing changes.
            if (searchType == Type2.Address) {
                targetLatLng = geocodeAddress(searchText);
                if (searchType == Type2.Address || searchType == Type2.Unknown && targetLatLng != null) {
                    return null;
                }
            }
            // Other types search retailers by text, user location, visible bounds and type.
            return RetailerSearch.searchRetailers(searchText, StoreSelection.getUserLocation(), visibleBounds, searchType);
        }

        @Override
        protected void onPostExecute(ArrayList<MapMarker> mapMarkers) {
            showStores(mapMarkers);
        }

        /**
         * A geocoded point wins and moves the camera, which in turn runs a null-type search there.
         * Otherwise results are applied by type, and an empty result with retry zooms out.
         */
        protected void showStores(ArrayList<MapMarker> storeResults) {
            super.onPostExecute(storeResults);
            try {
                if (currentSearchTask == this) {
                    if (targetLatLng != null) {
                        StoreLocatorActivity.this.searchType = null;
                        clearStoreMarkers();
                        map.animateCamera(CameraUpdateFactory.newLatLngZoom(targetLatLng, 12));
                    } else if (storeResults != null) {
                        if (searchType == Type2.Shop) {
                            // A shop search acts only on exactly one result; zero or several
                            // results change nothing.
                            if (storeResults.size() == 1) {
                                map.animateCamera(CameraUpdateFactory.newLatLngZoom(storeResults.get(0).position, 14));
                                addStoreMarkers(storeResults, clearMarkers);
                            }
                        } else if (searchType == Type2.Unknown && storeResults.size() > 0) {
                            addStoreMarkers(storeResults, clearMarkers);
                            map.animateCamera(CameraUpdateFactory.newLatLngZoom(storeResults.get(0).position, 12));
                            map.setOnCameraChangeListener(StoreLocatorActivity.this);
                        } else if (searchType == null) {
                            addStoreMarkers(storeResults, clearMarkers);
                            map.setOnCameraChangeListener(StoreLocatorActivity.this);
                        } else if (storeResults.size() > 0) {
                            addStoreMarkers(storeResults, clearMarkers);
                            map.setOnCameraChangeListener(StoreLocatorActivity.this);
                        } else if (retryWithRetailer) {
                            StoreLocatorActivity.this.searchType = this.searchType;
                            zoomOutForSearch(clearMarkers);
                        }
                    }
                }
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }


}
