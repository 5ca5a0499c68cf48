/*
 * Epoxy model for one full-width row that holds a horizontal RecyclerView of leaflets. The model
 * owns a single PromoSearchLeafletController, built from the listener in the constructor. Every
 * bind attaches that same adapter to the row's view and hands it the model's leaflet list.
 * getAdapter exposes the adapter so the search list can later push favourite changes into the
 * carousel.
 */
package com.renmenex.myshopi.promosearch.common.views;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.leaflets.common.models.Leaflet2;
import com.renmenex.myshopi.leaflets.common.views.LeafletAdapter;
import com.renmenex.myshopi.leaflets.common.views.LeafletItemListener;
import com.renmenex.myshopi.utils.decoration.LinearSpaceItemDecoration;
import com.airbnb.epoxy.SimpleEpoxyModel;

import java.util.List;

public class LeafletCarouselModel extends SimpleEpoxyModel {

    private List<Leaflet2> leaflets;
    private LeafletItemListener listener;
    /**
     * Created once per model, so rebinding reuses the same adapter instead of building a new one.
     */
    private final PromoSearchLeafletController adapter;

    public LeafletCarouselModel(List<Leaflet2> leaflets, LeafletItemListener listener) {
        super(R.layout.universal_search_leaflets_carousel_item);
        this.leaflets = leaflets;
        this.listener = listener;
        adapter = new PromoSearchLeafletController(this.listener);
    }

    @Override
    public void bind(View view) {
        super.bind(view);
        // The layout's root view must be a RecyclerView, or this cast throws ClassCastException.
        RecyclerView carouselView = (RecyclerView) view;
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false);
        carouselView.setLayoutManager(layoutManager);

        // Predefined space between items
        int spaceRes = R.dimen.collection_view_half_spacing;
        // A null adapter means this RecyclerView has not been bound yet. Adding the decoration
        // only then keeps repeated binds from stacking extra spacing between items.
        if (carouselView.getAdapter() == null) {
            carouselView.addItemDecoration(new LinearSpaceItemDecoration(view.getContext(), spaceRes, false));
        }
        carouselView.setAdapter(adapter);
        adapter.setLeaflets("", leaflets);
    }

    @Override
    public int getSpanSize(int totalSpanSize, int position, int itemCount) {
        // The carousel needs to take up the view all space
        return totalSpanSize;
    }

    public LeafletAdapter getAdapter() {
        return adapter;
    }
}
