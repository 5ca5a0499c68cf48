package com.renmenex.myshopi.loyaltycards.loyaltycardsmain;

import com.renmenex.myshopi.loyaltycards.common.cards.SelectableCardModel;
import com.renmenex.myshopi.loyaltycards.common.models.Card;
import com.renmenex.myshopi.utils.LifecycleListener;
import com.renmenex.myshopi.utils.ResultCallback2;

import java.util.List;

/**
 * The view and presenter contract for the main loyalty-cards screen.
 */
public class LoyaltyCardsMainContract
{
    interface LoyaltyCardsMainView extends LifecycleListener
    {
        void showCards(List<SelectableCardModel> cardItems);

        void showFilteredCards(List<SelectableCardModel> cardItems);

        void showError(String error);

        void showEmptyState();

        void showLoading();

        void hideEmptyState();
    }

    public interface LoyaltyCardsMainPresenter extends ResultCallback2<LoyaltyCardsMainView>
    {
        void loadCards();

        void addCard(Card card);

        void setCards(List<Card> cards);

        void setEmptyState(boolean show);

        void setSearchQuery(String query);

        void onRefresh();

        void clearSearch();

        void setLoading(boolean show);

        void removeCard(Card card);

        /**
         * LoyaltyCardsController passes the number of selected cards here, not a position.
         */
        void removeCardAt(int itemsCount);

        void updateCards(List<Card> cards);

        void showItems(List<SelectableCardModel> cardItems);

        void search(String query);
    }
}
