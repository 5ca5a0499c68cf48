/*
 * Shared base for promo search presenters. It holds the view, the dependencies set by
 * PromoSearchViewMembersInjector and one CompositeSubscription for every Rx stream it starts.
 * onSessionStart hands off to the subclass's loadContent, and onSessionEnd subscribes to retailer
 * favorite changes. Selecting a leaflet toggles its retailer's favorite state through addFavorite
 * or removeFavorite. Each toggle updates the view first, sends the repository call, observes the
 * result on the main thread, and pairs one GlobalCounter increment with one decrement.
 */
package com.renmenex.myshopi.promosearch.common.views;

import android.support.v4.util.Pair;

import com.renmenex.myshopi.account.common.AccountService;
import com.renmenex.myshopi.callbacks2.AppCallbacks;
import com.renmenex.myshopi.common.GlobalCounter;
import com.renmenex.myshopi.landing.data.SearchRepository;
import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;
import com.renmenex.myshopi.leaflets.common.models.Leaflet2;
import com.renmenex.myshopi.leaflets.common.models.LeafletRetailer;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

public abstract class BasePromoSearchPresenter implements PromoSearchContract.Presenter {

    protected final PromoSearchContract.PromoSearchView view;

    /**
     * Collects every subscription this presenter creates so that onRetry can cancel them all at
     * once.
     */
    protected final CompositeSubscription subscriptions;
    /**
     * This field and the three after it are filled by PromoSearchViewMembersInjector, not by the
     * constructor, and are null until injection runs.
     */
    protected SearchRepository landing;
    
    protected LeafletApi leafletRepository;

    protected AccountService accountSession;

    /**
     * Package-private so the injector in this package can assign it.
     */
    AppCallbacks favoriteRepository;

    public BasePromoSearchPresenter(PromoSearchContract.PromoSearchView view) {
        this.view = view;
        subscriptions = new CompositeSubscription();
    }

    /**
     * Gives this presenter to the view through onResult. The injector calls it after setting the
     * fields, so the view gets the presenter with its dependencies in place.
     */
    void attachView() {
        view.onResult(this);
    }

    @Override
    public void onSessionStart() {
        loadContent();
    }


    @Override
    public void onSessionEnd() {
        
        // Each emission pairs a retailer with whether it is now a favorite. Results come on the
        // main thread because they touch the view, and errors are only logged.
        Subscription subscription = leafletRepository.getRetailerSubscriptions()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                this::onFavoriteUpdated,
                Timber::e
            );
        
        subscriptions.add(subscription);
    }

    /**
     * Unpacks the pair; a null Boolean in the pair would throw NullPointerException during
     * unboxing.
     */
    private void onFavoriteUpdated(Pair<LeafletRetailer, Boolean> element) {
        LeafletRetailer retailer = element.first;
        boolean added = element.second;
        
        view.setRetailerFavorite(retailer, added);
    }
    
    // Toggles the favorite state of the leaflet's retailer when the user has a session.
    @Override
    public void onLeafletSelected(Leaflet2 leaflet) {
        // Without a device token no favorite request is sent, and the view is only told to show
        // progress.
        if (accountSession.hasDeviceToken()) {
            leaflet.getRetailer();
            leaflet.getRetailerName();
            
            // The leaflet's current favorite flag decides which way the toggle goes.
            if (leaflet.isFavorite()) {
                removeFavorite(leaflet);
            } else {
                addFavorite(leaflet);
            }
            
        } else
            view.showProgress();
    }

    @Override
    public void onLeafletLongPressed(Leaflet2 leaflet) {
        // Acts only when the leaflet has a geocoordinate; otherwise the long press does nothing.
        if (null != leaflet.getGeocoordinate())
            view.showRetailer(leaflet.getRetailer());
    }

    public void addFavorite(Leaflet2 leaflet) {
        // Incremented before the request starts. The error and completion callbacks each decrement
        // once.
        GlobalCounter.increment();

        LeafletRetailer retailer = leaflet.getRetailer();
        retailer.getID();
        String retailerName = leaflet.getRetailerName();

        // The view shows the new state before the server answers; onAddFavoriteError sets it back
        // to false.
        view.updateRetailerFavorite(retailer, true);

        // Rx delivers either onError or onCompleted, never both, so GlobalCounter is decremented
        // exactly once per request.
        Subscription subscription = leafletRepository.addFavoriteRetailer(retailer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        BasePromoSearchPresenter::onAddFavoriteSuccess,
                        error -> onAddFavoriteError(retailer, error),
                        () -> showAddFavoriteError(retailerName)
                );

        subscriptions.add(subscription);
    }

    /**
     * Left empty because the view was already updated before the request.
     */
    private static void onAddFavoriteSuccess(Void aVoid) {
    }

    /**
     * Runs on the main thread. It shows the empty state, clears the retailer's favorite mark and
     * decrements GlobalCounter.
     */
    private void onAddFavoriteError(LeafletRetailer retailer, Throwable throwable) {
        view.showEmpty();

        view.updateRetailerFavorite(retailer, false);

        GlobalCounter.decrement();
    }

    /**
     * Completion callback: passes the retailer name to the view's showMessage and to
     * favoriteRepository.showInfo, then decrements GlobalCounter.
     */
    private void showAddFavoriteError(String retailerName) {
        view.showMessage(retailerName);
        favoriteRepository.showInfo(retailerName);
        GlobalCounter.decrement();
    }

    /**
     * Follows the same steps as addFavorite but sends removeFavoriteRetailer, with its own
     * callbacks.
     */
    public void removeFavorite(Leaflet2 leaflet) {
        GlobalCounter.increment();

        LeafletRetailer retailer = leaflet.getRetailer();
        retailer.getID();
        String retailerName = leaflet.getRetailerName();

        view.updateRetailerFavorite(retailer, true);

        Subscription subscription = leafletRepository.removeFavoriteRetailer(retailer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        BasePromoSearchPresenter::onRemoveFavoriteSuccess,
                        error -> onRemoveFavoriteError(retailer, error),
                        () -> showRemoveFavoriteError(retailerName)
                );
        // Added to the shared composite, so onRetry also cancels this request.
        subscriptions.add(subscription);
    }

    private static void onRemoveFavoriteSuccess(Void aVoid) {
    }

    /**
     * Runs on the main thread. It hides progress, sets the retailer's favorite mark to false and
     * decrements GlobalCounter.
     */
    final void onRemoveFavoriteError(LeafletRetailer retailer, Throwable throwable) {
        view.hideProgress();

        view.updateRetailerFavorite(retailer, false);

        GlobalCounter.decrement();
    }

    /**
     * Completion callback: passes the retailer name to the view's showError and to
     * favoriteRepository.showWarning, then decrements GlobalCounter.
     */
    private void showRemoveFavoriteError(String retailerName) {
        view.showError(retailerName);
        favoriteRepository.showWarning(retailerName);
        GlobalCounter.decrement();
    }

    @Override
    public void onRetry() {
        // After unsubscribe the composite stays closed. Any later add, from onSessionEnd or a
        // favorite change, is unsubscribed at once.
        subscriptions.unsubscribe();
    }

    /**
     * Called from onSessionStart each time the presenter starts.
     */
    protected abstract void loadContent();
}
