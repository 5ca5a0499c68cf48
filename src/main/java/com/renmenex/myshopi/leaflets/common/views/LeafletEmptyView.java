/*
 * Empty-state view built from an AttributeSet: it inflates leaflet_empty_view into itself through
 * data binding, centers its content in a vertical layout with equal padding, and offers setters
 * that put a drawable and two string resources into the bound views.
 */
package com.renmenex.myshopi.leaflets.common.views;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.databinding.ImageAndTwoTextsBinding;

public class LeafletEmptyView extends LinearLayout {

    private ImageAndTwoTextsBinding binding;

    public LeafletEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    private void initLayout(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.leaflet_empty_view, this, true);

        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        // The vertical-margin dimension is used for all four sides.
        int verticalMargin = context.getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin);
        setPadding(verticalMargin, verticalMargin, verticalMargin, verticalMargin);
    }

    public void setImage(@DrawableRes int imageResId) {
        this.binding.image.setImageResource(imageResId);
    }

    public void setTitle(@StringRes int titleResId) {
        // Writes into the binding's subtitle view.
        this.binding.subtitle.setText(titleResId);
    }

    public void setSubtitle(@StringRes int subtitleResId) {
        // Forces the binding's title view visible before writing the text into it.
        this.binding.title.setVisibility(View.VISIBLE);
        this.binding.title.setText(subtitleResId);
    }
}
