/*
 * Stateless Cancel handler for the restore dialog, kept as one shared instance, that forwards to
 * RestoreSaveDialogFragment.onNegativeClick, which dismisses the dialog.
 */
package com.renmenex.myshopi.settings.backup;

import android.content.DialogInterface;

final class NegativeClickListener implements DialogInterface.OnClickListener {
    private static final NegativeClickListener INSTANCE = new NegativeClickListener();

    private NegativeClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RestoreSaveDialogFragment.onNegativeClick(dialog, which);
    }
}
