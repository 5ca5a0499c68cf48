/*
 * Presents a fixed list of leaflets. It keeps the list handed in at construction and links itself
 * to the view in attachView. In loadLeaflets it sorts the list off the main thread and delivers it
 * to the view. Services and the subscriptions collection come from LeafletsBasePresenter.
 */
package com.renmenex.myshopi.leaflets.leafletslist;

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

public class LeafletsListPresenter extends LeafletsBasePresenter<LeafletContract.Presenter> {

    private final List<Leaflet2> leaflets;

    public LeafletsListPresenter(
            LeafletContract.Presenter view,
            List<Leaflet2> leaflets,
            AppPreferences settings,
            DataHelper helper,
            LeafletApi repository,
            AccountService accountManager,
            AppCallbacks favoritesTracker,
            EventTracker analytics) {
        super(view, settings, helper, repository, accountManager, favoritesTracker, analytics);
        this.leaflets = leaflets;
    }

    /**
     * Called by the members injector after construction; being package-private, it can be reached
     * only from this package.
     */
    void attachView() {
        view.setPresenter(this);
    }

    @Override
    public void loadLeaflets() {
        GlobalCounter.increment();

        // Emits the whole list once, splits it into single items, and collects them back ordered
        // by compareLeaflets. Three leaflets therefore arrive as one sorted list of three, and an
        // empty list arrives as one empty list.
        Observable<List<Leaflet2>> leafletsObservable =
                Observable.just(leaflets)
                        .subscribeOn(Schedulers.computation())
                        .flatMap(Observable::from)
                        .toSortedList((leaflet, leaflet2) -> compareLeaflets((Leaflet2) leaflet, (Leaflet2) leaflet2))
                        .observeOn(AndroidSchedulers.mainThread());

        // onScreenRefresh runs on completion, after showLeaflets.
        Subscription subscription =
                leafletsObservable
                        .subscribe(
                                view::showLeaflets,
                                this::onError,
                                this::onScreenRefresh);

        subscriptions.add(subscription);
    }

    /**
     * Logs the error and makes the content visible, then calls onScreenRefresh so the failure path
     * ends the same way as completion.
     */
    private void onError(Throwable throwable) {
        Timber.e(throwable);
        view.setContentVisible(true);
        onScreenRefresh();
    }
}
