package com.renmenex.myshopi.cashbacks.activities;

import android.view.View;

/**
 * Like PhotoReuseClickListener, but routes the click to PhotoReuse.onUseLastPhoto, which reuses the
 * last photo.
 */
final class PhotoReuseSecondClickListener implements View.OnClickListener {
    private final PhotoReuse reuse;

    private PhotoReuseSecondClickListener(PhotoReuse reuse) {
        this.reuse = reuse;
    }

    public static View.OnClickListener create(PhotoReuse reuse) {
        return new PhotoReuseSecondClickListener(reuse);
    }

    @Override
    public void onClick(View view) {
        reuse.onUseLastPhoto(view);
    }
}
