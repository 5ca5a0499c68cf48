/*
 * Holds the selection view passed in at construction so SelectionViewFactory can supply it. A null
 * view is accepted here, and that factory rejects it.
 */
package com.renmenex.myshopi.loyaltycards.loyaltycardselection;

public class SelectionViewModule
{
    private LoyaltyCardSelectionContract.LoyaltyCardSelectionView view;

    public SelectionViewModule(LoyaltyCardSelectionContract.LoyaltyCardSelectionView view)
    {
        this.view = view;
    }

    LoyaltyCardSelectionContract.LoyaltyCardSelectionView getView() {return view;}
}
