/*
 * Screen that shows one leaflet for the current list item. onCreate builds the injection graph
 * from the item's category, which fills the presenter field, and then binds that presenter as the
 * layout's view model. onStart asks the presenter to load, and onDestroy stops the presenter's
 * subscriptions before the base class tears down.
 */
package com.renmenex.myshopi.leaflets.knippedleaflet;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.databinding.KnippedLeafletBinding;
import com.renmenex.myshopi.leaflets.common.models.CategoryLeaflet;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;
import com.renmenex.myshopi.utils.App;

public class KnippedLeafletActivity extends BaseNetworkActivity implements KnippedLeafletContract.View2 {

    KnippedLeafletPresenter presenter;

    private KnippedLeafletBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        exitIfNull(currentListItem);

        // The cast requires the item's category to be a CategoryLeaflet; any other category type
        // throws ClassCastException here.
        CategoryLeaflet categoryLeaflet = (CategoryLeaflet) currentListItem.category;

        // Injection must finish before the binding below, because setViewModel reads the presenter
        // field that inject fills.
        KnippedLeafletComponent.builder()
                .setUtilsComponent(App.getInstance().getAppComponent())
                .setModule(new KnippedLeafletModule(this, categoryLeaflet, currentListItem))
                .build()
                .inject(this);

        binding = DataBindingUtil.setContentView(this, R.layout.knipped_leaflet);
        binding.setViewModel(presenter);

        setupToolbar(categoryLeaflet.label);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading starts on every onStart, and stop() runs once, in onDestroy.
        presenter.onSessionStart();
    }

    @Override
    protected void onDestroy() {
        presenter.stop();
        super.onDestroy();
    }

    @Override
    public void onResult(KnippedLeafletContract.Listener callback) {

    }
}
