/*
 * Activity for typing a barcode by hand instead of scanning it. The continue button and the
 * keyboard's Go action both lead to returnBarcodeResult, which puts the typed text under the
 * "SCAN_RESULT" extra with RESULT_OK, hides the soft keyboard and finishes. Optional extras change
 * the title text ("KEYBOARD_TEXT") and the sample image ("extraCNK").
 */
package com.renmenex.myshopi.barcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;

public class BarcodeKeyboard extends BaseNetworkActivity implements TextView.OnEditorActionListener {

    private EditText barcodeEditText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.barcode_keyboard);
        setupDefaultToolbar();
        // The up arrow is hidden, so the screen is left only through continue, Go or back.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        findViewById(R.id.bt_Continue).setOnClickListener(continueListener);
        barcodeEditText = ((EditText) findViewById(R.id.editText_Barcode));
        barcodeEditText.setOnEditorActionListener(this);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null && bundle.containsKey("KEYBOARD_TEXT")) {
            ((TextView) findViewById(R.id.textView_Title)).setText(bundle.getString("KEYBOARD_TEXT"));
        }

        // Keeps the soft keyboard open on entry so the user can type at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // Only the presence of this extra matters; its value is never read.
        if (getIntent().hasExtra("extraCNK"))
            ((ImageView) findViewById(R.id.imageView_Barcode)).setImageResource(R.drawable.zxing_barcode_cnk);

    }

    View.OnClickListener continueListener = this::onConfirmClicked;

    private void onConfirmClicked(View view) {
        returnBarcodeResult();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only Go is reported as handled; any other action returns false and gets the editor's
        // default behaviour.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            returnBarcodeResult();
            return true;
        }
        return false;
    }

    private void returnBarcodeResult() {
        // Empty input sets no result, so the caller gets the activity's default cancelled result
        // while the screen still closes.
        if (barcodeEditText.getText().toString().length() > 0) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("SCAN_RESULT", barcodeEditText.getText().toString());
            setResult(Activity.RESULT_OK, resultIntent);
        }
        InputMethodManager imm = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        imm.hideSoftInputFromWindow(barcodeEditText.getWindowToken(), 0);

        finish();
    }
}
