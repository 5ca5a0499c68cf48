/*
 * Loads leaflet tags from the repository, keeps only tags that have leaflets and hands the list to
 * the screen on the main thread. The screen drives it: onSessionStart shows loading then loads,
 * refresh clears and reloads, and onSessionEnd subscribes to retailer follows so each emission
 * clears and reloads. All Rx subscriptions live in one CompositeSubscription that destroy ends.
 * loadTags keeps a GlobalCounter increment open until the load finishes, fails or is replaced.
 */
package com.renmenex.myshopi.leaflets.leaflettags;

import android.support.v4.util.Pair;

import com.renmenex.myshopi.common.GlobalCounter;
import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;
import com.renmenex.myshopi.leaflets.common.models.LeafletTag;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

public class LeafletTagPresenterImpl implements LeafletTagContract.LeafletTagPresenter {
    private LeafletApi repository;
    private LeafletTagContract.LeafletTagsScreen view;
    private CompositeSubscription subscriptions;
    private Subscription sessionRefreshSubscription;
    /**
     * The running load, kept so the next loadTags can cancel it.
     */
    private Subscription loadSubscription;

    public LeafletTagPresenterImpl(LeafletApi repository, LeafletTagContract.LeafletTagsScreen view) {
        this.repository = repository;
        this.view = view;
        this.subscriptions = new CompositeSubscription();
    }

    public void loadTags() {
        if (loadSubscription != null) {
            if (!loadSubscription.isUnsubscribed()) {
                GlobalCounter.decrement();
            }
            // Removing from a CompositeSubscription also unsubscribes, so the old load's
            // onTerminate never runs. That is why the counter is decremented by hand when the old
            // load was still live.
            subscriptions.remove(loadSubscription);
        }
        // Paired with the decrement in onTerminate, which onLoadError also calls, or with the one
        // above when the next load cancels this one.
        GlobalCounter.increment();
        Subscription subscription = repository.getTags()
                .flatMap(tags -> Observable.from((Iterable<LeafletTag>) tags))
                .filter(LeafletTagPresenterImpl::hasLeaflets)
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::showTags, this::onLoadError, this::onTerminate);
        loadSubscription = subscription;
        subscriptions.add(subscription);
    }

    static Boolean hasLeaflets(LeafletTag tag) {
        return !tag.getLeaflets().isEmpty();
    }

    private void onLoadError(Throwable throwable) {
        view.showEmpty();
        // RxJava does not call the completion action after an error, so the spinner and the
        // counter are settled here.
        onTerminate();
        Timber.e(throwable, "Could not get leaflet tags");
    }

    @Override
    public void onSessionStart() {
        view.showLoading();
        loadTags();
    }

    @Override
    public void onSessionEnd() {
        // Called on each resume: the earlier subscription is dropped, so a follow reloads once.
        subscriptions.remove(sessionRefreshSubscription);
        sessionRefreshSubscription = repository.getRetailerSubscriptions()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRefresh, Timber::e);
        subscriptions.add(sessionRefreshSubscription);
    }

    private void onRefresh(Pair listListH) {
        view.clearTags();
        onSessionStart();
    }

    @Override
    public void refresh() {
        view.clearTags();
        repository.refresh();
        repository.clearCache();
        loadTags();
    }

    @Override
    public void destroy() {
        subscriptions.unsubscribe();
    }

    @Override
    public void onTagClicked(LeafletTag tag) {
        view.openLeafletList(tag);
    }

    final void onTerminate() {
        view.hideRefreshing();
        GlobalCounter.decrement();
    }
}
