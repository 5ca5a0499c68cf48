/*
 * Settings screen for showing prices and choosing the currency. The checkbox reads from and writes
 * to the "show price" preference and sends a tracking event when toggled. The currency row is only
 * visible when prices are shown and there are at least two currencies, and it slides in or out on
 * each toggle. The spinner lists Currency.getCurrencies(), starts on the current currency and
 * stores the chosen currency's raw string.
 */
package com.renmenex.myshopi.shoppinglist.settings;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;
import com.renmenex.myshopi.shoppinglist.models.Currency;
import com.renmenex.myshopi.utils.App;

import javax.inject.Inject;

public class Prices extends BaseNetworkActivity implements AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen before preferences is first read a few lines below.
        App.getInstance().getAppComponent().inject(this);
        setContentView(R.layout.settings_prices);
        setupDefaultToolbar();

        CheckBox checkBox = (CheckBox) findViewById(R.id.checkBox);
        // The initial value is set before the listener is attached, so opening the screen neither
        // writes the preference nor sends an event.
        checkBox.setChecked(preferences.isShowPrice());
        checkBox.setOnCheckedChangeListener(this);

        currencyLayout = (LinearLayout) findViewById(R.id.layout_Currency);
        // The row is hidden if prices are off or there is only one currency. With a single
        // currency, for example, it stays hidden even when the box is checked.
        if (!checkBox.isChecked() || Currency.getCurrencies().size() < 2)
            currencyLayout.setVisibility(View.INVISIBLE);

        Spinner spinner = (Spinner) findViewById(R.id.spinner_Currency);
        ArrayAdapter<Currency> dataAdapter = new ArrayAdapter<Currency>(this, android.R.layout.simple_spinner_item, Currency.getCurrencies());

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
        spinner.setSelection(Currency.getCurrentCurrencyPosition());
        spinner.setOnItemSelectedListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        preferences.setShowPrice(checked);
        App.getInstance().getAppComponent().eventTracker().trackEvent("Settings", "Prices_Switch", String.valueOf(checked));

        //If there is at least 2 currencies : Slide left or right
        if (checked && Currency.getCurrencies().size() > 1) {
            currencyLayout.setVisibility(View.VISIBLE);
            TranslateAnimation translateAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(getBaseContext(), R.anim.translate_from_right);
            currencyLayout.startAnimation(translateAnimation);

        } else if (Currency.getCurrencies().size() > 1) {
            TranslateAnimation translateAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(getBaseContext(), R.anim.translate_to_right);
            currencyLayout.startAnimation(translateAnimation);
            currencyLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Assumes the spinner positions line up with the indexes of Currency.getCurrencies(),
        // which is the list given to the adapter.
        preferences.setCurrency(Currency.getCurrency(position).rawString);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    private LinearLayout currencyLayout;

    @Inject
    AppPreferences preferences;
}
