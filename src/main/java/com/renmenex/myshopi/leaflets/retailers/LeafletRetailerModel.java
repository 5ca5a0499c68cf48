/*
 * Describes one retailer tile. Binding loads url into the square image view with Glide, centred to
 * fit, with a placeholder until the image arrives, and sets the click listener; unbinding removes
 * the listener again.
 */
package com.renmenex.myshopi.leaflets.retailers;

import android.view.View;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.widgets.SquareImageView;
import com.bumptech.glide.Glide;
import com.airbnb.epoxy.EpoxyModel;

public class LeafletRetailerModel extends EpoxyModel<SquareImageView> {

    String url;
    View.OnClickListener listener;

    @Override
    protected int getDefaultLayout() {
        return R.layout.leaflets_retailers_item;
    }

    @Override
    public void bind(SquareImageView itemView) {
        Glide.with(itemView.getContext()).load(url).fitCenter().
                placeholder(itemView.getResources().getDrawable(R.drawable.ic_placeholder)).into(itemView);
        itemView.setOnClickListener(listener);
    }

    @Override
    public void unbind(SquareImageView view) {
        view.setOnClickListener(null);
        super.unbind(view);
    }

    @Override
    public int getSpanSize(int totalSpanSize, int position, int itemCount) {
        // The tile takes one span whatever the total, so a grid of 3 columns holds three tiles per
        // row.
        return 1;
    }

}
