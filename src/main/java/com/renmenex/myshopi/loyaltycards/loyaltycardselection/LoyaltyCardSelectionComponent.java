package com.renmenex.myshopi.loyaltycards.loyaltycardselection;

/**
 * Exposes only activity injection; no presenter or DAO getter.
 */
public interface LoyaltyCardSelectionComponent {
    void inject(LoyaltyCardSelectionActivity activity);
}
