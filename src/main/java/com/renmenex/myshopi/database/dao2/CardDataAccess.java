package com.renmenex.myshopi.database.dao2;

import com.renmenex.myshopi.loyaltycards.common.models.Card;
import com.renmenex.myshopi.shoppinglist.models.Retailer;
import com.renmenex.myshopi.sync.handlers.SyncQueue;
import com.pushtorefresh.storio.sqlite.StorIOSQLite;
import com.pushtorefresh.storio.sqlite.queries.DeleteQuery;
import com.pushtorefresh.storio.sqlite.queries.RawQuery;

import java.util.List;

public class CardDataAccess
{
  private StorIOSQLite storIO;

  public CardDataAccess(StorIOSQLite storIOSQLite)
  {
    this.storIO = storIOSQLite;
  }

  public List<Card> getCards(){
    RawQuery query = RawQuery
            .d()
            .a("SELECT * FROM Cards ORDER BY position")
            .a();

    return storIO
        .b()
        .a(Card.class)
        .a(query)
        .a()
        .a();
  }

  public Card getCardById(String cardId)
  {
    RawQuery query = RawQuery
        .d()
        .a("SELECT * FROM Cards WHERE cardID = ?")
        .a(new String[]{cardId})
        .a();

    return this.storIO
        .b()
        .b(Card.class)
        .a(query)
        .a()
        .a();
  }

  /**
   * Get card by retailer if it exists.
   *
   * @param retailer current retailer
   * @return card linked to retailer if it exists, else null.
   */
  public Card getCardByRetailer(Retailer retailer)
  {
    return findCardByRetailerId(retailer.getID()) ;
  }

  public Card findCardByRetailerId(String idCompagny)
  {
    for(Card tmpCard : getCards())
    {
      if(tmpCard.getLoyaltyCard() == null)
      {
        continue;
      }
      for(Retailer associatedRetailer : tmpCard.getLoyaltyCard().getRetailers())
      {
        if(associatedRetailer.getID().equals(idCompagny))
        {
          return tmpCard;
        }
      }
    }
    return null;
  }

  public void save(Card card){
    save(card, true) ;
  }

  public void save(Card card, boolean generateTask){
    this.storIO.c().a(card).a().a();
    if(generateTask)
    {
      SyncQueue.enqueueLoyaltyCard(card);
    }
  }

  public void delete(Card card){
    delete(card, true);
  }

  public void delete(Card card, boolean generateTask)
  {
    DeleteQuery deleteQuery = DeleteQuery.d()
        .a("Cards")
        .a("cardID LIKE ?")
        .a(new String[]{"%" + card.getCardId() + "%"})
        .a();
    this.storIO.d().a(deleteQuery).a().a();

    if(generateTask)
    {
      SyncQueue.enqueueLoyaltyCard(card);
    }
  }
}
