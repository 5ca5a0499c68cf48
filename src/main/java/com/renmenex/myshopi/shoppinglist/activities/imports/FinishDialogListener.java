/*
 * Handles the OK button of the import-failed dialog by passing the dialog and button to the
 * activity's onFinishClick, which dismisses the dialog and finishes the activity.
 */
package com.renmenex.myshopi.shoppinglist.activities.imports;

import android.content.DialogInterface;

final class FinishDialogListener implements DialogInterface.OnClickListener {
    private final ImportBaseActivity activity;

    private FinishDialogListener(ImportBaseActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(ImportBaseActivity activity) {
        return new FinishDialogListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onFinishClick(dialog, which);
    }
}
