/*
 * Three-state image button for the favorite toggle: setState stores not favorite, pending or
 * favorite and swaps in the matching drawable read from styled attributes. LeafletView reads the
 * state on click and sets it from a nullable Boolean, with null mapping to pending.
 */
package com.renmenex.myshopi.leaflets.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.renmenex.myshopi.R;

import timber.log.Timber;

public class PendingStateButton extends ImageButton {

    public static final int STATE_NOT_FAVORITE = 0;
    public static final int STATE_PENDING = 1;
    public static final int STATE_FAVORITE = 2;

    /**
     * Starts at 0, not favorite, but no icon is applied until the first setState call.
     */
    private int state; // in [0; 2]

    private Drawable notFavoriteIcon;
    private Drawable pendingIcon;
    private Drawable favoriteIcon;

    public PendingStateButton(Context context) {
        super(context);
    }

    public PendingStateButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PendingStateButton);
        try {
            // Indices are positions in the PendingStateButton styleable array, read here as not
            // favorite, pending, favorite in that order.
            notFavoriteIcon = typedArray.getDrawable(0);
            pendingIcon = typedArray.getDrawable(1);
            favoriteIcon = typedArray.getDrawable(2);
        } catch (Exception exception) {
            Timber.e(exception);
        } finally {
            typedArray.recycle();
        }
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        // A value outside 0 to 2 is stored before updateIcon throws IllegalArgumentException.
        this.state = state;
        updateIcon();
    }

    private void updateIcon() {
        switch (getState()) {
            case STATE_NOT_FAVORITE:
                setImageDrawable(notFavoriteIcon);
                break;
            case STATE_PENDING:
                setImageDrawable(pendingIcon);
                break;
            case STATE_FAVORITE:
                setImageDrawable(favoriteIcon);
                break;
            default:
                throw new IllegalArgumentException("Not a valid state");
        }
    }
}
