/*
 * Dialog button listener that hands each press to the static CreateParentCategory.dismissDialog.
 */
package com.renmenex.myshopi.shoppinglist.activities;

import android.content.DialogInterface;

final class CreateParentDismissClickListener implements DialogInterface.OnClickListener {

    /**
     * It holds no state, so one shared instance serves every dialog.
     */
    private static final CreateParentDismissClickListener INSTANCE = new CreateParentDismissClickListener();

    private CreateParentDismissClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CreateParentCategory.dismissDialog(dialog, which);
    }
}
