package com.renmenex.myshopi.cashbacks.activities;

import android.view.View;

/**
 * Forwards a click to PhotoReuse.onTakeNewPhoto with the clicked view. It holds no state
 * beyond that target.
 */
final class PhotoReuseClickListener implements View.OnClickListener {
    private final PhotoReuse reuse;

    private PhotoReuseClickListener(PhotoReuse reuse) {
        this.reuse = reuse;
    }

    public static View.OnClickListener create(PhotoReuse reuse) {
        return new PhotoReuseClickListener(reuse);
    }

    @Override
    public void onClick(View view) {
        reuse.onTakeNewPhoto(view);
    }
}
