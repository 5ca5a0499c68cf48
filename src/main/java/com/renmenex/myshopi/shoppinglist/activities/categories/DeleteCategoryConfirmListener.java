package com.renmenex.myshopi.shoppinglist.activities.categories;

import android.content.DialogInterface;

/**
 * Forwards the dialog and the which value unchanged, leaving all handling to the activity's
 * onDeleteClicked.
 */
final class DeleteCategoryConfirmListener implements DialogInterface.OnClickListener {

    private final CategoryActivity activity;

    private DeleteCategoryConfirmListener(final CategoryActivity activity) {
        super();
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(final CategoryActivity activity) {
        return new DeleteCategoryConfirmListener(activity);
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        activity.onDeleteClicked(dialog, which);
    }
}
