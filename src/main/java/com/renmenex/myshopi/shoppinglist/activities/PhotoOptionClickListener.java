/*
 * Item listener for the photo choice dialog that holds one CreateListOtherFragment and passes the
 * tapped index to onPhotoOptionSelected, where it indexes photoOptions; create returns a new
 * instance each time.
 */
package com.renmenex.myshopi.shoppinglist.activities;

import android.content.DialogInterface;

final class PhotoOptionClickListener implements DialogInterface.OnClickListener {
    private final CreateListOtherFragment fragment;

    private PhotoOptionClickListener(CreateListOtherFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(CreateListOtherFragment fragment) {
        return new PhotoOptionClickListener(fragment);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.onPhotoOptionSelected(dialog, which);
    }
}
