/*
 * Adapts a dialog button to CreateParentCategory by forwarding each press, with its dialog and
 * which values, to the category's onRationaleOkClick.
 */
package com.renmenex.myshopi.shoppinglist.activities;

import android.content.DialogInterface;

final class CreateParentCancelClickListener implements DialogInterface.OnClickListener {

    private final CreateParentCategory category;

    /**
     * Private, so instances come only from create, each one bound to a single category.
     */
    private CreateParentCancelClickListener(CreateParentCategory category) {
        this.category = category;
    }

    public static DialogInterface.OnClickListener create(CreateParentCategory category) {
        return new CreateParentCancelClickListener(category);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        category.onRationaleOkClick(dialog, which);
    }
}
