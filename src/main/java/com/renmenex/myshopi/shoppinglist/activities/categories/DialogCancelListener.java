package com.renmenex.myshopi.shoppinglist.activities.categories;

import android.content.DialogInterface;

/**
 * Forwards the dialog and the which value unchanged, leaving all handling to the activity's
 * onDeleteClicked.
 */
final class DialogCancelListener implements DialogInterface.OnClickListener {

    private final CategoryActivity activity;

    private DialogCancelListener(final CategoryActivity activity) {
        super();
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(final CategoryActivity activity) {
        return new DialogCancelListener(activity);
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        activity.onDeleteClicked(dialog, which);
    }
}
