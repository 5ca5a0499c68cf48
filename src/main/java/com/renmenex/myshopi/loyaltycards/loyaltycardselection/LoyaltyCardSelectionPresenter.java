/*
 * Drives the loyalty-card selection screen: it loads cards from the DAO off the main thread,
 * filters them by name as the search text changes, reloads them when the search closes, and
 * forwards taps to the view. Every load goes through allCards, so each DAO read runs on the thread
 * chosen by subscribeOn, and results arrive on the Android main thread. All subscriptions share
 * one CompositeSubscription, which onDestroy unsubscribes.
 */
package com.renmenex.myshopi.loyaltycards.loyaltycardselection;

import com.renmenex.myshopi.database.dao.LoyaltyCardDao;
import com.renmenex.myshopi.loyaltycards.common.models.LoyaltyCard;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class LoyaltyCardSelectionPresenter implements LoyaltyCardSelectionContract.LoyaltyCardSelectionPresenter
{
    private final LoyaltyCardSelectionContract.LoyaltyCardSelectionView view;
    private final LoyaltyCardDao cardService;

    /**
     * Holds every running load so onDestroy can cancel them together. After that unsubscribe,
     * RxJava unsubscribes at once anything added to it later.
     */
    private CompositeSubscription subscriptions;

    /**
     * Latest search subscription, or null before the first query.
     */
    private Subscription searchSubscription;

    public LoyaltyCardSelectionPresenter(LoyaltyCardSelectionContract.LoyaltyCardSelectionView view, LoyaltyCardDao cardService)
    {
        this.view = view;
        this.cardService = cardService;

        subscriptions = new CompositeSubscription();
    }

    /**
     * SelectionPresenterMembersInjector calls this right after the factory constructs the
     * presenter. It hands this presenter to the view.
     */
    void attach()
    {
        view.onResult(this);
    }

    // LifeCycle
    @Override
    public void onSessionStart()
    {
        Subscription subscription = allCards()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CardsLoadedAction.create(this), LoadErrorAction.getInstance());
        subscriptions.add(subscription);
    }

    void showCards(List<LoyaltyCard> cards)
    {
        view.showAddCardButton();

        view.showCards(cards);
    }

    @Override
    public void onSessionEnd()
    {

    }

    @Override
    public void addSubscription(Subscription subscription)
    {
        subscriptions.add(subscription);
    }

    @Override
    public void onDestroy()
    {
        subscriptions.unsubscribe();
    }
    // End LifeCycle

    // LoyaltyCardSelectionPresenter
    @Override
    public void handleCardClick(LoyaltyCard card)
    {
        view.openEditCard(card);
    }

    @Override
    public void loadCards()
    {
        view.openEditCard(null);
    }
    // End LoyaltyCardSelectionPresenter

    // Search
    @Override
    public void onSearchQueryChanged(final String query)
    {
        // Example: query "ca" with cards "Cafe", "Bar" and "Scan" reads all three on a computation
        // thread and keeps "Cafe" and "Scan", which toList then delivers as one list.
        Observable<List<LoyaltyCard>> observable = allCards()
                .subscribeOn(Schedulers.computation())
                .flatMap(CardsToObservableFunc.getInstance())
                .filter(CardMatchFilter.create(query))
                .toList()
                .observeOn(AndroidSchedulers.mainThread());

        // Each query change starts its own subscription, and the previous one is removed from the
        // composite and unsubscribed.
        if (searchSubscription != null)
        {
            subscriptions.remove(searchSubscription);
        }
        Subscription subscription = observable.subscribe(SearchResultAction.create(view), SearchErrorAction.getInstance());
        searchSubscription = subscription;
        subscriptions.add(subscription);
    }

    private Observable<List<LoyaltyCard>> allCards()
    {
        // defer postpones cardService.getAll until subscription, so the read happens on the
        // subscribeOn thread. A bare Observable.just would run it here, on the caller's thread.
        return Observable.defer(new Func0<Observable<List<LoyaltyCard>>>()
        {
            @Override
            public Observable<List<LoyaltyCard>> call()
            {
                return Observable.just(cardService.getAll());
            }
        });
    }

    static Boolean matches(String query, LoyaltyCard card)
    {
        // An empty query matches every card, because contains of an empty string is true.
        return card.getName().toLowerCase().contains(query.toLowerCase());
    }

    @Override
    public void onSearchCollapsed()
    {
        Subscription subscription = allCards()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RefreshResultAction.create(view), RefreshErrorAction.getInstance());
        subscriptions.add(subscription);
    }
}
