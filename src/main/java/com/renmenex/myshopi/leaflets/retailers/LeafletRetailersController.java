/*
 * Turns tags into grid rows. Each updateRetailers call appends a header titled with the tag name,
 * then one tile per retailer; a tile click goes back to the view's showLeaflets. Models build up
 * across calls until clearRetailers empties the list.
 */
package com.renmenex.myshopi.leaflets.retailers;

import android.view.View;

import com.renmenex.myshopi.leaflets.common.models.LeafletRetailer;
import com.renmenex.myshopi.leaflets.common.views.LeafletHeaderModelBuilder;
import com.airbnb.epoxy.EpoxyAdapter;

import java.util.List;

public class LeafletRetailersController extends EpoxyAdapter {

    private final RetailersContract.View2 view;

    public LeafletRetailersController(RetailersContract.View2 view) {
        this.view = view;
        // clearRetailers relies on notifyModelsChanged, which compares the new list with the
        // previous models using the diffing enabled here.
        enableDiffing();
    }

    public void updateRetailers(String name, List<LeafletRetailer> leafletRetailers) {
        addModel(new LeafletHeaderModelBuilder().setTitle(name));

        for (final LeafletRetailer leafletRetailer : leafletRetailers) {
            addModel(new LeafletRetailerModelBuilder()
                .setUrl(leafletRetailer.getImageSmallUrl())
                .setListener((view) -> onRetailerClicked(leafletRetailer, view)));
        }
    }

    private void onRetailerClicked(LeafletRetailer leafletRetailer, View view) {
        this.view.showLeaflets(leafletRetailer);
    }

    public void clearRetailers() {
        models.clear();
        notifyModelsChanged();
    }
}
