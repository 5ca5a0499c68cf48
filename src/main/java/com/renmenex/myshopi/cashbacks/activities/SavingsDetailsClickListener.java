/*
 * Click listener that hands the clicked view to SavingsActionAdditionalDetails.showDetails; it
 * keeps only that target, set once through create.
 */
package com.renmenex.myshopi.cashbacks.activities;

import android.view.View;

final class SavingsDetailsClickListener implements View.OnClickListener {
    private final SavingsActionAdditionalDetails details;

    private SavingsDetailsClickListener(SavingsActionAdditionalDetails details) {
        this.details = details;
    }

    public static View.OnClickListener create(SavingsActionAdditionalDetails details) {
        return new SavingsDetailsClickListener(details);
    }

    @Override
    public void onClick(View view) {
        details.showDetails(view);
    }
}
