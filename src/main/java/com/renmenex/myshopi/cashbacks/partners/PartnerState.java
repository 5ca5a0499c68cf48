package com.renmenex.myshopi.cashbacks.partners;

import com.renmenex.myshopi.cashbacks.activities.bank.BankAccountInput;

public class PartnerState {
    public static String cachedValue;

    public static boolean hasValue() {
        return cachedValue != null;
    }

    //Eligible if has an IBAN with a Bank Code starting with 001 or 2
    public static boolean isEligible() {
        String iban = BankAccountInput.forCountry().getIban();

        // substring(4) skips the IBAN country code and check digits. For example, "FR7620041..."
        // leaves "20041...", which starts with "2" and is eligible. A null IBAN, or one of 4
        // characters or fewer, is never eligible.
        if (iban != null && iban.length() > 4 && (iban.substring(4).startsWith("001") || iban.substring(4).startsWith("2"))) {
            return true;
        } else {
            return false;
        }
    }
}
