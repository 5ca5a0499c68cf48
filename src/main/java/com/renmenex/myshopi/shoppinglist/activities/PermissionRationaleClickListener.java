/*
 * Button listener for the storage permission rationale dialog in CreateListOtherFragment; it holds
 * one fragment and forwards every click to its onRationaleConfirmed, which repeats the permission
 * request. A new instance is built per create call.
 */
package com.renmenex.myshopi.shoppinglist.activities;

import android.content.DialogInterface;

final class PermissionRationaleClickListener implements DialogInterface.OnClickListener {
    private final CreateListOtherFragment fragment;

    private PermissionRationaleClickListener(CreateListOtherFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(CreateListOtherFragment fragment) {
        return new PermissionRationaleClickListener(fragment);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.onRationaleConfirmed(dialog, which);
    }
}
