package com.renmenex.myshopi.leaflets.leaflettags;

import android.view.View;

import com.renmenex.moncaddy.R;

/**
 * Binds one LeafletTag into a LeafletTagView; the fields are filled through
 * LeafletTagModelBuilder.
 */
public class LeafletTagModel extends com.airbnb.epoxy.f_2<LeafletTagView> {
    String icon;
    String title;
    View.OnClickListener listener;

    @Override
    protected int b() {
        return R.layout.leaflet_tag_model;
    }

    @Override
    public void a(LeafletTagView tagView) {
        tagView.setTagImage(icon);
        tagView.setTitle(title);
        tagView.setOnClickListener(listener);
    }

    @Override
    public int a(int viewType, int totalSpanCount, int position) {
        return 1;
    }

    @Override
    public void  b(LeafletTagView tagView) {
        // Removes the listener, which holds a tag, before the superclass call.
        tagView.setOnClickListener(null);
        super.b(tagView);
    }
}
