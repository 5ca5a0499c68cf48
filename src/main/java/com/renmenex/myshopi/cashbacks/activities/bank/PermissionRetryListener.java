/*
 * Positive-button listener of showRationaleDialog that keeps the activity and the exact permission
 * array behind the rationale. A click passes them to requestPermissionsOnRetry, which requests
 * them under request code 4, so onRequestPermissionsResult opens PhotoReuse only if all are
 * granted.
 */
package com.renmenex.myshopi.cashbacks.activities.bank;

import android.content.DialogInterface;

final class PermissionRetryListener implements DialogInterface.OnClickListener {
    private final CashbackScanActivity activity;
    private final String[] permissions;

    private PermissionRetryListener(CashbackScanActivity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    public static DialogInterface.OnClickListener create(CashbackScanActivity activity, String[] permissions) {
        return new PermissionRetryListener(activity, permissions);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.requestPermissionsOnRetry(permissions, dialog, which);
    }
}
