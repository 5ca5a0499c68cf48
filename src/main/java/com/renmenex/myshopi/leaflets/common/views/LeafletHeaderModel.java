/*
 * Epoxy model that writes its title field into a TextView inflated from leaflets_header.
 */
package com.renmenex.myshopi.leaflets.common.views;

import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.airbnb.epoxy.EpoxyModel;

public class LeafletHeaderModel extends EpoxyModel<TextView> {

    String title;

    @Override
    protected int getDefaultLayout(){
        return R.layout.leaflets_header;
    }

    @Override
    public void bind(TextView view){
        view.setText(title);
    }

    /**
     * Returns every span, so in a grid the header fills a row of its own; with 2 columns it takes
     * both.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }
}
