/*
 * Belgian account entry spread over three fields of 3, 7 and 2 digits, which the inflated layout
 * supplies. The base class watches every field so that an edit clears the error styling. Extra
 * watchers and key listeners move focus forward when a field fills and back when backspace hits an
 * empty field. Validation joins the fields, checks an optional pattern parameter, then checks that
 * the 10-digit part mod 97 equals the 2-digit check.
 */
package com.renmenex.myshopi.cashbacks.activities.bank;

import timber.log.Timber;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.utils.App;

public class BelgianBankAccountInput extends BankAccountInput {

    /**
     * These stay null until createView runs, and every other override here dereferences them.
     */
    private EditText firstPart;
    private EditText secondPart;
    private EditText thirdPart;

    @Override
    public View createView(Activity context) {
        LayoutInflater li = context.getLayoutInflater();
        View v = li.inflate(R.layout.promo_user_bank_be, null);

        v.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        firstPart = ((EditText) v.findViewById(R.id.text_BancAccount1));
        secondPart = ((EditText) v.findViewById(R.id.text_BancAccount2));
        thirdPart = ((EditText) v.findViewById(R.id.text_BancAccount3));

        // Registering this object lets the inherited afterTextChanged clear the error styling
        // after a change to any field.
        firstPart.addTextChangedListener(this);
        secondPart.addTextChangedListener(this);
        thirdPart.addTextChangedListener(this);

        bindFocusListeners();

        return v;
    }

    @Override
    public boolean isValid() {
        boolean isValid = false;

        String value = firstPart.getText().toString()
                + secondPart.getText().toString()
                + thirdPart.getText().toString();

        // Looked up on every call; a null result skips the pattern test and goes straight to the
        // checksum.
        String regEx = App.getInstance().getAppComponent().parameterDao().getParameterValue("BBANRegEx");

        if (regEx == null || value.matches(regEx)) {
            try {
                // The first two fields joined form the number to check; empty or non-digit text
                // throws NumberFormatException, and the input counts as invalid.
                long bban12Digits = Long.parseLong(firstPart.getText().toString()
                        + secondPart.getText().toString());
                long checkDigit = Long.parseLong(thirdPart.getText().toString());
                // The check equals the remainder mod 97, with 97 used when the remainder is 0. For
                // example, 0000000100 gives 100 mod 97 = 3, so the check 03 passes, while
                // 0000000097 gives 0, so only the check 97 passes.
                if (bban12Digits % 97 == checkDigit ||
                        (bban12Digits % 97 == 0 && checkDigit == 97))

                    isValid = true;
            } catch (NumberFormatException exception) {
                isValid = false;
            }
        }

        return isValid;
    }

    @Override
    public void setEditable(boolean editable) {
        if (editable) {
            firstPart.setEnabled(true);
            secondPart.setEnabled(true);
            thirdPart.setEnabled(true);
        } else {
            firstPart.setEnabled(false);
            secondPart.setEnabled(false);
            thirdPart.setEnabled(false);
        }
    }

    @Override
    public String getValue() {
        return firstPart.getText().toString()
                + secondPart.getText().toString()
                + thirdPart.getText().toString();
    }

    @Override
    public void setValue(String value) {
        try {
            // Splits at 3 and 10. A value shorter than 12 characters throws partway, leaving the
            // earlier fields already set, and the exception goes to Timber.e.
            firstPart.setText(value.substring(0, 3));
            secondPart.setText(value.substring(3, 10));
            thirdPart.setText(value.substring(10, 12));
        } catch (Exception exception) {
            Timber.e(exception);
        }
    }

    @Override
    public void setInvalid(boolean invalid) {
        // Passing true shows the normal background and clears the flag; passing false shows the
        // error background and sets the flag, so the next edit restores the normal look.
        if (invalid) {
            firstPart.setBackgroundResource(R.drawable.canvas_cell);
            secondPart.setBackgroundResource(R.drawable.canvas_cell);
            thirdPart.setBackgroundResource(R.drawable.canvas_cell);

            this.invalid = false;
        } else {
            firstPart.setBackgroundResource(R.drawable.edittext_box_invalid);
            secondPart.setBackgroundResource(R.drawable.edittext_box_invalid);
            thirdPart.setBackgroundResource(R.drawable.edittext_box_invalid);

            this.invalid = true;
        }
    }

    /**
     * These focus moves are added on top of the base watcher, and both watchers fire on each edit.
     */
    private void bindFocusListeners() {
        firstPart.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This fires only at exactly 3 characters; longer text leaves focus where it is.
                if (s.length() == 3) {
                    secondPart.requestFocus();
                }
            }
        });

        secondPart.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 7) {
                    thirdPart.requestFocus();
                }
            }
        });

        secondPart.setOnKeyListener(new View.OnKeyListener() {
                                        @Override
                                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                                            // Backspace in an empty second field returns to the
                                            // first and puts the cursor at its end, so deleting
                                            // can carry on there.
                                            if (keyCode == KeyEvent.KEYCODE_DEL) {
                                                if (secondPart.getText().length() == 0) {
                                                    firstPart.requestFocus();
                                                    firstPart.setSelection(firstPart.getText().length());
                                                }
                                            }

                                            // Returning false leaves the key event unconsumed, so
                                            // the field still handles it as usual.
                                            return false;
                                        }
                                    }
        );

        thirdPart.setOnKeyListener(new View.OnKeyListener() {
                                       @Override
                                       public boolean onKey(View v, int keyCode, KeyEvent event) {
                                           if ((keyCode == KeyEvent.KEYCODE_DEL)) {
                                               // The same backward move, from the third field to
                                               // the second.
                                               if (thirdPart.getText().length() == 0) {
                                                   secondPart.requestFocus();
                                                   secondPart.setSelection(secondPart.getText().length());
                                               }
                                           }

                                           return false;
                                       }
                                   }
        );
    }
}
