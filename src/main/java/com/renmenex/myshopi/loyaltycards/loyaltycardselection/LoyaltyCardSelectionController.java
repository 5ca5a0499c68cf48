package com.renmenex.myshopi.loyaltycards.loyaltycardselection;

import com.renmenex.myshopi.loyaltycards.common.cards.CardModel;
import com.renmenex.myshopi.loyaltycards.common.cards.OtherCardModel;
import com.renmenex.myshopi.loyaltycards.common.models.LoyaltyCard;

import com.airbnb.epoxy.EpoxyAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Epoxy adapter for the selection grid. It turns each loyalty card into one CardModel and adds an
 * add-card model when asked. Diffing is enabled so that model changes update only the items that
 * differ.
 */
public class LoyaltyCardSelectionController extends EpoxyAdapter {
    private final LoyaltyCardSelectionContract.LoyaltyCardSelectionView view;

    public LoyaltyCardSelectionController(LoyaltyCardSelectionContract.LoyaltyCardSelectionView view) {
        this.view = view;
        enableDiffing();
    }

    public void addAddCardButton() {
        addModel(new OtherCardModel(view));
    }

    /**
     * Appends to the models already present instead of replacing them. Callers clear first when
     * they need a full swap, as replaceCards does.
     */
    public void setCards(List<LoyaltyCard> lcs) {
        List<CardModel> res = new ArrayList<>(lcs.size());

        for (LoyaltyCard lc : lcs) {
            res.add(new CardModel(lc, view));
        }

        addModels(res);
    }

    public void clearCards() {
        models.clear();
        notifyModelsChanged();
    }
}
