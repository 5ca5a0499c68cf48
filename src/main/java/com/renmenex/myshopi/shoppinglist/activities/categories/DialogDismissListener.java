package com.renmenex.myshopi.shoppinglist.activities.categories;

import android.content.DialogInterface;

/**
 * Routes clicks to handleCreateChoice with the dialog and which value unchanged; each create call
 * returns a new instance.
 */
final class DialogDismissListener implements DialogInterface.OnClickListener {

    private final CategoryActivity activity;

    private DialogDismissListener(final CategoryActivity activity) {
        super();
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(final CategoryActivity activity) {
        return new DialogDismissListener(activity);
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        CategoryActivity.handleCreateChoice(activity, dialog, which);
    }
}
