/*
 * Positive-button listener of the camera rationale dialog built in
 * CashbackScanActivity.requestCameraPermission. A click calls retryCameraPermission, which
 * requests CAMERA again under request code 2, and onRequestPermissionsResult handles that result.
 */
package com.renmenex.myshopi.cashbacks.activities.bank;

import android.content.DialogInterface;

final class CameraRationaleListener implements DialogInterface.OnClickListener {
    private final CashbackScanActivity activity;

    private CameraRationaleListener(CashbackScanActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(CashbackScanActivity activity) {
        return new CameraRationaleListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.retryCameraPermission(dialog, which);
    }
}
