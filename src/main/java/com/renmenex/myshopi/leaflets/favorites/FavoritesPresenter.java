/*
 * Loads the leaflets of the favourite retailers and pushes them to the view. loadLeaflets runs an
 * Rx chain on a computation thread that flattens the retailers, keeps the favourites, flattens
 * their leaflets and sorts them with compareLeaflets. It then delivers one sorted list on the
 * Android main thread. Success and error both end in onScreenRefresh, and the subscription is kept
 * in the inherited subscriptions container.
 */
package com.renmenex.myshopi.leaflets.favorites;

import com.renmenex.myshopi.account.common.AccountService;
import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.callbacks2.AppCallbacks;
import com.renmenex.myshopi.common.GlobalCounter;
import com.renmenex.myshopi.helpers.DataHelper;
import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;
import com.renmenex.myshopi.leaflets.common.models.Leaflet2;
import com.renmenex.myshopi.leaflets.common.models.LeafletRetailer;
import com.renmenex.myshopi.leaflets.common.views.LeafletContract;
import com.renmenex.myshopi.leaflets.common.views.LeafletsBasePresenter;
import com.renmenex.myshopi.preferences.AppPreferences;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

public class FavoritesPresenter extends LeafletsBasePresenter<LeafletContract.Presenter> {

    public FavoritesPresenter(LeafletContract.Presenter view, AppPreferences appPreferences, DataHelper dataHelper, LeafletApi leafletApi, AccountService apiAccount, AppCallbacks appCallbacks, EventTracker eventTracker) {
        super(view, appPreferences, dataHelper, leafletApi, apiAccount, appCallbacks, eventTracker);
    }

    /**
     * Registers this presenter with its view; FavoritesPresenterMembersInjector calls this right
     * after construction.
     */
    void attachView() {
        this.view.setPresenter(this);
    }

    @Override
    public void loadLeaflets() {
        GlobalCounter.increment();

        // Leaflets of the favourite retailers, sorted, delivered on the main thread
        Subscription subscription = leafletRepository.getRetailers()
                .subscribeOn(Schedulers.computation())
                .flatMap(Observable::from)
                .filter(t -> t.isFavorite())
                .map(LeafletRetailer::getLeaflets)
                .flatMap(Observable::from)
                .toSortedList((o1, o2) -> compareLeaflets(o1, o2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLeafletsLoaded, this::onLoadError, this::onScreenRefresh);

        subscriptions.add(subscription);
    }

    private void onLeafletsLoaded(List<Leaflet2> leaflets) {
        // An empty result, including having no favourite retailers, passes true to
        // setContentVisible and shows nothing. A non-empty result passes false and hands over the
        // whole sorted list.
        if (leaflets.isEmpty())
            view.setContentVisible(true);
        else {
            view.setContentVisible(false);
            view.showLeaflets(leaflets);
        }
    }

    private void onLoadError(Throwable t) {
        Timber.e(t);
        view.setContentVisible(true);

        // On success onScreenRefresh runs as the onCompleted callback, but in Rx an error never
        // reaches onCompleted, hence this explicit call so both outcomes end the same way.
        onScreenRefresh();
    }

}
