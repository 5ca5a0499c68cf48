/*
 * Loads leaflet tags from the repository and passes each one to the view. Loads in progress are
 * tracked in GlobalCounter, and every stream is kept in one composite subscription that
 * unsubscribe ends. Tags with no leaflets are dropped, and retailers without leaflets are removed
 * from each tag before it reaches the main thread. A change in retailer subscriptions, or a manual
 * refresh, clears the view and loads again.
 */
package com.renmenex.myshopi.leaflets.retailers;

import android.support.v4.util.Pair;

import com.renmenex.myshopi.common.GlobalCounter;
import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;
import com.renmenex.myshopi.leaflets.common.models.LeafletRetailer;
import com.renmenex.myshopi.leaflets.common.models.LeafletTag;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

public class RetailersPresenter implements RetailersContract.Presenter {

    private LeafletApi repository;
    private RetailersContract.View2 view;
    private CompositeSubscription subscriptions;
    private Subscription sessionSubscription;
    private Subscription fetchSubscription;

    public RetailersPresenter(LeafletApi repository, RetailersContract.View2 view) {
        this.repository = repository;
        this.view = view;
        this.subscriptions = new CompositeSubscription();
    }

    public void fetchRetailers() {
        // Removing the old load from the composite also unsubscribes it, so its completion never
        // calls stopLoading. If it was still live, the counter is lowered here instead, keeping
        // one decrement per increment.
        if (this.fetchSubscription != null) {
            if (!this.fetchSubscription.isUnsubscribed()) {
                GlobalCounter.decrement();
            }
            this.subscriptions.remove(this.fetchSubscription);
        }
        GlobalCounter.increment();
        // Each tag is emitted on its own, so the view gets one showRetailers call per tag. On
        // completion stopLoading runs; on error handleError shows the empty state and also stops
        // loading.
        Subscription subscription = this.repository
            .getTags()
            .flatMap(Observable::from)
            .filter(RetailersPresenter::hasLeaflets)
            .map(RetailersPresenter::removeEmptyRetailers)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::showTag, this::handleError, this::stopLoading);
        this.fetchSubscription = subscription;
        this.subscriptions.add(subscription);
    }

    /**
     * Example: a tag whose retailers have 0 and 2 leaflets passes. A tag whose retailers all have
     * 0 leaflets, or that has no retailers, is filtered out.
     */
    static Boolean hasLeaflets(LeafletTag leafletTag) {
        boolean hasLeaflets = false;
        for (LeafletRetailer leafletRetailer : leafletTag.getLeafletRetailers()) {
            if (!leafletRetailer.getLeaflets().isEmpty()) {
                hasLeaflets = true;
                break;
            }
        }
        return hasLeaflets;
    }

    /**
     * Changes the tag's own list in place. With retailers holding 0, 2 and 0 leaflets, only the
     * middle one remains.
     */
    static LeafletTag removeEmptyRetailers(LeafletTag leafletTag) {
        List<LeafletRetailer> emptyLeafletRetailers = new ArrayList<>();
        for (LeafletRetailer leafletRetailer : leafletTag.getLeafletRetailers()) {
            if (leafletRetailer.getLeaflets().isEmpty()) {
                emptyLeafletRetailers.add(leafletRetailer);
            }
        }
        leafletTag.getLeafletRetailers().removeAll(emptyLeafletRetailers);
        return leafletTag;
    }

    final void showTag(LeafletTag leafletTag) {
        this.view.showRetailers(leafletTag.getName(), leafletTag.getLeafletRetailers());
    }

    private void handleError(Throwable error) {
        // Hides any tags that already arrived by showing the empty state, then lowers the counter
        // just as a normal completion does.
        this.view.showEmptyState();
        stopLoading();
        Timber.e(error, "could not fetch leaflets");
    }

    @Override
    public void onSessionStart() {
        // The empty state shows until the first tag arrives, when showRetailers makes the grid
        // visible again.
        this.view.showEmptyState();
        this.fetchRetailers();
    }

    @Override
    public void onSessionEnd() {
        // Called on each resume: the earlier subscription is dropped, so a follow reloads once.
        this.subscriptions.remove(this.sessionSubscription);
        this.sessionSubscription = this.repository
            .getRetailerSubscriptions()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                    this::handleRefresh,
                    Timber::e
            );
        this.subscriptions.add(this.sessionSubscription);
    }

    private void handleRefresh(Pair _ignored) {
        this.view.clearRetailers();
        this.onSessionStart();
    }

    @Override
    public void onRetailerClicked(LeafletRetailer leafletRetailer) {
        this.view.openRetailer(leafletRetailer);
    }

    @Override
    public void refresh() {
        // The view is cleared first because showRetailers only appends. The repository is
        // refreshed and its cache cleared before the new fetch subscribes.
        this.view.clearRetailers();
        this.repository.refresh();
        this.repository.clearCache();
        this.fetchRetailers();
    }

    @Override
    public void unsubscribe() {
        // The composite stays unsubscribed afterwards, so any later load added to it is
        // unsubscribed at once.
        this.subscriptions.unsubscribe();
    }

    final void stopLoading() {
        this.view.stopRefreshing();
        GlobalCounter.decrement();
    }

}
