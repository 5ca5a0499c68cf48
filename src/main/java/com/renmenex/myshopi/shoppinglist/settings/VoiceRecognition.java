/*
 * Settings screen with one checkbox for voice recognition: onCreate injects the preferences,
 * inflates the layout and shows the stored value, and onStop writes the box back only when it
 * differs, logging a tracking event for that change.
 */
package com.renmenex.myshopi.shoppinglist.settings;

import android.os.Bundle;
import android.widget.CheckBox;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;
import com.renmenex.myshopi.utils.App;

import javax.inject.Inject;

public class VoiceRecognition extends BaseNetworkActivity {
    private CheckBox checkBox;

    @Inject
    AppPreferences settings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to run before the checkbox reads settings below, since the injected field
        // stays null until then.
        App.getInstance().getAppComponent().inject(this);

        setContentView(R.layout.settings_voice_recognition);
        setupDefaultToolbar();

        checkBox = (CheckBox) findViewById(R.id.checkBox_VoiceRecognition);
        checkBox.setChecked(settings.isVoiceRecognition());
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Comparing first means leaving the screen without toggling writes nothing and sends no
        // event.
        if (settings.isVoiceRecognition() != checkBox.isChecked()) {
            settings.setVoiceRecognition(checkBox.isChecked());
            App.getInstance().getAppComponent().eventTracker().trackEvent("Settings", "VoiceRecognition_Switch", String.valueOf(checkBox.isChecked()));
        }
    }
}
