/*
 * View model for the leaflet screen; the layout binds its observable fields, which are filled in
 * two steps. loadLeaflet sets the title and header image from the category at once, then
 * subscribes to the category's leaflets on the main thread. Each emitted leaflet overwrites the
 * stored one, and only on completion does bindLeaflet copy the last leaflet's retailer image and
 * subtitle into the fields. An error is logged, and binding is skipped.
 */
package com.renmenex.myshopi.leaflets.knippedleaflet;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.helpers.DateFormatUtils;
import com.renmenex.myshopi.leaflets.common.models.CategoryLeaflet;
import com.renmenex.myshopi.leaflets.common.models.Leaflet2;
import com.renmenex.myshopi.leaflets.common.models.LeafletRetailer;
import com.renmenex.myshopi.shoppinglist.models.ListItem;
import com.renmenex.myshopi.utils.PreferencesHelper;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

public class KnippedLeafletPresenter implements KnippedLeafletContract.Listener {


    private final KnippedLeafletContract.View2 view;
    private final CategoryLeaflet category;
    private final ListItem item;
    private final PreferencesHelper resources;

    /**
     * Holds every leaflet load so that stop can cancel them together; once it is unsubscribed,
     * anything added later is unsubscribed immediately.
     */
    private final CompositeSubscription subscriptions;

    private Leaflet2 leaflet;

    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> subtitle = new ObservableField<>("");
    public ObservableField<String> image = new ObservableField<>("");
    public ObservableField<String> smallImage = new ObservableField<>("");
    public ObservableBoolean showSubtitle = new ObservableBoolean(false);

    public ObservableBoolean showRetailerImage = new ObservableBoolean(false);

    public KnippedLeafletPresenter(KnippedLeafletContract.View2 view, CategoryLeaflet category, ListItem item, PreferencesHelper resources) {
        this.view = view;
        this.category = category;
        this.item = item;
        this.resources = resources;
        this.subscriptions = new CompositeSubscription();
    }

    @Override
    public void onSessionStart() {
        loadLeaflet();
    }

    @Override
    public void onSessionEnd() {

    }

    public void stop() {
        subscriptions.unsubscribe();
    }

    private void loadLeaflet() {
        title.set(category.label);

        // A null category image leaves the previous value in place, which starts as the empty
        // string.
        if(category.getImage() != null) {
            image.set(category.getImage());
        }

        // The three callbacks are onNext, onError and onCompleted, in that order. If the stream
        // emits three leaflets, only the third is still stored when binding runs.
        Subscription anyLeaflet = category
                .getLeaflets()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LeafletLoadedAction.create(this),
                        ErrorLogger.get(),
                        ShowLeafletAction.create(this));
        subscriptions.add(anyLeaflet);
    }

    final void setLeaflet(Leaflet2 leaflet) {
        this.leaflet = leaflet;
    }

    static void logError(Throwable t) {
        Timber.e(t, "Could not get leaflet");
    }

    /**
     * A stream that completes without emitting leaves leaflet null, so nothing is bound.
     */
    final void bindLeaflet() {
        if(leaflet == null)
            return;

        if(leaflet.getRetailer() != null) {
            LeafletRetailer retailer = leaflet.getRetailer();
            smallImage.set(retailer.getImageSmallUrl());
            showRetailerImage.set(true);
        }

        // The end date takes priority over the item's note: a leaflet with an end date gets the
        // formatted Valid_until_X text, and the note is shown only when there is no end date.
        if (leaflet.getEndDate() != null) {
            showSubtitle.set(true);
            subtitle.set(resources.getString(R.string.Valid_until_X, DateFormatUtils.formatDate(leaflet.getEndDate(), false)));
        } else if (item.getQuantityAndNote().getNote() != null) {
            showSubtitle.set(true);
            subtitle.set(item.getQuantityAndNote().getNote());
        }
    }
}
