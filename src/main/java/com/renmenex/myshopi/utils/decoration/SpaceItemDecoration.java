/*
 * Surrounds every RecyclerView item with half the configured spacing on all four sides. Adjacent
 * items therefore sit a full spacing apart, and the list's outer edges get half.
 */
package com.renmenex.myshopi.utils.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Custom RecycleView decoration to add spacing around items
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int halfSpacing;

    public SpaceItemDecoration(Context context, @DimenRes int dimen) {
        this(context.getResources().getDimensionPixelSize(dimen));
    }

    public SpaceItemDecoration(int spacing) {
        // Odd values round down: a spacing of 9 gives 4 per side and gaps of 8, while a spacing of
        // 1 gives 0, which turns the decoration off.
        halfSpacing = spacing / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                  RecyclerView.State state) {
        // Not needed
        if (halfSpacing == 0)
            return;

        outRect.setEmpty();
        outRect.left = halfSpacing;
        outRect.right = halfSpacing;
        outRect.top = halfSpacing;
        outRect.bottom = halfSpacing;
    }
}
