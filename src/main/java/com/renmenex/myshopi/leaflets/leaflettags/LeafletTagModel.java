/*
 * Epoxy model that copies a tag's glyph, title and click listener onto a LeafletTagView when
 * bound.
 */
package com.renmenex.myshopi.leaflets.leaflettags;

import android.view.View;

import com.renmenex.moncaddy.R;
import com.airbnb.epoxy.EpoxyModel;

public class LeafletTagModel extends EpoxyModel<LeafletTagView> {
    String icon;
    String title;
    View.OnClickListener listener;

    @Override
    protected int getDefaultLayout() {
        return R.layout.leaflet_tag_model;
    }

    @Override
    public void bind(LeafletTagView tagView) {
        tagView.setTagImage(icon);
        tagView.setTitle(title);
        tagView.setOnClickListener(listener);
    }

    @Override
    public int getSpanSize(int viewType, int totalSpanCount, int position) {
        // One span per tag, so each row holds as many tags as the fragment's span count.
        return 1;
    }

    @Override
    public void unbind(LeafletTagView tagView) {
        // Cleared on unbind so a recycled view does not keep firing the previous tag's listener.
        tagView.setOnClickListener(null);
        super.unbind(tagView);
    }
}
