package com.renmenex.myshopi.loyaltycards.loyaltycardsmain;

import com.renmenex.myshopi.database.dao.LoyaltyCardDao;
import com.renmenex.myshopi.database.dao2.CardDataAccess;
import com.renmenex.myshopi.loyaltycards.common.api.FidallApi;
import com.renmenex.myshopi.loyaltycards.common.cards.SelectableCardModel;
import com.renmenex.myshopi.loyaltycards.common.models.Card;
import com.renmenex.myshopi.loyaltycards.common.models.LoyaltyCard;
import com.renmenex.myshopi.preferences.AppPreferences;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;
import rx.schedulers.Schedulers;

/**
 * Cette classe permet de faire le parallèle entre la vue la gestion de données
 */

public class LoyaltyCardsMainPresenter implements LoyaltyCardsMainContract.LoyaltyCardsMainPresenter {

    private final LoyaltyCardsMainContract.LoyaltyCardsMainView view;

    private final AppPreferences preferences;

    private final CardDataAccess cardDataAccess;
    private final LoyaltyCardDao loyaltyCardDao;

    private final FidallApi cardNumbersApi;

    /**
     * The presenter's working copy of the cards. This same list object is passed to showCards and
     * updateCards.
     */
    private final List<Card> cards;

    private final CompositeSubscription subscriptions;

    /**
     * Constructeur du Presenter, reposant sur l'injection de dépendances
     * @param view la vue correspond à l'interface à afficher
     */
    public LoyaltyCardsMainPresenter(LoyaltyCardsMainContract.LoyaltyCardsMainView view,
                                     AppPreferences preferences,
                                     FidallApi cardNumbersApi,
                                     CardDataAccess cardDataAccess,
                                     LoyaltyCardDao loyaltyCardDao) {
        this.view = view;
        this.preferences = preferences;
        this.cardNumbersApi = cardNumbersApi;
        this.cardDataAccess = cardDataAccess;
        this.loyaltyCardDao = loyaltyCardDao;
        this.subscriptions = new CompositeSubscription();
        this.cards = new ArrayList<>();
    }

    /**
     * Permet d'ajouter le Presenter à la vue
     */
    void attachView() {
        view.onResult(this);
    }

    /**
     * getCards() is evaluated on the computation scheduler once subscribed, and its result is
     * delivered on the main thread. The last-use time is written right after,
     * before the cards arrive.
     */
    @Override
    public void onSessionStart() {

        // On charge tout d'abord la liste des cartes de fidélité dans la base de données
        Subscription sub = Observable.defer(() -> Observable.just((Object) cardDataAccess.getCards()))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(p -> {
                            // The cast is needed because the source is built from a plain Object.
                            onCardsLoaded((List<Card>) p);
                        },
                        throwable -> {
                            Timber.e(throwable);
                        });
        subscriptions.add(sub);

        // On modifie la date de dernière utilisation
        preferences.setLoyaltycardUsedLastTime(Calendar.getInstance().getTimeInMillis());
    }

    /**
     * Methode déclenchée lorsque la liste de cartes à été chargé
     * @param cards
     */
    final void onCardsLoaded(List<Card> cards) {
        // Replaces the content of the existing list.
        this.cards.clear();
        this.cards.addAll(cards);

        // With no cards, the placeholder replaces the list and no card numbers are sent.
        if (this.cards.isEmpty()) {
            view.setCardsVisible(false);
            view.setPlaceholderVisible(true);
        } else {
            // On envoie la liste des cartes de fidélités
            saveCardNumbers(this.cards);

            view.setCardsVisible(true);
            view.setPlaceholderVisible(false);
            view.showCards(this.cards);
        }
    }

    @Override
    public void onSessionEnd() {
        // Do nothing...
    }

    @Override
    public void clearSearch() {
        subscriptions.unsubscribe();
    }

    @Override
    public void onRefresh() {
        // Mise à jour de la liste des cartes
        this.cards.clear();
        // Unlike onSessionStart, this reads the cards synchronously on the caller's thread. Card
        // numbers are sent even when the list is empty.
        this.cards.addAll(cardDataAccess.getCards());

        saveCardNumbers(this.cards);

        if (this.cards.isEmpty()) {
            view.setCardsVisible(false);
            view.setPlaceholderVisible(true);
            view.showLoading();
        } else {
            view.setCardsVisible(true);
            view.setPlaceholderVisible(false);
            view.updateCards(this.cards);
        }
    }

    @Override
    public void removeCards(List<SelectableCardModel> models) {
        // Enlever les cartes de la db !
        for (SelectableCardModel m : models) {
            Card c = m.getCard();
            cardDataAccess.delete(c);
            // Removal uses Card.equals and drops only the first matching entry.
            cards.remove(c);
        }

        // Visibility is decided once, after every selected card has been deleted.
        view.setCardsVisible(!cards.isEmpty());
        view.setPlaceholderVisible(cards.isEmpty());
        view.showFilteredCards(models);
    }

    @Override
    public void showItems(List<SelectableCardModel> models) {
        // Only the first model is used, and an empty list throws IndexOutOfBoundsException.
        Card card = models.get(0).getCard();
        view.showEditCard(card);
    }

    @Override
    public void loadCards() {
        view.showEmptyState();
    }

    @Override
    public void search(String retailerId) {
        // Both lookups run on the io scheduler once subscribed. pairCards merges their results
        // before openCardFromResult runs on the main thread.
        Observable.zip(
                Observable.defer(() -> Observable.just(cardDataAccess.findCardByRetailerId(retailerId))),
                Observable.defer(() -> Observable.just(loyaltyCardDao.findByRetailer(retailerId))), LoyaltyCardsMainPresenter::pairCards)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::openCardFromResult);
    }

    /**
     * Index 0 holds the card id and index 1 the loyalty card id, with null where nothing was
     * found. For example, card "c1" with no loyalty card gives ["c1", null].
     */
    static List pairCards(Card card, LoyaltyCard loyaltyCard) {
        final int CARD = 0, LOYALTY_CARD = 1;
        List list = new ArrayList(2);
        list.add(CARD, card != null ? card.getCardId() : null);
        list.add(LOYALTY_CARD, loyaltyCard != null ? loyaltyCard.cardId : null);
        return list;
    }

    /**
     * A found card wins. When both ids are set, only the barcode is shown, and when neither is set
     * nothing happens.
     */
    final void openCardFromResult(List cardIds) {
        final int CARD = 0, LOYALTY_CARD = 1;

        if (cardIds.get(CARD) != null) {
            // Showing the barcode
            view.showError((String) cardIds.get(CARD));
        } else if (cardIds.get(LOYALTY_CARD) != null) {
            // Showing the edit page
            view.showEditCardById((String) cardIds.get(LOYALTY_CARD));
        }
    }

    public void saveCardNumbers(List<Card> cardsList) {

        // Runs only for zone id 3. Other zones send nothing.
        if (preferences.getZoneId() == 3) {
            String cardsNumbers = "";
            // Logo paths of cards that have a loyalty card are joined with ':', so paths "x" and
            // "y" give "x:y".
            for (Card card : cardsList) {
                if (card.getLoyaltyCard() != null) {
                    cardsNumbers += card.getLoyaltyCard().getLogoPath() + ":";
                }
            }
            // The trailing separator is dropped only when something was added. With no loyalty
            // cards, an empty string is sent.
            if (!cardsNumbers.equals("")) {
                cardsNumbers = cardsNumbers.substring(0, cardsNumbers.length() - 1);
            }
            cardNumbersApi.setCards(cardsNumbers);
        }
    }
}
