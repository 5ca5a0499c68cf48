/*
 * Lets the user enter either a domestic bank account number or an IBAN for cashback payouts and
 * returns the chosen value to the calling activity as its result. onCreate builds the form and
 * prefills it from intent extras or stored personal info, and the two radio buttons decide through
 * onCheckedChanged which input is enabled. The positive button validates only the selected input:
 * the bank number through BankAccountInput.isValid, the IBAN through an optional configured regex
 * plus a mod-97 checksum. It then either shows a Snackbar or finishes with "extraBankNumber" or
 * "extraIban". The ibanError flag connects the invalid styling set in onClick to the text watcher
 * that clears it.
 */
package com.renmenex.myshopi.cashbacks.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.cashbacks.activities.bank.BankAccountInput;
import com.renmenex.myshopi.cashbacks.activities.bank.CashbackActivityBase;
import com.renmenex.myshopi.database.dao.ParameterDao;
import com.renmenex.myshopi.database.dao2.PersonalInfoDataAccess;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.StringUtils;

import java.math.BigDecimal;

import javax.inject.Inject;

public class EditBankInformationActivity extends CashbackActivityBase implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * These names don't follow the types: personalInfos is the AppPreferences, and preferences
     * is the PersonalInfoDataAccess read for the stored "bancAccount" and "iban".
     */
    @Inject AppPreferences personalInfos;
    @Inject ParameterDao appConfig;
    @Inject PersonalInfoDataAccess preferences;

    BankAccountInput bankNumberView;
    /**
     * Set when the IBAN field is painted invalid. The text watcher resets it and the background on
     * the next edit, so the invalid box lasts only until the user types.
     */
    boolean ibanError;
    private RadioButton radioBankNumber;
    private RadioButton radioIban;

    private EditText ibanEditText;
    private Button positiveButton;

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Injection must run before preferences and appConfig are read further down in onCreate.
        App.getInstance().getAppComponent().inject(this);

        setContentView(R.layout.promo_user_bank_number);

        setupDefaultToolbar();

        radioBankNumber = (RadioButton) findViewById(R.id.radio_BankNumber);
        radioBankNumber.setOnCheckedChangeListener(this);

        radioIban = (RadioButton) findViewById(R.id.radio_IBAN);
        radioIban.setOnCheckedChangeListener(this);

        positiveButton = (Button) findViewById(R.id.bt_Positive);
        positiveButton.setOnClickListener(this);

        ibanEditText = (EditText) findViewById(R.id.text_IBAN);
        // No IBAN stored yet reads as null (PersonalInfoDataAccess has no row for it).
        ibanEditText.setText(StringUtils.isNotEmpty(preferences.getInfoValue("iban")) ? preferences.getInfoValue("iban").toUpperCase() : "");

        // When the input for the country gives no view, only the IBAN path is offered, and the
        // else branch reshapes the form to match.
        bankNumberView = BankAccountInput.forCountry();
        View accountView = bankNumberView.createView(this);
        if (accountView != null)
        {
            ((LinearLayout)findViewById(R.id.layout_BankNumber)).addView(accountView);
        }
        else
        {
            // IBAN is forced checked and its radio circle hidden so the IBAN field stands alone.
            // The margins and the "fill only one field" hint are dropped because there is no
            // second choice.
            radioIban.setChecked(true);
            radioIban.setButtonDrawable(null);
            radioBankNumber.setVisibility(View.GONE);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0,0,0,0);
            findViewById(R.id.layout_BankNumber).setLayoutParams(params);
            findViewById(R.id.textView_FillOnlyOneField).setVisibility(View.GONE);
        }

        ibanEditText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count){}
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable editable) {
                // Only the first space is removed per call. Because delete changes the Editable,
                // afterTextChanged runs again, so pasting "AB 12 34" loses its spaces one at a
                // time until none remain.
                int l = editable.length();
                String s = editable.toString();
                if (l > 0)
                {
                    if (s.contains(" "))
                    {
                        editable.delete(s.indexOf(" "), s.indexOf(" ") + 1);
                    }
                }
                if (ibanError)
                {
                    ibanEditText.setBackgroundResource(R.drawable.edittext_selector);
                    ibanError = false;
                }
            }
        });

        // The configured IBANLength caps the field and uppercases new input. When it is missing or
        // empty, neither filter is applied. A non-numeric value makes Integer.parseInt throw.
        String configIbanLength = appConfig.getParameterValue("IBANLength");
        if (StringUtils.isNotEmpty(configIbanLength))
        {
            ibanEditText.setFilters(new InputFilter[] {
                    new InputFilter.LengthFilter(Integer.parseInt(configIbanLength)),
                    new InputFilter.AllCaps()
            });
        }

        // Order matters: intent extras are applied first, and the stored personal info below is
        // used only when neither extra was passed. A stored bank account wins over a stored IBAN.
        if (getIntent().hasExtra("extraIban"))
        {
            ibanEditText.setText(getIntent().getStringExtra("extraIban"));
            radioIban.setChecked(true);
        } else if (getIntent().hasExtra("extraBankNumber"))
        {
            bankNumberView.setValue(getIntent().getStringExtra("extraBankNumber"));
            radioBankNumber.setChecked(true);
        }
        else if (StringUtils.isNotEmpty(preferences.getInfoValue("bancAccount"))) {
            bankNumberView.setValue(preferences.getInfoValue("bancAccount"));
            radioBankNumber.setChecked(true);
        }
        else if (StringUtils.isNotEmpty(preferences.getInfoValue("iban"))) {
            ibanEditText.setText(preferences.getInfoValue("iban"));
            radioIban.setChecked(true);
        }
    }

    /**
     * Only the checked event is acted on; the unchecked event of the other radio is ignored.
     */
    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if (buttonView == radioBankNumber && isChecked)
        {
            bankNumberView.setEditable(true);
            ibanEditText.setEnabled(false);
        }
        else if (buttonView == radioIban && isChecked)
        {
            bankNumberView.setEditable(false);
            ibanEditText.setEnabled(true);
            // Focus and the caret move to the end so a prefilled IBAN can be continued directly.
            ibanEditText.requestFocus();
            ibanEditText.setSelection(ibanEditText.getText().length());
        }
    }

    @Override public void onClick(View v)
    {
        if (v == positiveButton)
        {
            if (radioBankNumber.isChecked())
            {
                // An empty bank number is accepted without validation and returned as an empty
                // extra.
                if (StringUtils.isEmpty(bankNumberView.getValue()) || bankNumberView.isValid())
                    finishWithBankNumber();
                else
                {
                    Snackbar.make(findViewById(android.R.id.content), getString(R.string.invalidBBAN, getString(R.string.BBAN)), Snackbar.LENGTH_LONG).show();
                    // The inputs read false as "paint the fields invalid" (true clears them).
                    bankNumberView.setInvalid(false);
                }
            }
            else if (radioIban.isChecked())
            {
                // An empty IBAN likewise skips validation and finishes with an empty string.
                if (ibanEditText.getText().length()!=0 && !isIbanValid())
                {
                    Snackbar.make(findViewById(android.R.id.content), R.string.invalidIBAN, Snackbar.LENGTH_LONG).show();
                    ibanEditText.setBackgroundResource(R.drawable.edittext_box_invalid);
                    ibanError = true;
                }
                else
                    finishWithIban();
            }
        }
    }

    private void finishWithBankNumber()
    {
        setResult(RESULT_OK, new Intent().putExtra("extraBankNumber", bankNumberView.getValue()));
        finish();
    }

    private void finishWithIban()
    {
        // Spaces are stripped again, so the returned value is the same space-free string that
        // isIbanValid checked.
        setResult(RESULT_OK, new Intent().putExtra("extraIban", ibanEditText.getText().toString().replace(" ", "")));
        finish();
    }

    private boolean isIbanValid()
    {
        // A configured regex must match the whole space-free string (String.matches) and the
        // checksum must also pass. With no regex configured, only the checksum decides.
        String regex = appConfig.getParameterValue("IBANRegEx");
        String iban = ibanEditText.getText().toString().replace(" ", "");
        if (regex != null && regex.length() > 0)
        {
            return iban.matches(regex) && isIbanChecksumValid(iban);
        }

        return isIbanChecksumValid(iban);
    }

    // Mod-97 check: move the first four characters to the end, turn letters into numbers and expect a remainder of 1
    private boolean isIbanChecksumValid(String iban)
    {
        // Four characters or fewer leave nothing after the rearrangement; this guard also keeps
        // substring(4) in range.
        if (iban == null || iban.length() <= 4) return false;
        String checksumString = iban.substring(4) + iban.substring(0, 4);
        final StringBuilder builder = new StringBuilder(checksumString.length());
        for (char character : checksumString.toCharArray()) {
            // Base-36 maps '0'-'9' to 0-9 and letters of either case to 10-35, so "A1" appends
            // "101". Any other character gives -1 and fails the check.
            int digit = Character.digit(character, 36);
            if (digit < 0) return false;
            builder.append(digit);
        }
        // BigDecimal holds the long digit string exactly; each letter adds two digits, so the
        // number quickly exceeds the range of long.
        BigDecimal checksum = new BigDecimal(builder.toString());
        return checksum.remainder(new BigDecimal(97)).intValue() == 1;
    }
}
