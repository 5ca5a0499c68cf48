/*
 * Drives a store detail screen. loadStore fetches the store for the marker and keeps the Store,
 * then emits its retailer to set the favorite state, and on completion shows the store.
 * toggleFavorite adds or removes the retailer as a favorite, with an optimistic update of
 * favoriteIds and the view that the error callbacks roll back. Small Action classes in this
 * package carry the presenter into each Rx callback, and the kept subscriptions let unsubscribeAll
 * cancel pending work.
 */
package com.renmenex.myshopi.storelocator.presenter;

import com.renmenex.myshopi.account.common.AccountService;
import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.common.zone.ZoneCache;
import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;
import com.renmenex.myshopi.leaflets.common.models.LeafletRetailer;
import com.renmenex.myshopi.storelocator.data.RetailerRepository;
import com.renmenex.myshopi.storelocator.model.MapMarker;
import com.renmenex.myshopi.storelocator.model.Store;
import com.renmenex.myshopi.storelocator.model.StoreRequest;
import com.renmenex.myshopi.utils.App;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

public class StorePresenter {

    /**
     * The injector in this package sets these fields, so they must stay visible to the package.
     */
    LeafletApi leafletService;

    AccountService accountManager;

    RetailerRepository storeService;

    EventTracker analytics;

    private final StoreView view;

    private final MapMarker storeMarker;

    private List<String> favoriteIds;
    /**
     * Null until the load stream delivers a Store; while it is null, toggleFavorite does nothing.
     */
    private Store store;

    private Subscription loadSubscription;
    private Subscription favoriteSubscription;
    private Subscription unfavoriteSubscription;

    public StorePresenter(StoreView view, MapMarker storeMarker) {
        // Injection runs first, so the services are set before any load or toggle.
        App.getInstance().getAppComponent().inject(this);

        this.view = view;
        this.storeMarker = storeMarker;

        // Tracks toggles made here. A retailer reported as favorite on load is also added to it.
        this.favoriteIds = new ArrayList<>();
    }

    public void loadStore() {
        // Sends the marker's city as the shop slug. Work runs on the io scheduler and callbacks
        // run on the main thread. doOnNext must stay before map, which swaps the Store for its
        // retailer. Completion calls showStore, which passes null if the stream completed without
        // an item.
        loadSubscription = storeService.getShopDetails(new StoreRequest(storeMarker.city))
                .doOnNext(StoreLoadedAction.create(this))
                .map(RetailerExtractor.getInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RetailerLoadedAction.create(this), LoadErrorAction.create(this), ViewRefreshAction.create(this));
    }

    void setStore(Store store) {
        this.store = store;
    }

    void onRetailerLoaded(LeafletRetailer retailer) {
        // The guard keeps favoriteIds free of duplicates if the stream emits more than once.
        if (retailer.isFavorite() && !favoriteIds.contains(retailer.getID())) {
            favoriteIds.add(retailer.getID());
        }
        view.setFavorite(retailer.isFavorite());
    }

    void onLoadError(Throwable throwable) {
        view.showLoadError();
        Timber.e(throwable);
    }

    final void showStore() {
        view.showStore(store);
    }

    public void unsubscribeAll() {
        // The favorite subscriptions exist only after a toggle, so each is checked for null; a
        // second call skips the ones already ended.
        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }
        if (favoriteSubscription != null && !favoriteSubscription.isUnsubscribed()) {
            favoriteSubscription.unsubscribe();
        }
        if (unfavoriteSubscription != null && !unfavoriteSubscription.isUnsubscribed()) {
            unfavoriteSubscription.unsubscribe();
        }
    }

    public void toggleFavorite() {
        // Without a device token the view gets showLocationDisabled and no request is sent.
        if (accountManager.hasDeviceToken()) {

            if (this.store != null) {
                LeafletRetailer retailer = this.store.getRetailer();

                String retailerId = retailer.getID();
                // The marker's street, not the retailer, supplies the name used in messages and
                // tracking.
                String retailerName = this.storeMarker.street;

                // Membership decides the direction: a present ID is removed, an absent one is
                // added.
                if (favoriteIds.contains(retailerId)) {
                    unsubscribeFavorite(retailer, retailerName);
                } else {
                    subscribeFavorite(retailer, retailerName);
                }
            }
        } else {
            view.showLocationDisabled();
        }
    }

    private void subscribeFavorite(LeafletRetailer retailer, String name) {
        String retailerId = retailer.getID();

        // Optimistic update, rolled back in onSubscribeError
        favoriteIds.add(retailerId);
        view.setFavorite(true);

        // Only the callbacks move to the main thread, since no subscribeOn is set here. Errors
        // carry the retailer ID so that the rollback removes the right entry, and completion
        // passes the name on.
        favoriteSubscription = leafletService.addFavoriteRetailer(retailer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FavoriteSubscribedAction.getInstance(), FavoriteErrorAction.create(this, retailerId), FavoriteAction.create(this, name));
    }

    static void onSubscribeDone(Void ignored) {

    }

    void onSubscribeError(String retailerId, Throwable e) {
        // Undoes subscribeFavorite: e.g. if adding ID 7 fails, 7 leaves the list and the toggle
        // goes back off.
        favoriteIds.remove(retailerId);
        view.setFavorite(false);
        view.showFavoriteError();
    }

    final void onFavoriteSubscribed(String retailerName) {
        App.getInstance().getAppComponent().appCallbacks().trackFavoriteAdded(retailerName);
        // The label joins the name and the current zone name with an underscore, e.g. "Main
        // St_North".
        analytics.trackEvent("Favorite", "Subscribe_LeafletRetailer", retailerName + "_" + ZoneCache.getCurrentZone().getName());
        view.showFavoriteAdded(retailerName);
    }

    private void unsubscribeFavorite(LeafletRetailer retailer, String name) {
        String retailerId = retailer.getID();
        // Optimistic update, rolled back in onUnsubscribeError
        favoriteIds.remove(retailerId);

        view.setFavorite(false);

        // Mirrors subscribeFavorite, using the remove call and the Unfavorite callbacks.
        unfavoriteSubscription = leafletService.removeFavoriteRetailer(retailer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UnsubscribedAction.getInstance(), UnfavoriteErrorAction.create(this, retailerId), UnfavoriteAction.create(this, name));
    }

    static void onUnsubscribeDone(Void ignore) { }

    void onUnsubscribeError(String retailerId, Throwable e) {
        // Undoes unsubscribeFavorite by putting the ID back and turning the toggle on.
        favoriteIds.add(retailerId);

        view.setFavorite(true);
        view.showFavoriteAddError();
    }

    void onFavoriteUnsubscribed(String name) {
        App.getInstance().getAppComponent().appCallbacks().trackFavoriteRemoved(name);
        view.showFavoriteRemoved(name);
    }


    /**
     * Screen contract the presenter drives. Rx callbacks reach it on the main thread, and the
     * calls made directly from toggleFavorite run on the caller's thread.
     */
    public interface StoreView {

        void showStore(Store store);

        void showFavoriteAdded(String favoriteName);

        void setFavorite(boolean enabled);

        void showFavoriteRemoved(String favoriteName);

        void showLoadError();

        void showFavoriteError();

        void showFavoriteAddError();

        void showLocationDisabled();

    }

}
