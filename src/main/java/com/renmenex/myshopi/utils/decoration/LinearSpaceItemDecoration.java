/*
 * Adds spacing between the items of a RecyclerView that uses a LinearLayoutManager, reading the
 * list's orientation once and setting offsets only along that axis. Inner items get half the
 * spacing on each side, so neighbours end up a full spacing apart. The first and last items can
 * also get a full spacing on their outer edge when includeEdge is set.
 */
package com.renmenex.myshopi.utils.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LinearSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int halfSpacing;
    private final boolean includeEdge;

    /**
     * Cached orientation, where -1 means it has not been read yet. Once set it is reused, so a
     * later change of layout manager or orientation is not picked up.
     */
    private int orientation = -1;

    public LinearSpaceItemDecoration(int spacing, boolean includeEdge) {
        this.spacing = spacing;
        // Integer division rounds down: a spacing of 7 gives a half of 3, so inner gaps become 6.
        this.halfSpacing = spacing/2;
        this.includeEdge = includeEdge;
    }

    public LinearSpaceItemDecoration(Context context, @DimenRes int dimen, boolean includeEdge){
        this(context.getResources().getDimensionPixelSize(dimen), includeEdge);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Not needed
        if(spacing == 0) return;

        int orientation = computeOrientation(parent);
        int position = parent.getChildAdapterPosition(view);
        // Views with no known adapter position are skipped.
        if (position == RecyclerView.NO_POSITION) return;

        if(orientation == LinearLayoutManager.VERTICAL) {
            // With spacing 10 and includeEdge, a three-item vertical list gets top 10 and bottom
            // 5, then 5 and 5, then 5 and 10. A one-item list takes only this branch, so its far
            // edge gets 5.
            if(position == 0){
                if(includeEdge) outRect.top = spacing;
                outRect.bottom = halfSpacing;
            }
            else if(position == state.getItemCount() - 1){
                outRect.top = halfSpacing;
                if(includeEdge) outRect.bottom = spacing;
            }
            else{
                outRect.top = halfSpacing;
                outRect.bottom = halfSpacing;
            }
        }
        else {
            if(position == 0){
                if(includeEdge) outRect.left = spacing;
                outRect.right = halfSpacing;
            }
            else if(position == state.getItemCount() - 1){
                outRect.left = halfSpacing;
                if(includeEdge) outRect.right = spacing;
            }
            else{
                outRect.left = halfSpacing;
                outRect.right = halfSpacing;
            }
        }
    }

    private int computeOrientation(RecyclerView parent) {
        if (orientation == -1) {
            // Any other layout manager, including none at all, throws on the first call.
            if (parent.getLayoutManager() instanceof LinearLayoutManager) {
                orientation = ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();
            } else {
                throw new IllegalStateException("LinearSpaceItemDecoration works only with a LinearLayoutManager.");
            }
        }
        return orientation;
    }
}
