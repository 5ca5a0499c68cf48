/*
 * Serves leaflets, retailers, areas, tags and coupons from one cached LeafletBundle, loaded from
 * the server by one of three paths chosen by connectivity and the location preference. clearCache
 * pushes a fresh bundle into resultSubject when the cache is stale. Each of the five list getters
 * first tries lastResult and otherwise waits on that subject; the single-item lookups filter those
 * lists. With a device token, fetched bundles are combined with favorite retailer ids, held in
 * favoriteIds or fetched once. Favorite changes go to the server first, then update favoriteIds,
 * retailerSubject and resultSubject; refresh drops all cached state.
 */
package com.renmenex.myshopi.leaflets.common.functions;

import android.location.Location;
import android.support.v4.util.Pair;

import com.renmenex.myshopi.account.common.AccountService;
import com.renmenex.myshopi.callbacks2.AppCallbacks;
import com.renmenex.myshopi.common.location.LocationProvider;
import com.renmenex.myshopi.helpers.DataHelper;
import com.renmenex.myshopi.leaflets.common.models.CoordinateLeafletRequest;
import com.renmenex.myshopi.leaflets.common.models.Geocoordinate;
import com.renmenex.myshopi.leaflets.common.models.Leaflet2;
import com.renmenex.myshopi.leaflets.common.models.LeafletArea;
import com.renmenex.myshopi.leaflets.common.models.LeafletBundle;
import com.renmenex.myshopi.leaflets.common.models.LeafletNotificationRequest;
import com.renmenex.myshopi.leaflets.common.models.LeafletRequest;
import com.renmenex.myshopi.leaflets.common.models.LeafletRetailer;
import com.renmenex.myshopi.leaflets.common.models.LeafletRetailerIds;
import com.renmenex.myshopi.leaflets.common.models.LeafletTag;
import com.renmenex.myshopi.leaflets.common.models.ZipCode;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.printablecoupons.models.PrintableCoupon;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import timber.log.Timber;

/**
 * This is the implementation that provides clients access to all Leaflet metadata.
 */
public class LeafletManagerImpl implements LeafletApi {

    /** Preferred storage for user choices */
    private final AppPreferences preferences;
    /** Account state; decides whether favorites are merged into the results */
    private final AccountService account;
    /** Receives the names of the favorite retailers */
    private final AppCallbacks favoriteStore;

    /** Wrapper for the server API */
    private final LeafletFetcher leafletService;
    /** Subscribes to and unsubscribes from retailer notifications */
    private final FavoritesApi notificationService;
    /** Provides geolocation data where possible */
    private final LocationProvider locationProvider;
    /** Decides between location-based and plain fetching, and the cache lifetime */
    private final DataHelper connectivity;
    /** Holds the result of the last server fetch */
    private LeafletBundle lastResult;
    /** IDs of the retailers marked as favorite */
    private volatile List<String> favoriteIds;
    /** Holds the timestamp of the last server fetch */
    private long lastFetchTime = 0;
    /** Holds a subject that wraps the last result and any refreshed favorites */
    private BehaviorSubject<LeafletBundle> resultSubject = BehaviorSubject.create();
    /** Holds a subject that relays all favorite/unfavorite changes wholesale */
    private PublishSubject<Pair<LeafletRetailer, Boolean>> retailerSubject = PublishSubject.create();
    /**
     * A single-thread executor, so subscriptions made with subscribeOn(scheduler) start one at a
     * time on the same background thread.
     */
    private Scheduler scheduler = Schedulers.from(Executors.newSingleThreadExecutor());
    /** Shared location stream, built once until the next refresh */
    private Observable<Location> cachedLocation;

    /**
     * Only stores the collaborators; nothing is fetched until clearCache runs.
     */
    public LeafletManagerImpl(
            AppPreferences preferences,
            AccountService account,
            AppCallbacks favoriteStore,
            LeafletFetcher leafletService,
            FavoritesApi notificationService,
            LocationProvider locationProvider,
            DataHelper connectivity) {
        this.preferences = preferences;
        this.account = account;
        this.favoriteStore = favoriteStore;
        this.leafletService = leafletService;
        this.notificationService = notificationService;

        this.locationProvider = locationProvider;

        this.connectivity = connectivity;
    }

