/*
 * Concrete leaflet adapter that turns each leaflet into a LeafletItemModelBuilder carrying cover,
 * retailer name, validity text, distance text and favorite state, plus a view listener that
 * forwards clicks to the adapter's LeafletItemListener. Its inject method fills context, tracker
 * and preferences through the app component; LeafletAdapter's constructor calls it first, because
 * buildModel formats validity and distance from those fields.
 */
package com.renmenex.myshopi.leaflets.common.views;

import android.view.View;

import com.renmenex.myshopi.leaflets.common.functions.LeafletUtils;
import com.renmenex.myshopi.leaflets.common.models.Leaflet2;
import com.renmenex.myshopi.utils.App;

public class DefaultLeafletAdapter extends LeafletAdapter<LeafletItemModelBuilder> {
    public DefaultLeafletAdapter(LeafletItemListener listener) {
        super(listener);
    }

    protected LeafletItemModelBuilder buildModel(final Leaflet2 leaflet) {
        return new LeafletItemModelBuilder(
                leaflet.getCoverUrl(),
                leaflet.getRetailerName(),
                LeafletUtils.getValidityText(leaflet, context),
                LeafletUtils.formatDistance(leaflet, tracker, preferences),
                leaflet.isFavorite(),
                new LeafletView.LeafletViewListener() {
                    @Override
                    public void onFavoriteChanged(Boolean newValue) {
                        // LeafletView reports null when the button was pending, so a click during
                        // a pending update is dropped.
                        if (newValue != null) {
                            listener.onItemShared(leaflet);
                        }
                    }

                    @Override
                    public void onOpen(View target) {
                        listener.onItemOpened(leaflet);
                    }

                    @Override
                    public void onShare(View target) {
                        listener.onItemFavoriteToggled(leaflet);
                    }
                }
        );
    }

    @Override
    protected LeafletItemModelBuilder createModel(Leaflet2 leaflet) {
        return buildModel(leaflet);
    }

    @Override
    protected void inject() {
        App.getInstance().getAppComponent().inject(this);
    }
}
