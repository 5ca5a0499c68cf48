/*
 * Receives a dragged item's old and new positions and returns whether it moved.
 */
package com.renmenex.myshopi.loyaltycards.loyaltycardsmain;

public interface ItemMoveListener
{
    boolean onItemMove(int fromPosition, int toPosition);
}
