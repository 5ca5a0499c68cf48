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
     * PresenterMembersInjector calls this after base injection. Handing the presenter to the view
     * is what starts the fragment's intent-based loading.
     */
    void loadLeaflets() {
        view.setPresenter(this);
    }

    @Override
    public void loadSubscriptions() {
        Observable loadAreaLeaflets = leafletRepository.getAreas()
                .c(LeafletListFlattener.getInstance())
                .a(AndroidSchedulers.a())
                .b(LeafletAreaConsumer.create(this))
                .d(AreaLeafletsMapper.get());
        Observable loadFavoriteLeaflets = Observable.b();
        // Unless helper.d() is true, the favorites stream stays the one returned by
        // Observable.b().
        if (helper.d()){
            loadFavoriteLeaflets = leafletRepository.getLeaflets()
                    .c(LeafletsToObservable.get())
                    .a(LeafletPairComparator2.create(this))
                    .c(ItemsToObservable.get())
                    .a(6)
                    .f()
                    .a(AndroidSchedulers.a())
                    .b(LeafletsConsumer.create(this));
        }
        // Leaflets are ordered with LeafletPairComparator, which compares by start date, and the
        // result goes to showLast.
        Observable loadLastLeaflets = leafletRepository.getLeaflets()
                .c(ListFlattener.getInstance())
                .a(LeafletPairComparator.getInstance())
                .c(RetailerListFlattener.getInstance())
                .a(6)
                .f()
                .a(AndroidSchedulers.a())
                .b(LastLeafletsAction.create(this));
        // The three streams share one entry in subscriptions. EmptyLeafletsAction discards
        // whatever list arrives, LeafletsErrorAction routes a Throwable to showError, and
        // CommonInitAction and PresenterReloadAction are attached as well.
        subscriptions.a(Observable.a(loadAreaLeaflets, loadFavoriteLeaflets, loadLastLeaflets)
                .b(CommonInitAction.getInstance())
                .c(PresenterReloadAction.create(this))
                .a(EmptyLeafletsAction.getInstance(), LeafletsErrorAction.create(this)));
    }

    void showArea(LeafletArea model) {
        view.showLeaflets(model.getName(), model.getLeaflets());
    }

    /**
     * The distance comparison depends on settings, the AppPreferences passed to the constructor.
     */
    Integer compareDistance(Leaflet2 model1, Leaflet2 model2) {
        return LeafletUtils.compareByDistance(model1, model2, settings);
    }

    /**
     * Nearest section; its see-all button is given a ReloadAction bound to this presenter.
     */
    void showNearest(List models) {
        String title = utils.getString(R.string.nearest_leaflets);
        String action = utils.getString(R.string.leafletsSeeAllByDistance);
        view.showLeaflets(title, models, action, ReloadAction.create(this));
    }

    void selectNearest() {
        view.selectTab(0);
    }

    /**
     * See-all here switches to tab 2 through SeeAllByDateAction and selectLast.
     */
    void showLast(List models) {
        String title = utils.getString(R.string.last_leaflets);
        String action = utils.getString(R.string.leafletsSeeAllByDate);
        view.showLeaflets(title, models, action, SeeAllByDateAction.create(this));
    }

    void selectLast() {
        view.selectTab(2);
    }

    /**
     * Does nothing; EmptyLeafletsAction calls it to discard lists.
     */
    static void ignoreList(List models) {

    }

    /**
     * Content is made visible even after a failure, so the screen does not stay hidden.
     */
    void showError(Throwable error) {
        Timber.e(error);
        view.setContentVisible(true);
    }
}
