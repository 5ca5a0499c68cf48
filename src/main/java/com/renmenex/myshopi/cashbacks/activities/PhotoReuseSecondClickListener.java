package com.renmenex.myshopi.cashbacks.activities;

import android.view.View;

/**
 * Like PhotoReuseClickListener, but routes the click to the second-photo transfer on the same
 * PhotoReuse.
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
        reuse.prepareImageTransferForSecondPhoto(view);
    }
}
