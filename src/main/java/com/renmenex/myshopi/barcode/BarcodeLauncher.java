/*
 * Starts barcode entry for a calling activity, which receives the outcome in onActivityResult
 * under the given request code. With a camera, the scanner settings are written to
 * BarcodeScanner's static fields and a ZXing scan intent is launched with that class as its
 * capture activity. Without a camera, the manual BarcodeKeyboard opens directly.
 */
package com.renmenex.myshopi.barcode;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.zxing.integration.android.IntentIntegrator;

public class BarcodeLauncher {

    public static void startScan(Activity mActivity) {
        startScan(mActivity, null, true, null);
    }


    public static void startScan(Activity mActivity, String titleText, boolean showKeyboardButton, String keyboardText) {
        // The shorter overloads always use request code 2000, so callers must check for that code
        // in onActivityResult.
        startScanForResult(mActivity, 2000, titleText, showKeyboardButton, keyboardText);
    }

    public static void startScanForResult( Activity mActivity, int resultId, String titleText, boolean showKeyboardButton, String keyboardText) {
        if (!mActivity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            Intent keyboardIntent = new Intent(mActivity, BarcodeKeyboard.class);
            mActivity.startActivityForResult(keyboardIntent, resultId);
        }
        else {
            // These are written to statics before the launch because BarcodeScanner reads them in
            // onCreate. They keep their values until the next camera launch overwrites them.
            BarcodeScanner.titleText = titleText;
            BarcodeScanner.showKeyboardButton = showKeyboardButton;
            BarcodeScanner.keyboardText = keyboardText;

            IntentIntegrator intent = new IntentIntegrator(mActivity);
            intent.setCaptureActivity(BarcodeScanner.class);
            intent.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
            // No prompt and no beep are set here; BarcodeScanner vibrates on a hit instead.
            intent.setPrompt((String) null);
            intent.setBeepEnabled(false);
            mActivity.startActivityForResult(intent.createScanIntent(), resultId);
        }
    }

    public static void startKeyboard(Activity mActivity, int resultId) {
        Intent keyboardIntent = new Intent(mActivity, BarcodeKeyboard.class);
        mActivity.startActivityForResult(keyboardIntent, resultId);
    }
}
