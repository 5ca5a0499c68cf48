/*
 * Keeps the favourites list in step with favourite toggles. Switching a leaflet on adds one new
 * cell for it, and switching it off removes every cell recorded for it. The inherited
 * modelsByLeafletId map records which leaflets currently have cells. After each leaflet, the
 * presenter's setContentVisible is called with whether that map is empty.
 */
package com.renmenex.myshopi.leaflets.favorites;

import com.renmenex.myshopi.leaflets.common.models.Leaflet2;
import com.renmenex.myshopi.leaflets.common.views.DefaultLeafletAdapter;
import com.renmenex.myshopi.leaflets.common.views.LeafletContract;
import com.renmenex.myshopi.leaflets.common.views.LeafletItemModelBuilder;

import java.util.ArrayList;
import java.util.List;

public class FavoritesLeafletAdapter extends DefaultLeafletAdapter {
    private final LeafletContract.Presenter presenter;

    public FavoritesLeafletAdapter(LeafletContract.Presenter presenter) {
        super(presenter);
        this.presenter = presenter;
    }

    @Override
    public void setFavorites(List<Leaflet2> leaflets, boolean favorite) {
        for (Leaflet2 leaflet : leaflets) {
            // The new cell is built from the leaflet, so its flag is set first, as LeafletAdapter does.
            leaflet.setFavorite(favorite);
            List<LeafletItemModelBuilder> leafletModels = modelsByLeafletId.get(leaflet.getLeafletId());

            if (favorite) {
                // A leaflet is added only when it is absent from the map, so marking an already
                // listed favourite again adds no duplicate cell.
                if (leafletModels == null) {
                    //Ajout d'une pochette en favoris
                    List<LeafletItemModelBuilder> toAdd = new ArrayList<>(1);

                    LeafletItemModelBuilder leafletModel = buildModel(leaflet);
                    addModel(leafletModel);
                    toAdd.add(leafletModel);
                    // The map stores a one-element list, the same per-leaflet list shape the
                    // removal branch iterates, so a later unfavourite removes exactly this cell.
                    modelsByLeafletId.put(leaflet.getLeafletId(), toAdd);
                }
            } else {
                // Unfavouriting a leaflet that has no cells changes only its flag.
                if (leafletModels != null) {
                    //Suppressions des pages de la pochette des favoris
                    for (LeafletItemModelBuilder model : leafletModels)
                        removeModel(model);

                    modelsByLeafletId.remove(leaflet.getLeafletId());
                }
            }

            // This runs inside the loop, so the last call reflects the final map, and an empty
            // leaflets list makes no call at all. It passes true when nothing is left, as
            // FavoritesPresenter does for an empty load.
            presenter.setContentVisible(modelsByLeafletId.isEmpty());
        }
    }
}
