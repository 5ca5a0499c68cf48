/*
 * Cancel handler for the storage rationale dialog that passes the click to its BackupFragment's
 * onCancelPermission, which finishes the host activity. Each create call wraps one fragment.
 */
package com.renmenex.myshopi.settings.backup;

import android.content.DialogInterface;

final class PermissionCancelListener implements DialogInterface.OnClickListener {
    private final BackupFragment fragment;

    private PermissionCancelListener(BackupFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(BackupFragment fragment) {
        return new PermissionCancelListener(fragment);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.onCancelPermission(dialog, which);
    }
}
