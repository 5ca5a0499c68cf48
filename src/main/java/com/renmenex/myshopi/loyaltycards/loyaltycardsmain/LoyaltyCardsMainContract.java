/*
 * Pairs the view and presenter interfaces of the loyalty-cards main screen. The presenter side
 * also receives lifecycle calls through LifecycleListener.
 */
package com.renmenex.myshopi.loyaltycards.loyaltycardsmain;

import com.renmenex.myshopi.loyaltycards.common.cards.SelectableCardModel;
import com.renmenex.myshopi.loyaltycards.common.models.Card;
import com.renmenex.myshopi.utils.LifecycleListener;
import com.renmenex.myshopi.utils.ResultCallback2;

import java.util.List;

public class LoyaltyCardsMainContract
{
    public interface LoyaltyCardsMainView extends ResultCallback2<LoyaltyCardsMainPresenter>
    {
        void showEditCard(Card card);

        void showCardBarcode(Card card);

        void setCardsVisible(boolean cardsVisible);

        void setPlaceholderVisible(boolean placeholderVisible);

        void showCards(List<Card> cards);

        void showFilteredCards(List<SelectableCardModel> models);

        void showEmptyState();

        /**
         * Starts the selection action mode unless one is already shown.
         */
        void hideEmptyState();

        void showLoading();

        void updateCards(List<Card> cards);

        /**
         * LoyaltyCardsController calls this after every selection toggle and every card update,
         * passing the number of selected cards.
         */
        void updateActionModeCount(int count);

        void showError(String error);

        /**
         * Opens the editor from an id alone, unlike showEditCard, which takes the card itself.
         */
        void showEditCardById(String loyaltyCardId);
    }

    public interface LoyaltyCardsMainPresenter extends LifecycleListener
    {
        void loadCards();

        void onRefresh();

        void clearSearch();

        /**
         * Takes card models, as LoyaltyCardsController keeps them, rather than plain cards.
         */
        void removeCards(List<SelectableCardModel> models);

        void showItems(List<SelectableCardModel> cardItems);

        void search(String query);
    }
}
