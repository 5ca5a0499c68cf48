/*
 * Injection entry point that LoyaltyCardsMainActivity calls on the built component.
 */
package com.renmenex.myshopi.loyaltycards.loyaltycardsmain;

public interface LoyaltyCardsMainInjector
{
    void inject(LoyaltyCardsMainActivity loyaltyCardsMainActivity);
}