    /**
     * Does nothing while the last fetch is fresh. Otherwise it subscribes at once, so the load
     * starts even with no listener, and an error terminates resultSubject for every reader.
     */
    @Override
    public void clearCache() {
        if (isCacheStale()) {
            // The subject is handed the result and any error but not the completion: a completed
            // BehaviorSubject replays no value, so a screen subscribing after a quick load got none.
            loadCurrentResult()
                    .subscribeOn(scheduler)
                    .subscribe(resultSubject::onNext, resultSubject::onError);
        }
    }

    /**
     * Returns lastResult's leaflets if a bundle with a non-null list is held; otherwise concat
     * falls through to resultSubject and first() takes its latest or next bundle. Example: before
     * any load both are empty, so the caller waits until clearCache pushes a bundle. lastResult is
     * read when this is called, not at subscription.
     */
    @Override
    public Observable<List<Leaflet2>> getLeaflets() {
        return Observable.concat(leafletsFromCurrent(), cachedLeaflets())
                .first()
                .subscribeOn(scheduler);
    }

    /**
     * Same lookup order as getLeaflets, applied to retailers; getAreas, getTags and getCoupons
     * follow it too.
     */
    @Override
    public Observable<List<LeafletRetailer>> getRetailers() {
        return Observable.concat(retailersFromCurrent(), cachedRetailers())
                .first()
                .subscribeOn(scheduler);
    }

    @Override
    public Observable<List<LeafletArea>> getAreas() {
        return Observable.concat(areasFromCurrent(), cachedAreas())
                .first()
                .subscribeOn(scheduler);
    }

    @Override
    public Observable<List<LeafletTag>> getTags() {
        return Observable.concat(tagsFromCurrent(), cachedTags())
                .first()
                .subscribeOn(scheduler);
    }

    @Override
    public Observable<List<PrintableCoupon>> getCoupons() {
        return Observable.concat(couponsFromCurrent(), cachedCoupons())
                .first()
                .subscribeOn(scheduler);
    }

    /**
     * Filters the full coupon list by id, so it waits on the same cache or load as getCoupons.
     */
    @Override
    public Observable<PrintableCoupon> fetchCoupon(String couponId) {
        return LeafletFilters.filterCouponsById(getCoupons(), couponId);
    }


    @Override
    public Observable<Leaflet2> getLeaflet(String leafletId) {
        return LeafletFilters.filterByLeafletId(getLeaflets(), leafletId);
    }

    /**
     * Unlike getLeaflet, matches by leaflet group id.
     */
    @Override
    public Observable<Leaflet2> getLeafletDetail(String leafletId) {
        return LeafletFilters.filterByLeafletGroupId(getLeaflets(), leafletId);
    }

    @Override
    public Observable<LeafletTag> getTag(String tagId) {
        return LeafletFilters.filterTagsById(getTags(), tagId);
    }

    @Override
    public Observable<LeafletRetailer> getRetailerByCode(final String retailerName) {
        return LeafletFilters.filterRetailersByName(getRetailers(), retailerName);
    }

    @Override
    public Observable<LeafletRetailer> getRetailer(UUID retailerId) {
        // The UUID is compared in string form; a null retailerId throws before any lookup.
        return LeafletFilters.filterRetailersById(getRetailers(), retailerId.toString());
    }

    /**
     * The server call runs on the io scheduler. MarkFollowedAction runs only on completion, never
     * after an error, which is only logged.
     */
    @Override
    public Observable<Void> addFavoriteRetailer(LeafletRetailer retailer) {
        return notificationService.subscribe(new LeafletNotificationRequest(retailer))
                .subscribeOn(Schedulers.io())
                .doOnError(LogErrorAction.getInstance())
                .doOnCompleted(MarkFollowedAction.create(this, retailer));
    }

    /**
     * Adds the id, tells retailerSubject listeners the retailer is followed, then recombines the
     * last bundle with the updated favoriteIds and pushes it into resultSubject so later getters
     * see it.
     */
    void markFollowed(LeafletRetailer retailer) {
        addFavoriteId(retailer.getID());
        retailerSubject.onNext(new Pair<>(retailer, true));
        // the list itself is emitted as a single item
        combineWithFavorites(Observable.just(lastResult), Observable.<List<String>>just(favoriteIds))
                .doOnNext(ApplyFollowedResultAction.create(this))
                .subscribe(bundle -> resultSubject.onNext((LeafletBundle) bundle), LogErrorAction.getInstance());
    }

