/*
 * Injection entry point that fills an EditLoyaltyCardActivity's dependencies.
 */
package com.renmenex.myshopi.loyaltycards.editloyaltycard;

public interface EditLoyaltyCardComponent {
    void injectActivity(EditLoyaltyCardActivity activity);
}
