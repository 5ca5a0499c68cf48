/*
 * French account entry over four fields, which setValue splits at 5, 5, 11 and 2 characters.
 * Validation strips spaces and dashes, upper-cases the text and checks an optional pattern. It
 * then maps each character to one digit and requires the resulting number to be divisible by 97.
 * The base class watches each field so that an edit clears the error styling.
 */
package com.renmenex.myshopi.cashbacks.activities.bank;

import timber.log.Timber;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.utils.App;

import java.math.BigDecimal;

public class FrenchBankAccountInput extends BankAccountInput {

    private EditText firstPart;
    private EditText secondPart;
    private EditText thirdPart;
    private EditText fourthPart;

    @Override
    public View createView(Activity context) {
        LayoutInflater li = context.getLayoutInflater();
        View v = li.inflate(R.layout.promo_user_bank_fr, null);

        v.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        // These stay null until createView runs, and the other overrides dereference these fields.
        firstPart = ((EditText) v.findViewById(R.id.editText_CodeBanque));
        secondPart = ((EditText) v.findViewById(R.id.editText_CodeGuichet));
        thirdPart = ((EditText) v.findViewById(R.id.editText_NumeroCompte));
        fourthPart = ((EditText) v.findViewById(R.id.editText_Cle));

        firstPart.addTextChangedListener(this);
        secondPart.addTextChangedListener(this);
        thirdPart.addTextChangedListener(this);
        fourthPart.addTextChangedListener(this);

        firstPart.addTextChangedListener(this);

        return v;
    }

    @Override
    public boolean isValid() {
        boolean isValid = false;

        try {
            // getValue already joins the four fields; any exception in this method prints a stack
            // trace and leaves the result false.
            String cle = getValue().replace(" ", "").replace("-", "");
            cle = cle.toUpperCase();

            String regEx = App.getInstance().getAppComponent().parameterDao().getParameterValue("BBANRegEx");
            // A null or empty parameter skips the pattern test.
            if (regEx == null || regEx.length() <= 0 || cle.matches(regEx)) {
                StringBuilder ibanNumeric = new StringBuilder(cle.length());

                char c;
                for (char aCle : cle.toCharArray()) {
                    c = aCle;
                    // Digits keep their value, while letters get 10 to 35 in radix 36 and are
                    // folded to one digit. A is (10 + 2^0) % 10 = 1, J is (19 + 2^1) % 10 = 1 and
                    // S is (28 + 2^2) % 10 = 2, since (i - 10) / 9 is integer division.
                    int i = Character.digit(c, Character.MAX_RADIX);
                    if (i >= 10) {
                        i = ((i + (int) (StrictMath.pow(2, (i - 10) / 9)))) % 10;
                    }
                    ibanNumeric.append(i);
                }

                // BigDecimal holds the whole digit string, which at 23 digits is beyond the range
                // of long; a remainder of 0 means the input is valid.
                BigDecimal iban2 = new BigDecimal(ibanNumeric.toString());
                isValid = (iban2.remainder(new BigDecimal(97)).intValue() == 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isValid;
    }

    @Override
    public void setEditable(boolean editable) {
        firstPart.setEnabled(editable);
        secondPart.setEnabled(editable);
        thirdPart.setEnabled(editable);
        fourthPart.setEnabled(editable);
    }

    @Override
    public String getValue() {
        return firstPart.getText().toString()
                + secondPart.getText().toString()
                + thirdPart.getText().toString()
                + fourthPart.getText().toString();
    }

    @Override
    public void setValue(String value) {
        try {
            // A value shorter than 23 characters throws partway, leaving the earlier fields
            // already set, and the exception goes to Timber.e.
            firstPart.setText(value.substring(0, 5));
            secondPart.setText(value.substring(5, 10));
            thirdPart.setText(value.substring(10, 21));
            fourthPart.setText(value.substring(21, 23));
        } catch (Exception exception) {
            Timber.e(exception);
        }
    }

    @Override
    public void setInvalid(boolean invalid) {
        // Passing true restores the normal selector background and clears the flag; passing false
        // applies the error background and sets the flag.
        if (invalid) {
            firstPart.setBackgroundResource(R.drawable.edittext_selector);
            secondPart.setBackgroundResource(R.drawable.edittext_selector);
            thirdPart.setBackgroundResource(R.drawable.edittext_selector);
            fourthPart.setBackgroundResource(R.drawable.edittext_selector);

            this.invalid = false;
        } else {
            firstPart.setBackgroundResource(R.drawable.edittext_invalid);
            secondPart.setBackgroundResource(R.drawable.edittext_invalid);
            thirdPart.setBackgroundResource(R.drawable.edittext_invalid);
            fourthPart.setBackgroundResource(R.drawable.edittext_invalid);

            this.invalid = true;
        }
    }
}
