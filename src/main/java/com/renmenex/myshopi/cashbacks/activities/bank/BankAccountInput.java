/*
 * Base for country-specific bank account inputs: subclasses build and own the fields, validate
 * them and style them, while the base picks a subclass by zone, builds IBANs and reacts to edits.
 * Subclass methods that use the fields need createView first, since the fields are set only there.
 * The invalid flag links setInvalid, which sets or clears it, to afterTextChanged, which reads it
 * on every edit.
 */
package com.renmenex.myshopi.cashbacks.activities.bank;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.renmenex.myshopi.utils.App;

import java.text.DecimalFormat;

public abstract class BankAccountInput implements TextWatcher {

    boolean invalid;

    // all upper case
    protected String[] letters = new String[]{
            "A", "B", "C", "D", "E",
            "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O",
            "P", "Q", "R", "S", "T",
            "U", "V", "W", "X", "Y",
            "Z"
    };

    public abstract View createView(Activity context);

    public abstract boolean isValid();

    public abstract void setEditable(boolean editable);

    public abstract String getValue();

    public abstract void setValue(String value);

    public abstract void setInvalid(boolean invalid);

    /**
     * The check digits use the mod-97 scheme: account, then country code and "00", with letters
     * turned into numbers, and check = 98 minus the remainder. For account "12" and country "BE",
     * "12BE00" becomes "12111400", its remainder mod 97 is 77, so the check is 21 and the result
     * is "BE2112".
     */
    public String buildIban(final String bancAccount) {
        String newBancAccount = bancAccount.replace(" ", "").replace("-", "");
        String iban = App.getInstance().getAppComponent().settings().getCountry().toUpperCase();
        String ibancontrol = replaceLetters(newBancAccount + iban + "00");
        int bicontrol = 98 - mod(ibancontrol, 97);
        return iban + (new DecimalFormat("00").format(bicontrol)) + newBancAccount;
    }

    private String replaceLetters(final String code) {
        String result = code.toUpperCase();
        for (final String letter : letters) {
            result = result.replace(letter, String.valueOf(letter.charAt(0) - 55));
        }
        return result;
    }

    /**
     * Reduces one digit at a time, so no large number is ever built; an empty string gives 0, and
     * a non-digit character makes parseInt throw.
     */
    private int mod(final String iban, final int modulo) {
        final int i = iban.length();
        if (i != 0) {
            return (mod(iban.substring(0, i - 1), modulo) * 10 + Integer.parseInt(iban.substring(i - 1))) % modulo;
        }
        return 0;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // With the flag set, the first edit calls setInvalid(true), which in the shown subclasses
        // restores the normal styling and clears the flag.
        if (invalid) {
            setInvalid(true);
        }
    }

    public static BankAccountInput forCountry() {
        BankAccountInput bankAccountInput;
        switch (App.getInstance().getAppComponent().settings().getZoneId()) {
            case 3:
                // FRANCE
                bankAccountInput = new FrenchBankAccountInput();
                break;
            case 2:
                // BELGIUM
                bankAccountInput = new BelgianBankAccountInput();
                break;
            default:
                // No inputs
                bankAccountInput = new NoBankAccountInput();
                break;
        }

        return bankAccountInput;
    }

    public String getIban() {
        // A stored iban wins; otherwise one is built from a non-empty stored account, and the
        // result is null when neither is stored.
        String iban = App.getInstance().getAppComponent().personalInfoDataAccess().getInfoValue("iban");
        String bancAccount = App.getInstance().getAppComponent().personalInfoDataAccess().getInfoValue("bancAccount");
        if (iban == null || iban.length() <= 0) {
            if (bancAccount != null && bancAccount.length() > 0) {
                iban = buildIban(bancAccount);
            } else {
                iban = null;
            }
        }
        return iban;
    }
}
