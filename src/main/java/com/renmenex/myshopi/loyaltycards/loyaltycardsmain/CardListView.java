/*
 * Lets a card model report a tapped card and ask whether items exist.
 */
package com.renmenex.myshopi.loyaltycards.loyaltycardsmain;

import com.renmenex.myshopi.loyaltycards.common.cards.SelectableCardModel;

public interface CardListView
{
    void addItem(SelectableCardModel cardItem);

    boolean hasItems();
}
