/*
 * Adapts a dialog choice to CreateParentCategory by forwarding each press, with its dialog and
 * which values, to the category's onPhotoChoiceClick.
 */
package com.renmenex.myshopi.shoppinglist.activities;

import android.content.DialogInterface;

final class CreateParentDialogClickListener implements DialogInterface.OnClickListener {

    private final CreateParentCategory category;

    private CreateParentDialogClickListener(CreateParentCategory category) {
        this.category = category;
    }

    public static DialogInterface.OnClickListener create(CreateParentCategory category) {
        return new CreateParentDialogClickListener(category);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the button or list index reported by the dialog, passed on unchanged.
        category.onPhotoChoiceClick(dialog, which);
    }

}
