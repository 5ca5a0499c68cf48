/*
 * Epoxy model for a section title row that shows one string resource and always spans the full
 * grid width.
 */
package com.renmenex.myshopi.promosearch.common.views;

import android.view.View;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.airbnb.epoxy.SimpleEpoxyModel;

public class SearchHeaderModel extends SimpleEpoxyModel {

    private int titleRes;

    public SearchHeaderModel(int titleRes) {
        super(R.layout.universal_search_header_item);
        this.titleRes = titleRes;
    }

    /**
     * The layout's root must be a TextView, and titleRes must name a string resource, because
     * setText(int) looks the text up by that id.
     */
    @Override
    public void bind(View view) {
        super.bind(view);
        ((TextView) view).setText(titleRes);
    }

    @Override
    public int getSpanSize(int totalSpanSize, int position, int itemCount) {
        // The header needs to take up the view all space
        return totalSpanSize;
    }
}
