/*
 * OK handler for the storage rationale dialog that passes the click to its BackupFragment's
 * onRetryPermission, which requests both storage permissions again. Each create call wraps one
 * fragment.
 */
package com.renmenex.myshopi.settings.backup;

import android.content.DialogInterface;

final class PermissionRetryListener implements DialogInterface.OnClickListener {
    private final BackupFragment fragment;

    private PermissionRetryListener(BackupFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(BackupFragment fragment) {
        return new PermissionRetryListener(fragment);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.onRetryPermission(dialog, which);
    }
}
