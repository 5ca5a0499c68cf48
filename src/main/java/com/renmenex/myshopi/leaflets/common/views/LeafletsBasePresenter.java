/*
 * Base presenter for leaflet screens: it loads data through LeafletApi, pushes results to the view
 * T, and handles favourite retailers, single-leaflet and tag lookups, and the sort order. Each Rx
 * request is observed on the main thread and added to one CompositeSubscription, which
 * onSortOrderChanged clears and onViewDestroyed unsubscribes. Most requests increment
 * GlobalCounter on subscribe and decrement it on unsubscribe, so the counter follows the work in
 * flight. Subclasses implement loadLeaflets and can order results with compareLeaflets, which
 * compares by distance, position or start date for sortOrder 0, 1 or 2.
 */
package com.renmenex.myshopi.leaflets.common.views;

import android.support.v4.util.Pair;

import com.renmenex.myshopi.account.common.AccountService;
import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.callbacks2.AppCallbacks;
import com.renmenex.myshopi.common.GlobalCounter;
import com.renmenex.myshopi.helpers.DataHelper;
import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;
import com.renmenex.myshopi.leaflets.common.functions.LeafletUtils;
import com.renmenex.myshopi.leaflets.common.models.Leaflet2;
import com.renmenex.myshopi.leaflets.common.models.LeafletRetailer;
import com.renmenex.myshopi.leaflets.common.models.LeafletTag;
import com.renmenex.myshopi.preferences.AppPreferences;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

public abstract class LeafletsBasePresenter<T extends LeafletContract.Presenter> implements LeafletContract.View {

    protected final T view;
    protected final LeafletApi leafletRepository;
    protected final DataHelper helper;
    protected final AppPreferences settings;
    protected final AccountService accountManager;
    /**
     * Holds every request this presenter starts; in RxJava 1, once the composite is unsubscribed,
     * anything added later is cancelled straight away.
     */
    protected final CompositeSubscription subscriptions;
    protected final AppCallbacks favoritesTracker;
    protected final EventTracker analytics;

    /**
     * Starts at 0 unless refreshSortOrder runs, and is passed to the sort dialog as the current
     * option.
     */
    private int sortOrder;

    public LeafletsBasePresenter(T view, AppPreferences settings, DataHelper helper, LeafletApi leafletRepository, AccountService accountManager, AppCallbacks favoritesTracker, EventTracker analytics) {
        this.view = view;
        this.settings = settings;
        this.helper = helper;
        this.leafletRepository = leafletRepository;
        this.accountManager = accountManager;
        this.favoritesTracker = favoritesTracker;
        this.analytics = analytics;
        subscriptions = new CompositeSubscription();
    }

    void refreshSortOrder() {
        // sort by distance when possible, otherwise by date
        sortOrder = helper.isGeolocatedLeafletAvailable() ? 0 : 2;
    }

    /**
     * Ends a refresh by stopping the spinner and decrementing GlobalCounter once.
     */
    public void onScreenRefresh() {
        view.hideRefreshIndicator();
        GlobalCounter.decrement();
    }

    public int compareLeaflets(Leaflet2 l1, Leaflet2 l2) {
        // A sortOrder outside 0 to 2 leaves comparison at 0, so every pair of leaflets compares
        // equal.
        int comparison = 0;
        switch (sortOrder) {
            case 0:
                comparison = LeafletUtils.compareByDistance(l1, l2, settings);
                break;
            case 1:
                comparison = LeafletUtils.compareByPosition(l1, l2);
                break;
            case 2:
                comparison = LeafletUtils.compareStartDate(l1, l2);
                break;
        }
        return comparison;
    }

    /**
     * Loads the screen's leaflets and hands them to the view; also run again on refresh and on a
     * new sort order.
     */
    public abstract void loadLeaflets();

    @Override
    public void onSessionStart() {
        // The first load runs when the fragment's view is created.
        loadLeaflets();
    }

    @Override
    public void onSessionEnd() {
        subscribeToFavoriteRetailers();
    }

    @Override
    public void onViewDestroyed() {
        subscriptions.unsubscribe();
    }

