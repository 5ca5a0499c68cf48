/*
 * Presenter for editing one loyalty card. At construction it decides whether the card is new and
 * whether it has a number, and later calls either push the card's state to the view or save it.
 * onSessionStart, and onCardSaved for cards that are not new, refresh the view through updateView.
 * onLoad, and onCardSaved for new cards, fill in a barcode format with ensureCardType before
 * saveCard passes the card to cardSaver.save and opens the main screen. isNew and hasNumber are
 * final, so later edits to the card never change which branch runs.
 */
package com.renmenex.myshopi.loyaltycards.editloyaltycard;

import com.renmenex.myshopi.callbacks2.AppCallbacks;
import com.renmenex.myshopi.database.dao2.CardDataAccess;
import com.renmenex.myshopi.loyaltycards.common.models.Card;
import com.google.zxing.BarcodeFormat;

public class EditLoyaltyCardPresenterImpl implements EditLoyaltyCardContract.EditLoyaltyCardPresenter {
    private final Card card;
    private final boolean isNew;
    private final boolean hasNumber;
    EditLoyaltyCardContract.EditLoyaltyCardView view;
    private final AppCallbacks repository;
    private final CardDataAccess cardSaver;

    public EditLoyaltyCardPresenterImpl(EditLoyaltyCardContract.EditLoyaltyCardView view,
                                        Card card,
                                        AppCallbacks repository,
                                        CardDataAccess cardSaver) {
        this.view = view;
        this.repository = repository;
        this.card = card;
        this.cardSaver = cardSaver;

        // A card with no display name counts as new and without a number. Otherwise it has a
        // number, and it counts as new only if it has no name but does carry a loyalty card.
        if (card.getDisplayName() == null) {
            isNew = true;
            hasNumber = false;
        } else {
            isNew = (card.getName() == null) && (card.getLoyaltyCard() != null);
            hasNumber = true;
        }
    }

    /**
     * Hands this presenter to the view; member injection calls this right after construction.
     */
    void start() {
        view.onResult(this);
    }

    @Override
    public void onSessionStart() {
        updateView();
    }

    @Override
    public void onSessionEnd() {

    }

    @Override
    public void onLoad() {
        ensureCardType();
        saveCard();
    }

    @Override
    public void onBarcodeScanned(String value) {
        card.setName(value);
    }

    @Override
    public void onCardSaved(String number, String digits) {
        card.setBarcode(number);
        card.setBarcodeFormat(digits);

        if (isNew) {
            ensureCardType();
            saveCard();
        } else {
            updateView();
        }
    }

    private void updateView() {
        if (hasNumber) {
            view.showLoyaltyCard(card.getLoyaltyCard());
        }

        // A new card without a number can only be saved once it has a name
        if (!isNew || hasNumber) {
            view.setSaveEnabled(true);
        } else {
            view.setSaveEnabled(card.getDisplayName() != null && card.getDisplayName().trim().length() > 0);
        }

        view.setLoadingState(isNew, hasNumber);
        view.showCardName(card.getDisplayName());
        view.showCardNumber(card.getLoyaltyCardNumber());
        view.showBarcodeText(card.getBarcode());

        view.setScanEnabled(card.hasDisplayName() && card.hasBarcode());
    }

    private void ensureCardType() {
        // A format that is already set is kept. Otherwise the linked loyalty card's format is
        // used, and EAN_13 is the fallback when there is no loyalty card.
        if (card.getBarcodeFormat() == null) {
            if (card.getLoyaltyCard() != null) {
                card.setBarcodeFormat(card.getLoyaltyCard().getBarcodeFormat().toString());
            } else {
                card.setBarcodeFormat(BarcodeFormat.EAN_13.toString());
            }
        }
    }

    private void saveCard() {
        repository.showError(card.getDisplayName());
        cardSaver.save(card);
        view.openMainScreen();
    }
}
