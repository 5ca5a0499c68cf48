/*
 * Grid cell for one tag. It inflates its layout into itself, draws the glyph in a font loaded from
 * assets and shows the tag name in a second text.
 */
package com.renmenex.myshopi.leaflets.leaflettags;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.databinding.TwoTextsBinding;

public class LeafletTagView extends LinearLayout {

    private TwoTextsBinding binding;

    public LeafletTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // setTagImage writes the glyph to title, which is why title gets this font and subtitle
        // does not.
        Typeface tagFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/leafletTags.ttf");
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // attachToParent is true, so the inflated layout becomes a child of this LinearLayout.
        binding = DataBindingUtil.inflate(inflater, R.layout.leaflet_tag_view, this, true);
        binding.title.setTypeface(tagFont);
        this.setBackgroundResource(R.drawable.square_cell_selector);
        this.setOrientation(LinearLayout.VERTICAL);
    }

    public void setTagImage(String icon) {
        binding.title.setText(icon);
    }

    public void setTitle(String title) {
        binding.subtitle.setText(title);
    }
}