    @Override
    public void onRefreshRequested() {
        // The order is: empty the view, refresh the repository and clear its cache, then reload,
        // so loadLeaflets starts only after the cache is cleared.
        view.clearLeaflets();
        leafletRepository.refresh();
        leafletRepository.clearCache();
        loadLeaflets();
    }

    @Override
    public void onLeafletClicked(Leaflet2 leaflet) {
        view.openLeaflet(leaflet);
    }

    @Override
    public void onLeafletLocationClicked(Leaflet2 leaflet) {
        // Tapping the location of a leaflet without a geocoordinate does nothing.
        if (leaflet.getGeocoordinate() != null) {
            view.openRetailer(leaflet.getRetailer());
        }
    }

    @Override
    public void onFavoriteClicked(Leaflet2 leaflet) {
        // Without a device token no request is sent and the view shows its empty state; with a
        // token, the leaflet's current flag decides between removing and adding.
        if (accountManager.hasDeviceToken()) {
            if (leaflet.isFavorite()) {
                removeFavorite(leaflet);
            } else {
                addFavorite(leaflet);
            }
        } else {
            view.showEmptyState();
        }
    }

    public void addFavorite(Leaflet2 leaflet) {
        LeafletRetailer retailer = leaflet.getRetailer();
        String leafletStore = leaflet.getRetailerName();
        // doOnSubscribe lets the view update the retailer's leaflets as soon as the request
        // starts. On error the flag is set back to false, and on completion the success message
        // and tracking run. The GlobalCounter increment in onRetailerAdded is matched by the
        // decrement when the subscription ends.
        Subscription postDeletion = leafletRepository.addFavoriteRetailer(retailer)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> onRetailerAdded(retailer))
                .doOnUnsubscribe(GlobalCounter::decrement)
                .subscribe(LeafletsBasePresenter::onAddFavoriteDone, throwable -> onAddFavoriteFailed(retailer, throwable), () -> showFavoriteAddedMessage(leafletStore));
        subscriptions.add(postDeletion);
    }

    private void onRetailerAdded(LeafletRetailer retailer) {
        GlobalCounter.increment();
        view.showRetailerLeaflets(retailer);
    }

    /**
     * The emitted Void values carry nothing; only completion or error matters.
     */
    private static void onAddFavoriteDone(Void aVoid) {
        //Do nothing
    }

    /**
     * The add failed, so the retailer's leaflets go back to not favourite.
     */
    private void onAddFavoriteFailed(final LeafletRetailer retailer, final Throwable throwable) {
        view.showDefaultError();
        view.setFavorites(retailer, false);
    }

    private void showFavoriteAddedMessage(String leafletStore) {
        view.showError(leafletStore);
        favoritesTracker.trackFavoriteAdded(leafletStore);
    }

    public void removeFavorite(Leaflet2 leaflet) {
        LeafletRetailer retailer = leaflet.getRetailer();
        String leafletStore = leaflet.getRetailerName();
        // Mirrors addFavorite: on error the leaflets are marked favourite again and the default
        // info is shown; on completion the removal message and tracking run.
        Subscription postDeletion = leafletRepository.removeFavoriteRetailer(retailer)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> onRetailerRemoved(retailer))
                .doOnUnsubscribe(GlobalCounter::decrement)
                .subscribe(LeafletsBasePresenter::onRemoveFavoriteDone, throwable -> onRemoveFavoriteFailed(retailer, throwable), () -> showFavoriteRemovedMessage(leafletStore));
        subscriptions.add(postDeletion);
    }

    private void onRetailerRemoved(LeafletRetailer retailer) {
        GlobalCounter.increment();
        view.showRetailerLeaflets(retailer);
    }

    private static void onRemoveFavoriteDone(Void aVoid) {
        //Do nothing
    }

    private void onRemoveFavoriteFailed(final LeafletRetailer retailer, final Throwable throwable) {
        view.showDefaultInfo();
        view.setFavorites(retailer, true);
    }

    private void showFavoriteRemovedMessage(String leafletStore) {
        view.showInfo(leafletStore);
        favoritesTracker.trackFavoriteRemoved(leafletStore);
    }

    @Override
    public void loadLeafletsPage(String leafletId, int page) {
        // Null results are dropped, so nothing opens for an unknown id; otherwise the page is set
        // before opening, e.g. page 3 means the leaflet carries page 3 when the view opens it.
        // Errors are only logged.
        Subscription leaflets = leafletRepository.getLeaflet(leafletId)
                .doOnSubscribe(GlobalCounter::increment)
                .doOnUnsubscribe(GlobalCounter::decrement)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(LeafletsBasePresenter::isLeafletNotNull)
                .doOnNext(leaflet -> setLeafletPage(page, leaflet))
                .subscribe(view::openLeaflet, throwable -> Timber.e(throwable));
        subscriptions.add(leaflets);
    }

    static Boolean isLeafletNotNull(final Leaflet2 leaflet) {
        return leaflet != null;
    }

    private static void setLeafletPage(final int page, final Leaflet2 leaflet) {
        leaflet.setPage(page);
    }

    @Override
    public void loadTags(String tagId) {
        // Same pattern as loadLeafletsPage for tags: null tags are filtered out and errors are
        // only logged.
        Subscription tags = leafletRepository.getTag(tagId)
                .doOnSubscribe(GlobalCounter::increment)
                .doOnUnsubscribe(GlobalCounter::decrement)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(LeafletsBasePresenter::isTagNotNull)
                .subscribe(view::openTag, throwable -> Timber.e(throwable));
        subscriptions.add(tags);
    }

    private static Boolean isTagNotNull(final LeafletTag tag) {
        return tag != null;
    }

    @Override
    public void searchLeaflets(String leafletId) {
        // Fetches the leaflet detail by id and opens it only when it is non-null.
        Subscription search = leafletRepository.getLeafletDetail(leafletId)
                .doOnSubscribe(GlobalCounter::increment)
                .doOnUnsubscribe(GlobalCounter::decrement)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(LeafletsBasePresenter::isLeafletAvailable)
                .subscribe(view::openLeaflet, throwable -> Timber.e(throwable));
        subscriptions.add(search);
    }

    static Boolean isLeafletAvailable(final Leaflet2 leaflet) {
        return leaflet != null;
    }

    /**
     * This stream is not counted in GlobalCounter. Each emitted pair updates that retailer's
     * favourite flag in the view, and each call adds a new subscription: one on every resume and
     * one after each sort change.
     */
    private void subscribeToFavoriteRetailers() {
        Subscription retailerSubscriptions =
                leafletRepository.getRetailerSubscriptions()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showRetailerPair,
                                throwable -> Timber.e(throwable));
        subscriptions.add(retailerSubscriptions);
    }

    private void showRetailerPair(final Pair<LeafletRetailer, Boolean> pair) {
        LeafletRetailer retailer = pair.first;
        boolean isFavorite = pair.second;
        view.setFavorites(retailer, isFavorite);
    }

    @Override
    public void onSortOrderChanged(int option) {
        // Example: option 1 logs "Popularity", sets sortOrder to 1 so compareLeaflets orders by
        // position, then reloads. Options outside 0 to 2 log nothing but are still stored.
        switch (option) {
            case 0:
                analytics.trackEvent("Leaflet", "Filters", "Distance");
                break;
            case 1:
                analytics.trackEvent("Leaflet", "Filters", "Popularity");
                break;
            case 2:
                analytics.trackEvent("Leaflet", "Filters", "Date");
                break;
        }
        // clear cancels current requests but, unlike unsubscribe, keeps the composite usable. It
        // runs before loadLeaflets so the new load and the favourite stream are not cancelled.
        subscriptions.clear();
        this.sortOrder = option;
        loadLeaflets();
        subscribeToFavoriteRetailers();
    }

    @Override
    public void onSortingRequested() {
        // The dialog receives the current sortOrder.
        analytics.trackEvent("Leaflet", "Filters", "Start");
        view.showSortingDialog(sortOrder);
    }

}
