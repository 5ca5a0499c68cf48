/*
 * OK handler for the restore dialog that passes the click to the wrapped fragment's
 * onPositiveClick, which hands the chosen save to the target fragment and then dismisses the
 * dialog.
 */
package com.renmenex.myshopi.settings.backup;

import android.content.DialogInterface;

final class PositiveClickListener implements DialogInterface.OnClickListener {
    private final RestoreSaveDialogFragment fragment;

    private PositiveClickListener(RestoreSaveDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(RestoreSaveDialogFragment fragment) {
        return new PositiveClickListener(fragment);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.onPositiveClick(dialog, which);
    }
}