    @Override
    public Observable<Void> removeFavoriteRetailer(LeafletRetailer retailer) {

        return notificationService.unsubscribe(new LeafletNotificationRequest(retailer))
                .subscribeOn(Schedulers.io())
                .doOnError(ErrorLogAction.getInstance())
                .doOnCompleted(MarkUnfollowedAction.create(this, retailer));
    }

    /**
     * Same steps as markFollowed, with the id removed and false published.
     */
    void markUnfollowed(LeafletRetailer retailer) {
        removeFavoriteId(retailer.getID());
        retailerSubject.onNext(new Pair<>(retailer, false));
        // the list itself is emitted as a single item
        combineWithFavorites(Observable.just(lastResult), Observable.<List<String>>just(favoriteIds))
                .doOnNext(ApplyUnfollowedResultAction.create(this))
                .subscribe(bundle -> resultSubject.onNext((LeafletBundle) bundle), ErrorLogAction.getInstance());
    }

    @Override
    public Observable<Pair<LeafletRetailer, Boolean>> getRetailerSubscriptions() {
        // A PublishSubject: subscribers see only changes made after they subscribe.
        return retailerSubject;
    }

    /**
     * Clears every cache without fetching. Getters called now wait on the new subject until
     * clearCache, which treats lastFetchTime 0 as stale, loads again; subscribers of the old
     * subject get nothing further.
     */
    @Override
    public void refresh() {
        lastResult = null;
        favoriteIds = null;
        cachedLocation = null;
        resultSubject = BehaviorSubject.create();
        lastFetchTime = 0;
    }

    private Observable<LeafletBundle> loadCurrentResult() {
        Observable<LeafletBundle> results;

        // Three sources: a plain request when geolocated leaflets are unavailable, the device
        // location when location is automatic, else the provider's default location.
        if (!connectivity.isGeolocatedLeafletAvailable()) {
            results = fetchByRequest(new LeafletRequest())
                    .doOnNext(AreasResponseConsumer.create(this));
        } else if (preferences.isLocationAutomatic()) {
            // Built once and reused by later loads until refresh sets it to null.
            if (cachedLocation == null)
                cachedLocation = locationProvider.getCurrentLocation()
                        .doOnNext(LocationConsumer.getInstance())
                        .doOnCompleted(LogLocationCompletedAction.getInstance())
                        .doOnError(ErrorLogger.getInstance());

            // concatMap fetches for each location in order; each bundle then becomes lastResult
            // and updates the stored city and zip.
            results = cachedLocation
                    .concatMap(LocationToLeaflets.create(this))
                    .doOnNext(ApplyLocationResultAction.of(this));
        } else {
            // Bundles on this branch go through fetchNearCoordinates and not through
            // applyLeafletResult.
            results = locationProvider.getDefaultLocation()
                    .concatMap(LocationLeafletsFunc.of(this));
        }
        return results;
    }

    /**
     * The location value itself is not logged.
     */
    static void logLocationReceived(Location location) {
        Timber.v("LocationObservable: Got Location");
    }

    static void logLocationCompleted() {
        Timber.v("LocationObservable: onComplete");
    }

    static void logLocationError(Throwable throwable) {
        Timber.e(throwable, "LocationObservable onError");
    }

    /**
     * Narrows longitude and latitude to float and attaches no response consumer, unlike
     * fetchNearCoordinates.
     */
    Observable fetchNear(Location location) {
        Geocoordinate coords = new Geocoordinate((float)location.getLongitude(), (float)location.getLatitude());
        return fetchByCoordinates(new CoordinateLeafletRequest(coords));
    }

    /**
     * Keeps coordinates as Double, longitude first, and lets RetailersResponseConsumer see each
     * bundle.
     */
    Observable fetchNearCoordinates(Location location) {
        Double lon = location.getLongitude(),
                lat = location.getLatitude();
        Geocoordinate coords = new Geocoordinate(lon, lat);
        return fetchByCoordinates(new CoordinateLeafletRequest(coords))
                .doOnNext(RetailersResponseConsumer.create(this));
    }

    /**
     * Each raw response stamps lastFetchTime before favorites are combined in, so staleness counts
     * from its arrival.
     */
    private Observable<LeafletBundle> fetchByRequest(LeafletRequest request) {
        Observable<LeafletBundle> result = leafletService.fetchLeaflets(request)
                .doOnNext(RecordFetchTimeAction.of(this))
                .subscribeOn(scheduler);
        // Without a device token no favorites are loaded and bundles pass through uncombined.
        return account.hasDeviceToken() ? combineWithFavorites(result, loadFavoriteIds()) : result;
    }

