/*
 * A vertical, centered LinearLayout that inflates promosearch_empty_view into itself when it is
 * constructed. It has only the two-argument constructor, so it is built from XML layouts or with
 * an explicit AttributeSet.
 */
package com.renmenex.myshopi.promosearch.common.views;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.renmenex.moncaddy.R;

public class PromoSearchEmptyView extends LinearLayout {
    
    public PromoSearchEmptyView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }
    
    private void init() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        // attachToRoot is true, so the inflated content becomes a child of this view; the returned
        // binding is not kept.
        DataBindingUtil.inflate(inflater, R.layout.promosearch_empty_view, this, true);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }
}
