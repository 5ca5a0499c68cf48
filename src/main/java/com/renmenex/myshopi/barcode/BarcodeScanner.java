/*
 * Camera scanning screen used as the capture activity of the ZXing scan intent. A CaptureManager
 * built from the launch intent runs the camera through the lifecycle callbacks below, while
 * barcodeView decodes one code and hands it to callback. A hit pauses the view, vibrates, and
 * shortly after finishes with RESULT_OK and the scan data. The optional keyboard button opens
 * BarcodeKeyboard, and a typed code that comes back with a "SCAN_RESULT" extra is passed on as
 * this activity's own result, so the caller handles both paths the same way.
 */
package com.renmenex.myshopi.barcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.CompoundBarcodeView;

import java.util.List;

public class BarcodeScanner extends Activity {

    /**
     * BarcodeLauncher sets these before each launch, and they are read only in onCreate. Because
     * they are static, every instance shares them.
     */
    static String titleText;
    static boolean showKeyboardButton;
    static String keyboardText;

    private CaptureManager captureManager;
    CompoundBarcodeView barcodeView;

    private View.OnClickListener keyboardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent keyboardintent = new Intent(getBaseContext(), BarcodeKeyboard.class).putExtra("KEYBOARD_TEXT", keyboardText);
            startActivityForResult(keyboardintent, 0);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.barcode_scanner);

            barcodeView = (CompoundBarcodeView) findViewById(R.id.zxing_barcode_scanner);
            // Blanks the library's status line; the title comes from titleText instead.
            barcodeView.setStatusText(null);

            captureManager = new CaptureManager(this, barcodeView);
            captureManager.initializeFromIntent(getIntent(), savedInstanceState);
            // decodeSingle delivers at most one result to callback.
            barcodeView.decodeSingle(callback);

        if (titleText != null)
            ((TextView) findViewById(R.id.textView_Title)).setText(titleText);
        if (showKeyboardButton)
            findViewById(R.id.bt_Keyboard).setOnClickListener(keyboardClickListener);
        else
            findViewById(R.id.bt_Keyboard).setVisibility(View.GONE);

    }

    private BarcodeCallback callback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {

            barcodeView.pause();

            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            // A 200 ms vibration replaces the beep that BarcodeLauncher turned off.
            v.vibrate(200);

            // finishWithResult runs 150 ms later on this thread's looper, after the view has
            // already been paused.
            new Handler().postDelayed(() -> finishWithResult(result), 150);
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }

        void finishWithResult(BarcodeResult result) {
            setResult(RESULT_OK, CaptureManager.resultIntent(result, null));
            finish();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // If the keyboard is cancelled or returns no text, nothing happens and the scanner stays
        // on screen.
        if (resultCode == RESULT_OK && intent.hasExtra("SCAN_RESULT")) {
            setResult(resultCode, intent);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle callback is forwarded so CaptureManager can start, stop and release the
        // camera and save its state.
        captureManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses go to barcodeView first; only the ones it does not handle reach the default
        // handling.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