    /**
     * The bundle is ignored; only the current time in epoch milliseconds is kept.
     */
    final void recordFetchTime(LeafletBundle ignored) {
        lastFetchTime = Calendar.getInstance().getTimeInMillis();
    }

    private Observable<LeafletBundle> fetchByCoordinates(CoordinateLeafletRequest request) {
        Observable<LeafletBundle> result = leafletService.fetchCoordinateLeaflets(request)
                .doOnNext(RecordCoordinateTimeAction.of(this))
                .subscribeOn(scheduler);
        return account.hasDeviceToken() ? combineWithFavorites(result, loadFavoriteIds()) : result;
    }

    void recordCoordinateFetchTime(LeafletBundle ignored) {
        lastFetchTime = Calendar.getInstance().getTimeInMillis();
    }

    private Observable<LeafletRetailerIds> fetchConfiguration(LeafletRequest request) {
        // Each response is stored in favoriteIds, so the next loadFavoriteIds finds it cached.
        return notificationService.getFavorites(request)
                .subscribeOn(scheduler)
                .doOnNext(StoreFavoriteIdsAction.of(this));
    }

    /**
     * Uses favoriteIds when held; only when it is null does concat subscribe to the remote fetch.
     * first() errors if that fetch completes empty.
     */
    private Observable<List<String>> loadFavoriteIds() {
        return Observable.concat(cachedFavoriteIds(), fetchFavoriteIdsRemote())
                .first()
                .subscribeOn(scheduler);
    }

    void applyLeafletResult(LeafletBundle result) {
        // The bundle becomes lastResult, which the getters read before falling back to
        // resultSubject.
        lastResult = result;

        ZipCode zipCode = result.getZipCode();
        // A bundle without zip data leaves the stored city and zip unchanged.
        if (zipCode != null) {
            preferences.setGeolocatedCity(zipCode.getCity());
            preferences.setGeolocatedZip(zipCode.getZip());
        }
    }

    void storeFavoriteIds(LeafletRetailerIds ids) {
        favoriteIds = ids.getRetailerIds();
    }

    /**
     * Emits lastResult's leaflets, or completes empty when the bundle or list is null so the
     * getter's concat moves on. just captures lastResult when this runs.
     */
    private Observable<List<Leaflet2>> leafletsFromCurrent() {
        return Observable.just(lastResult)
                .filter(LeafletResultNotNullFilter.getInstance())
                .map(LeafletsOfResultFunc.getInstance())
                .filter(ListNotNullFilter.getInstance());
    }

    /**
     * Called from the filter classes; true for any non-null argument, so an empty list is served
     * rather than falling back.
     */
    static Boolean hasLeafletResult(LeafletBundle bundle) {
        return bundle != null;
    }

    static Boolean hasLeafletList(List list) {
        return list != null;
    }

    private Observable<List<LeafletRetailer>> retailersFromCurrent() {
        return Observable.just(lastResult)
                .filter(RetailerResultNotNullFilter.getInstance())
                .map(ResponseRetailersExtractor.getInstance())
                .filter(RetailerListNotNullFilter.getInstance());
    }

    static Boolean hasRetailerResult(LeafletBundle bundle) {
        return bundle != null;
    }

    static Boolean hasRetailerList(List list) {
        return list != null;
    }

    private Observable<List<LeafletArea>> areasFromCurrent() {
        return Observable.just(lastResult)
                .filter(AreaResultNotNullFilter.getInstance())
                .map(ResponseAreasExtractor.getInstance())
                .filter(AreaListNotNullFilter.getInstance());
    }

    static Boolean hasAreaResult(LeafletBundle bundle) {
        return bundle != null;
    }

    static Boolean hasAreaList(List list) {
        return list != null;
    }

    private Observable<List<LeafletTag>> tagsFromCurrent() {
        return Observable.just(lastResult)
                .filter(TagResultNotNullFilter.getInstance())
                .map(ResponseTagsExtractor.getInstance())
                .filter(TagListNotNullFilter.getInstance());
    }

    static Boolean hasTagResult(LeafletBundle bundle) {
        return bundle != null;
    }

    static Boolean hasTagList(List list) {
        return list != null;
    }

