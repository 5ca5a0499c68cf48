/*
 * Presenter between a leaflet screen's View interface and LeafletApi for following a retailer as a
 * favorite. loadRetailerSubscriptions pushes the current favorite flag to the view. toggleFavorite
 * adds or removes the retailer depending on the leaflet's current flag, and asks for login when
 * the account has no device token. Every Rx call is observed on the Android main thread and kept
 * in one CompositeSubscription, so dispose cancels all pending requests at once.
 */
package com.renmenex.myshopi.leaflets.leafletviewer;

import android.support.v4.util.Pair;

import com.renmenex.myshopi.account.common.AccountService;
import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.common.zone.ZoneCache;
import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;
import com.renmenex.myshopi.leaflets.common.models.Leaflet;
import com.renmenex.myshopi.leaflets.common.models.Leaflet2;
import com.renmenex.myshopi.leaflets.common.models.LeafletRetailer;
import com.renmenex.myshopi.utils.App;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

public class LeafletPresenter {

	/**
	 * Together with accountService and analytics, filled by the inject call in the constructor,
	 * through LeafletPresenterMembersInjector.
	 */
	LeafletApi api;

	AccountService accountService;
	
	EventTracker analytics;

	private final CompositeSubscription subscriptions;
	private final View view;
	private final Leaflet leaflet;

	public LeafletPresenter(View view, Leaflet leaflet) {
		// Injection must come first, because every later call uses api, accountService or
		// analytics.
		App.getInstance().getAppComponent().inject(this);

		subscriptions = new CompositeSubscription();
		this.view = view;
		this.leaflet = leaflet;
	}

	// ******************************* LOAD RETAILER SUBSCRIPTIONS *******************************

	public void loadRetailerSubscriptions() {
		// Failures are only logged, and the view's favorite state is left unchanged.
		Subscription subscription = api.getRetailerSubscriptions() //
				.observeOn(AndroidSchedulers.mainThread()) //
				.subscribe(p -> onSubscriptionsLoaded(p), throwable -> Timber.e(throwable));

		subscriptions.add(subscription);
	}

	/**
	 * Only the second element of the pair is read, as the favorite flag. The first element is
	 * ignored.
	 */
	private void onSubscriptionsLoaded(Pair subscriptions) {
		boolean isFavorite = (Boolean) subscriptions.second;
		view.setFavorite(isFavorite);
	}

	// ******************************* DISPOSE *******************************

	public void dispose() {
		subscriptions.unsubscribe();
	}

	// ******************************* ADD OR REMOVE RETAILER SUBSCRIPTION *******************************

	public void toggleFavorite(Leaflet2 leaflet) {
		// Without a device token no request is made and the view only shows the login prompt.
		if (this.accountService.hasDeviceToken()) {
			LeafletRetailer retailer = leaflet.getRetailer();
			retailer.getID();
			String retailerName = leaflet.getRetailerName();
			boolean isFavorite = leaflet.isFavorite();

			// The direction comes from the leaflet's own flag. A current favorite is removed and
			// any other retailer is added.
			if (isFavorite) {
				unsubscribe(retailer, retailerName);
			} else {
				subscribe(retailer, retailerName);
			}

		} else {
			view.showLoginRequired();
		}
	}

	private void subscribe(LeafletRetailer retailer, String retailerName) {
		// Success is reported only from the completion callback, where retailerName is captured.
		// Items emitted before completion are ignored.
		Subscription subscription = api.addFavoriteRetailer(retailer) //
				.observeOn(AndroidSchedulers.mainThread()) //
				.subscribe(p -> onSubscribeCompleted(p)
						, p -> onSubscribeError(p)
						, () -> onSubscribeSuccess(retailerName));

		subscriptions.add(subscription);
	}

	private static void onSubscribeCompleted(Void p) {
		// do nothing
	}

	private void onSubscribeError(Throwable t) {
		// Rolls the view back to not favorite after a failed add.
		view.setFavorite(false);
		view.showSubscribeError();
	}

	private void onSubscribeSuccess(String retailerName) {
		App.getInstance().getAppComponent().appCallbacks().trackFavoriteAdded(retailerName);
		// The event label is the retailer name and the current zone name joined by an underscore.
		analytics.trackEvent("Favorite", "Subscribe_LeafletRetailer", retailerName + "_" + ZoneCache.getCurrentZone().getName());
		view.showSubscribed(retailerName);
	}

	private void unsubscribe(LeafletRetailer retailer, String retailerName) {
		Subscription subscription = api.removeFavoriteRetailer(retailer) //
				.observeOn(AndroidSchedulers.mainThread()) //
				.subscribe(p -> onUnsubscribeCompleted(p)
						, p -> onUnsubscribeError(p)
						, () -> onUnsubscribeSuccess(retailerName));

		subscriptions.add(subscription);
	}

	private static void onUnsubscribeCompleted(Void p) {
		// do nothing
	}

	private void onUnsubscribeError(Throwable t) {
		// Rolls the view back to favorite after a failed removal.
		view.setFavorite(true);
		view.showUnsubscribeError();
	}

	private void onUnsubscribeSuccess(String retailerName) {
		// Unlike a successful add, a removal sends no analytics event, only the app callback and
		// the view message.
		App.getInstance().getAppComponent().appCallbacks().trackFavoriteRemoved(retailerName);
		view.showUnsubscribed(retailerName);
	}

	/**
	 * Callbacks driven by API results arrive on the main thread. showLoginRequired is called on
	 * the thread that calls toggleFavorite.
	 */
	public interface View {
		void showSubscribed(String retailerName);
		void setFavorite(boolean isFavorited);
		void showUnsubscribed(String retailerName);
		void showSubscribeError();
		void showUnsubscribeError();
		void showLoginRequired();
	}
}
