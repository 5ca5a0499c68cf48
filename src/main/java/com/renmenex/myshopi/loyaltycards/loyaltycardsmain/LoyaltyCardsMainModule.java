/*
 * Supplies the view passed to its constructor wherever the graph asks for the contract's view
 * type.
 */
package com.renmenex.myshopi.loyaltycards.loyaltycardsmain;

import dagger.Module;
import dagger.Provides;

@Module
public class LoyaltyCardsMainModule {

    private LoyaltyCardsMainContract.LoyaltyCardsMainView view;

    public LoyaltyCardsMainModule(LoyaltyCardsMainContract.LoyaltyCardsMainView view) {
        this.view = view;
    }

    @Provides
    LoyaltyCardsMainContract.LoyaltyCardsMainView getView() {
        return view;
    }

}
