/*
 * Handles the OK button of the success dialog by passing the dialog and button to the activity's
 * onOpenWebClick, which opens the selected list's link and finishes the activity.
 */
package com.renmenex.myshopi.shoppinglist.activities.imports;

import android.content.DialogInterface;

final class OpenWebDialogListener implements DialogInterface.OnClickListener {
    private final ImportBaseActivity activity;

    private OpenWebDialogListener(ImportBaseActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(ImportBaseActivity activity) {
        return new OpenWebDialogListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onOpenWebClick(dialog, which);
    }
}
