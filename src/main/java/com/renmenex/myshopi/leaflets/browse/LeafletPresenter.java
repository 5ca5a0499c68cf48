/*
 * Presenter for the leaflet list: the constructor passes all services to LeafletsBasePresenter,
 * attachView registers the presenter with its view, and loadLeaflets fetches, sorts and shows
 * leaflets through the small Rx helper classes in this package.
 */
package com.renmenex.myshopi.leaflets.browse;

import com.renmenex.myshopi.account.common.AccountService;
import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.callbacks2.AppCallbacks;
import com.renmenex.myshopi.common.GlobalCounter;
import com.renmenex.myshopi.helpers.DataHelper;
import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;
import com.renmenex.myshopi.leaflets.common.models.Leaflet2;
import com.renmenex.myshopi.leaflets.common.views.LeafletContract;
import com.renmenex.myshopi.leaflets.common.views.LeafletsBasePresenter;
import com.renmenex.myshopi.preferences.AppPreferences;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

public class LeafletPresenter extends LeafletsBasePresenter<LeafletContract.Presenter> {

	public LeafletPresenter(LeafletContract.Presenter view, AppPreferences loading, DataHelper store, LeafletApi resource, AccountService session, AppCallbacks tracker, EventTracker config) {
		super(view, loading, store, resource, session, tracker, config);
	}

	void attachView() {
		view.setPresenter(this);
	}

    @Override
    public void loadLeaflets() {
        // Counts the load here and again on subscribe via NoopAction, so each call adds two. The
        // chain fetches on the computation scheduler, flattens each list into single leaflets and
        // collects them into one list sorted by compareLeaflets: if compareLeaflets orders A
        // before B before C, lists [C, A] and [B] give [A, B, C]. Results and onScreenRefresh run
        // on the main thread, and onScreenRefresh runs on success and on error.
        GlobalCounter.increment();

        // Run observable and apply transforms
		Observable<List<Leaflet2>> loader = leafletRepository.getLeaflets()
                .subscribeOn(Schedulers.computation())
                .flatMap(FlattenListFunc.getInstance())
                .toSortedList(MergeLeafletsFunc.create(this))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(NoopAction.getInstance())
                .doOnTerminate(ReloadAction.create(this));

		// Capturing the view now ties this subscription to the current view; the subscription is
		// kept in the inherited subscriptions.
		LeafletContract.Presenter view = this.view;

        // Subscribe
        Subscription subscription = loader.subscribe(ShowLeafletsAction.create(view), ErrorAction.create(this));

        // Save subscription
        subscriptions.add(subscription);
    }

    /**
     * ErrorAction calls this when loadLeaflets fails. It reports the throwable and then shows the
     * content.
     */
    void onLoadError(Throwable e) {
        Timber.e(e);

		view.setContentVisible(true);
	}
	
}
