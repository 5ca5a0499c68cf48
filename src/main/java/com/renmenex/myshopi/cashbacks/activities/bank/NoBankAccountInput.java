/*
 * Input for zones other than 2 and 3: createView and getValue return null, isValid is always true
 * and the setters do nothing, so callers must accept a null view and a null value.
 */
package com.renmenex.myshopi.cashbacks.activities.bank;

import android.app.Activity;
import android.view.View;

public class NoBankAccountInput extends BankAccountInput {

    @Override
    public View createView(Activity context) {
        return null;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void setEditable(boolean editable) {

    }

    @Override
    public String getValue() {
        return null;
    }

    @Override
    public void setValue(String value) {
    }

    @Override
    public void setInvalid(boolean invalid) {

    }
}