    private Observable<List<PrintableCoupon>> couponsFromCurrent() {
        return Observable.just(lastResult)
                .filter(CouponResultNotNullFilter.getInstance())
                .map(ResponseCouponsExtractor.getInstance())
                .filter(CouponListNotNullFilter.getInstance());
    }

    static Boolean hasCouponResult(LeafletBundle bundle) {
        return bundle != null;
    }

    static Boolean hasCouponList(List list) {
        return list != null;
    }

    /**
     * Reads favoriteIds when called; null yields an empty stream, sending loadFavoriteIds to the
     * server.
     */
    private Observable<List<String>> cachedFavoriteIds() {
        // the list itself is emitted as a single item
        return Observable.<List<String>>just(favoriteIds)
                .filter(FavoriteIdsNotNullFilter.getInstance());
    }

    static Boolean hasFavoriteIds(List list) {
        return list != null;
    }

    private Observable<List<Leaflet2>> cachedLeaflets() {
        // resultSubject is read when called, so after refresh this maps the new subject, which
        // replays its latest bundle to each new subscriber.
        return resultSubject.map(ResponseLeafletsExtractor.getInstance());
    }

    private Observable<List<LeafletRetailer>> cachedRetailers() {
        return resultSubject.map(ResponseRetailersExtractor.getInstance());
    }

    private Observable<List<LeafletArea>> cachedAreas() {
        return resultSubject.map(ResponseAreasExtractor.getInstance());
    }

    private Observable<List<LeafletTag>> cachedTags() {
        return resultSubject.map(ResponseTagsExtractor.getInstance());
    }

    private Observable<List<PrintableCoupon>> cachedCoupons() {
        return resultSubject.map(ResponseCouponsExtractor.getInstance());
    }

    private Observable<List<String>> fetchFavoriteIdsRemote() {
        return fetchConfiguration(new LeafletRequest())
                .map(FavoriteRetailersExtractor.getInstance());
    }

    private Observable<LeafletBundle> combineWithFavorites(Observable<LeafletBundle> result, Observable<List<String>> favorites) {
        // combineLatest emits nothing until both sources have emitted, then a combined bundle
        // whenever either emits again. Each call gives ResponseCombiner a new list.
        return Observable.combineLatest(result, favorites, ResponseCombiner.create(this, new ArrayList<String>()));
    }


    /**
     * Sets each retailer's flag, and all its leaflets' flags, by whether its id is in favoriteIds,
     * appending favorite names. Example: ids ["a"] with retailers a named "Shop A" and b gives a
     * true, b false, and adds "Shop A". The passed bundle is changed and returned.
     */
    final LeafletBundle markFavorites(List<String> retailerNames, LeafletBundle leaflets, List<String> favoriteIds) {

        for (LeafletRetailer retailer : leaflets.getRetailers()) {
            boolean favorite = favoriteIds.contains(retailer.getID());
            retailer.setFavorite(favorite);
            for (Leaflet2 leaflet : retailer.getLeaflets())
                leaflet.setFavorite(favorite);
            if (favorite)
                retailerNames.add(retailer.getName());
        }

        // Every name in retailerNames goes to favoriteStore, including any it held before this
        // call.
        favoriteStore.addItems(retailerNames);
        return leaflets;
    }

    /** Results expire after a minute when location is enabled, otherwise after an hour. */
    private boolean isCacheStale() {
        boolean result = true;
        if (lastFetchTime != 0) {
            final long MAX_TIME = connectivity.isGeolocatedLeafletAvailable() ? 60000 : 3600000;
            // Example with geolocation: fetched at 10000 ms, read at 75000 ms gives 10000 < 15000,
            // stale; read at 65000 ms gives 10000 < 5000, fresh. A zero time is always stale.
            result = lastFetchTime < Calendar.getInstance().getTimeInMillis() - MAX_TIME;
        }
        return result;
    }

    /**
     * Copy-on-write: readers holding the old list never see it change, and synchronized stops two
     * updates losing each other's change. A repeated id is stored twice.
     */
    private synchronized void addFavoriteId(String id) {
        List<String> ids = favoriteIds == null ? new ArrayList<String>() : new ArrayList<>(favoriteIds);
        ids.add(id);
        favoriteIds = ids;
    }

    /**
     * Removes only the first occurrence; a null list is left null.
     */
    private synchronized void removeFavoriteId(String id) {
        if (favoriteIds != null) {
            List<String> ids = new ArrayList<>(favoriteIds);
            ids.remove(id);
            favoriteIds = ids;
        }
    }
}
