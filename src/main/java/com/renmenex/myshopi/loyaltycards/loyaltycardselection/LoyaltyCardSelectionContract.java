/*
 * Pairs the selection presenter and view interfaces. The view receives its presenter through the
 * onResult callback it inherits, and Rx subscriptions are handed to the presenter through
 * addSubscription.
 */
package com.renmenex.myshopi.loyaltycards.loyaltycardselection;

import com.renmenex.myshopi.loyaltycards.common.models.LoyaltyCard;
import com.renmenex.myshopi.utils.LifecycleListener;
import com.renmenex.myshopi.utils.ResultCallback2;

import java.util.List;

import rx.Subscription;

public class LoyaltyCardSelectionContract {
    /**
     * This interface is package-private, so only this package can implement or call it. It also
     * carries the lifecycle callbacks of LifecycleListener.
     */
    interface LoyaltyCardSelectionPresenter extends LifecycleListener {
        void loadCards();
        void onDestroy();
        void handleCardClick(LoyaltyCard lc);
        void onSearchQueryChanged(String searchQuery);
        void addSubscription(Subscription subscription);
        void onSearchCollapsed();
    }

    public interface LoyaltyCardSelectionView extends ResultCallback2<LoyaltyCardSelectionPresenter> {
        void showCards(final List<LoyaltyCard> lcs);
        void showLoading();
        void onCardClicked(LoyaltyCard lc);
        void showAddCardButton();
        void openEditCard(LoyaltyCard lc);
        void replaceCards(List<LoyaltyCard> filtered);
    }
}
