/*
 * Configures RecyclerView drag-and-drop for the card list. A long press starts a drag in any of
 * four directions, swiping is off, and each step of a drag goes to an ItemMoveListener as adapter
 * positions.
 */
package com.renmenex.myshopi.loyaltycards.loyaltycardsmain;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class CardTouchCallback extends ItemTouchHelper.Callback
{
    private final ItemMoveListener listener;

    public CardTouchCallback(ItemMoveListener listener)
    {
        this.listener = listener;
    }

    @Override
    public boolean isLongPressDragEnabled()
    {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled()
    {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder)
    {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // Zero swipe flags mean ItemTouchHelper never offers a swipe, which is why onSwiped is
        // empty.
        int swipeFlags = 0;

        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target)
    {
        // The listener's result tells ItemTouchHelper whether the item actually moved.
        return listener.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction)
    {

    }
}
