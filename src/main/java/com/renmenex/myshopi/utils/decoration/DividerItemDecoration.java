/*
 * Draws a divider drawable beneath each attached RecyclerView child after the children themselves
 * are drawn, spanning the list's width inside its padding.
 */
package com.renmenex.myshopi.utils.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renmenex.moncaddy.R;

/**
 * Custom RecycleView decoration to display a simple line divider between items
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;
    /**
     * Inset subtracted from both horizontal ends of every divider.
     */
    private int offset;

    public DividerItemDecoration(Context context) {
        divider = context.getResources().getDrawable(R.drawable.line_divider);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent,
                                   RecyclerView.State state) {
        // The horizontal span is the same for the whole pass: for example, a width of 1080 with
        // 16px padding on each side and offset 0 gives left 16 and right 1064.
        int left = parent.getPaddingLeft() + offset;
        int right = parent.getWidth() - parent.getPaddingRight() - offset;

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Each divider starts just below the child's bottom margin and is as tall as the
            // drawable's intrinsic height.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
