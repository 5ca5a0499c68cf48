package com.renmenex.myshopi.loyaltycards.loyaltycardsmain;

import com.renmenex.myshopi.database.dao2.CardDataAccess;
import com.renmenex.myshopi.loyaltycards.common.cards.SelectableCardModel;
import com.renmenex.myshopi.loyaltycards.common.models.Card;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyModel;

/**
 * Keeps three collections in step: cardItems holds the selected models, cardItemsByCard maps each
 * shown card to its model, and models is used as the ordered model list. The map relies on the equals
 * and hashCode of Card.
 */
public class LoyaltyCardsController extends EpoxyAdapter implements ItemMoveListener, CardListView
{
    private final List<SelectableCardModel> cardItems = new ArrayList<>();
    private final HashMap<Card, SelectableCardModel> cardItemsByCard = new HashMap<>();

    private final LoyaltyCardsMainContract.LoyaltyCardsMainView presenter;
    private final CardDataAccess cardStore;

    public LoyaltyCardsController(LoyaltyCardsMainContract.LoyaltyCardsMainView presenter, CardDataAccess cardStore)
    {
        this.presenter = presenter;
        this.cardStore = cardStore;

        enableDiffing();
    }

    @Override
    public void addItem(SelectableCardModel cardItem)
    {
        // The action mode is started on every tap (it does nothing when one is already shown),
        // whether the card is being selected or deselected.
        presenter.hideEmptyState();

        toggleSelection(cardItem);
    }

    @Override
    public boolean hasItems()
    {
        // True when at least one card is selected, not when any card is shown.
        return getCardCount() > 0;
    }

    public void setCards(List<Card> cards)
    {
        List<EpoxyModel<?>> models = new ArrayList<>(cards.size());

        for (Card card : cards)
        {
            // Every model starts unselected. If two equal cards are given, only the last model
            // stays in the map.
            SelectableCardModel cardItem = new SelectableCardModel(card, false, presenter, this);
            models.add(cardItem);
            cardItemsByCard.put(card, cardItem);
        }
        addModels(models);
    }

    void removeItems(List<SelectableCardModel> itemsToRemove)
    {
        for (SelectableCardModel cardItem : itemsToRemove)
        {
            cardItemsByCard.remove(cardItem.getCard());
            removeModel(cardItem);
        }
    }

    int getCardCount()
    {
        return cardItems.size();
    }

    public List<SelectableCardModel> getCardItems()
    {
        return cardItems;
    }

    /**
     * Deselects each model and then empties the selection. The shown models are not touched.
     */
    void releaseItems()
    {
        for (SelectableCardModel selectableCardModel : cardItems)
            selectableCardModel.deselect();
        cardItems.clear();
    }

    /**
     * Clears all three collections together so none of them keeps a card the others no longer
     * have.
     */
    public void reset()
    {
        models.clear();
        cardItems.clear();

        cardItemsByCard.clear();

        notifyModelsChanged();
    }

    /**
     * Writes positions 0, 1, 2 and so on in the current order of models, and saves each card one at a
     * time.
     */
    public void saveCardPositions()
    {
        int i = 0;
        for (EpoxyModel<?> model : models)
        {
            SelectableCardModel cardModel = (SelectableCardModel) model;
            Card card = cardModel.getCard();
            card.setPosition(i);
            cardStore.save(card);
            i++;
        }
    }

    /**
     * Models for cards not seen before are appended. Cards missing from the new list are removed
     * from the view, the map and the selection.
     */
    public void updateCards(List<Card> cards)
    {
        for (Card card : cards)
        {
            SelectableCardModel cardModel = cardItemsByCard.get(card);
            if (cardModel == null)
            {
                cardModel = new SelectableCardModel(card, false, presenter, this);
                addModel(cardModel);
                cardItemsByCard.put(card, cardModel);
            }
        }

        // Removal goes through the iterator, because removing from the map during the loop would
        // throw ConcurrentModificationException.
        for (Iterator<HashMap.Entry<Card, SelectableCardModel>> it = cardItemsByCard.entrySet().iterator(); it.hasNext();)
        {
            HashMap.Entry<Card, SelectableCardModel> entry = it.next();
            if (!cards.contains(entry.getKey()))
            {
                SelectableCardModel model = entry.getValue();
                removeModel(model);
                it.remove();
                // Dropping the model from the selection as well keeps the count reported below
                // correct.
                cardItems.remove(model);
            }
        }

        // Informe le presenter du nombre de cartes sélectionnées.
        presenter.updateActionModeCount(getCardCount());
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition)
    {
        // Moves the item one step at a time, so a move from 1 to 4 shifts items 2 to 4 back by
        // one. It is not a single swap of 1 and 4.
        if (fromPosition < toPosition)
            for (int i = fromPosition; i < toPosition; i++)
                Collections.swap(models, i, i + 1);
        else
            for (int i = fromPosition; i > toPosition; i--)
                Collections.swap(models, i, i - 1);

        notifyItemMoved(fromPosition, toPosition);

        // Always reports the move as applied.
        return true;
    }

    /**
     * Selection is a toggle: a second tap on the same model removes it.
     */
    private void toggleSelection(SelectableCardModel cardItem)
    {
        if (cardItems.contains(cardItem))
            cardItems.remove(cardItem);
        else
            cardItems.add(cardItem);

        // Informe le presenter du nombre de cartes sélectionnées.
        presenter.updateActionModeCount(getCardCount());
    }
}
