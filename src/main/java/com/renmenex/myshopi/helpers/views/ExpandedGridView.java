/*
 * A GridView that, when its layout height is wrap_content, measures tall enough to lay out every
 * row instead of limiting itself and scrolling.
 */
package com.renmenex.myshopi.helpers.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ExpandedGridView extends GridView {

    public ExpandedGridView(Context context) {
        super(context);
    }

    public ExpandedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandedGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newHeightMeasureSpec = heightMeasureSpec;
        // when wrapping content, let the grid take the height of all its rows
        if (getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
            // A MeasureSpec keeps its mode in the top 2 bits, so shifting by 2 gives a very large
            // size that still fits; AT_MOST lets the grid sum its rows up to that bound.
            newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }

}
