/*
 * Presenter for the nearby-leaflets screen, which loads sections and shows them in order.
 * loadLeaflets concatenates an area stream, an optional favorites stream and a stream sorted by
 * start date, so each one starts only after the previous one completes. Each stream hands its
 * results to the view through its own doOnNext on the main thread. SeeAllByDateAction routes back
 * into selectLast, which asks the view for tab 2.
 */
package com.renmenex.myshopi.leaflets.nearby;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.account.common.AccountService;
import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.callbacks2.AppCallbacks;
import com.renmenex.myshopi.helpers.DataHelper;
import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;
import com.renmenex.myshopi.leaflets.common.functions.LeafletUtils;
import com.renmenex.myshopi.leaflets.common.models.Leaflet2;
import com.renmenex.myshopi.leaflets.common.models.LeafletArea;
import com.renmenex.myshopi.leaflets.common.views.LeafletsBasePresenter;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.utils.PreferencesHelper;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

public class LeafletsPresenter extends LeafletsBasePresenter<LeafletsContract.View2> {
    private final PreferencesHelper utils;

    public LeafletsPresenter(LeafletsContract.View2 view, AppPreferences settings, DataHelper helper,
                             LeafletApi leafletRepository, AccountService accountManager,
                             AppCallbacks appCallbacks, PreferencesHelper utils, EventTracker tracker) {
        super(view, settings, helper, leafletRepository, accountManager, appCallbacks, tracker);
        this.utils = utils;
    }

    /**
     * Called by PresenterMembersInjector once base-class injection is done. The fragment's
     * setPresenter then runs its intent-driven load, so this call can start the first request.
     */
    void attachView() {
        view.setPresenter(this);
    }

    @Override
    public void loadLeaflets() {
        Observable loadAreaLeaflets = leafletRepository.getAreas()
                .flatMap(AreaListFlattener.getInstance())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(LeafletAreaConsumer.create(this))
                .map(AreaLeafletsMapper.get());
        Observable loadFavoriteLeaflets = Observable.empty();
        // Unless helper.isGeolocatedLeafletAvailable() is true, the favorites stream stays the one
        // returned by Observable.empty().
        if (helper.isGeolocatedLeafletAvailable()){
            loadFavoriteLeaflets = leafletRepository.getLeaflets()
                    .flatMap(LeafletsToObservable.get())
                    .toSortedList(LeafletPairComparator2.create(this))
                    .flatMap(ItemsToObservable.get())
                    .take(6)
                    .toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(LeafletsConsumer.create(this));
        }
        // Sorted by LeafletPairComparator, that is by start date. toSortedList waits for the whole
        // source, then take(6) keeps the first six in that order: ten leaflets yield six, three
        // yield three.
        Observable loadLastLeaflets = leafletRepository.getLeaflets()
                .flatMap(ListFlattener.getInstance())
                .toSortedList(LeafletPairComparator.getInstance())
                .flatMap(LeafletItemsFlattener.getInstance())
                .take(6)
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(LastLeafletsAction.create(this));
        // concat subscribes to one stream after another, so an error in any of them skips the
        // streams after it and goes to LeafletsErrorAction. doOnTerminate runs
        // PresenterReloadAction after completion or error, and ignoreList drops each item that
        // reaches subscribe.
        subscriptions.add(Observable.concat(loadAreaLeaflets, loadFavoriteLeaflets, loadLastLeaflets)
                .doOnSubscribe(CommonInitAction.getInstance())
                .doOnTerminate(PresenterReloadAction.create(this))
                .subscribe(EmptyLeafletsAction.getInstance(), LeafletsErrorAction.create(this)));
    }

    /**
     * Passes a null label and callback, so LeafletsListView adds no see-all button for an area.
     */
    void showArea(LeafletArea model) {
        view.showLeaflets(model.getName(), model.getLeaflets(), null, null);
    }

    Integer compareDistance(Leaflet2 model1, Leaflet2 model2) {
        return LeafletUtils.compareByDistance(model1, model2, settings);
    }

    /**
     * Nearest section; its see-all button is given a SeeAllByDistanceAction bound to this presenter.
     */
    void showNearest(List models) {
        String title = utils.getString(R.string.nearest_leaflets);
        String action = utils.getString(R.string.leafletsSeeAllByDistance);
        view.showLeaflets(title, models, action, SeeAllByDistanceAction.create(this));
    }

    void selectNearest() {
        // Tab index 0; selectLast uses index 2.
        view.selectTab(0);
    }

    void showLast(List models) {
        String title = utils.getString(R.string.last_leaflets);
        String action = utils.getString(R.string.leafletsSeeAllByDate);
        view.showLeaflets(title, models, action, SeeAllByDateAction.create(this));
    }

    void selectLast() {
        view.selectTab(2);
    }

    /**
     * Receives the final items of loadLeaflets and does nothing with them; the sections are shown
     * by the doOnNext steps.
     */
    static void ignoreList(List models) {

    }

    void showError(Throwable error) {
        // Logs through Timber, then makes content visible even though a stream failed.
        Timber.e(error);
        view.setContentVisible(true);
    }
}
