/*
 * A single checkbox that turns the barcode scanner preference on or off and sends a tracking event
 * with the new state.
 */
package com.renmenex.myshopi.shoppinglist.settings;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;
import com.renmenex.myshopi.shoppinglist.managers.ScanManager;
import com.renmenex.myshopi.utils.App;

import javax.inject.Inject;

public class Scanner extends BaseNetworkActivity implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().getAppComponent().inject(this);
        setContentView(R.layout.settings_barcode);
        setupDefaultToolbar();

        CheckBox checkBox = (CheckBox) findViewById(R.id.checkBox);
        // The listener is attached before the initial value is set. If ScanManager's value differs
        // from the box's current state, opening the screen writes the preference and sends a
        // tracking event.
        checkBox.setOnCheckedChangeListener(this);
        checkBox.setChecked(ScanManager.isScanAvailable());
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        preferences.setShowScanner(checked);

        App.getInstance().getAppComponent().eventTracker().trackEvent("Settings", "BarcodeScanner_Switch", String.valueOf(checked));
    }

    @Inject
    AppPreferences preferences;
}
