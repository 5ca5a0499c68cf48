/*
 * Binds one leaflet card: bind pushes the cover URL, title, date, distance, favorite flag and
 * listener given at construction into a LeafletView, and unbind detaches the listener.
 */
package com.renmenex.myshopi.leaflets.common.views;

import com.renmenex.moncaddy.R;
import com.airbnb.epoxy.EpoxyModel;

public class LeafletItemModel extends EpoxyModel<LeafletView> {
    protected String coverUrl;
    protected String title;
    protected String date;
    protected LeafletView.LeafletViewListener listener;
    protected Boolean favorite;
    protected String distance;

    public LeafletItemModel(String coverUrl, String title, String date, String distance, boolean favorite, LeafletView.LeafletViewListener leafletViewListener) {
        this.coverUrl = coverUrl;
        this.title = title;
        this.date = date;
        this.distance = distance;
        this.favorite = favorite;
        this.listener = leafletViewListener;
    }

    /**
     * The new flag reaches the view only on the next bind.
     */
    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.leaflet_model;
    }

    @Override
    public void bind(LeafletView view) {
        view.setCover(coverUrl);
        view.setTitle(title);
        view.setDate(date);
        view.setDistance(distance);
        view.setFavorite(favorite);
        view.setListener(listener);
    }

    @Override
    public void unbind(LeafletView view) {
        // Clearing the listener stops a recycled view from reporting clicks to this model's
        // listener.
        view.setListener(null);
        super.unbind(view);
    }

    @Override
    public int hashCode(){
        // Adds the favorite flag to the parent's hash, so flipping favorite changes the result.
        return super.hashCode() * 31 + (favorite != null ? favorite.hashCode() : 0);
    }
}
