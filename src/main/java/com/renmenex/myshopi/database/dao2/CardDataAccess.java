/*
 * Reads and writes loyalty Card rows in the Cards table through StorIO, and each call blocks the
 * calling thread until SQLite answers. Lookups by retailer load every card and scan each card's
 * loyalty card retailers in memory, so their cost grows with the number of cards. Save and delete
 * can queue the card with SyncQueue after the local write, so the sync layer sees a change only
 * once it is stored.
 */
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

  /**
   * Cards come back sorted by their position column, so callers get list order from that stored
   * value.
   */
  public List<Card> getCards(){
    RawQuery query = RawQuery
            .builder()
            .query("SELECT * FROM Cards ORDER BY position")
            .build();

    return storIO
        .get()
        .listOfObjects(Card.class)
        .withQuery(query)
        .prepare()
        .executeAsBlocking();
  }

  /**
   * Returns the single card whose cardID equals the argument; a StorIO object query gives null
   * when no row matches.
   */
  public Card getCardById(String cardId)
  {
    RawQuery query = RawQuery
        .builder()
        .query("SELECT * FROM Cards WHERE cardID = ?")
        .args(new String[]{cardId})
        .build();

    return this.storIO
        .get()
        .object(Card.class)
        .withQuery(query)
        .prepare()
        .executeAsBlocking();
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

  /**
   * Cards are scanned in position order, and the first one whose loyalty card lists a retailer
   * with this ID wins. Cards without a loyalty card are skipped, and null means that no card
   * matched.
   */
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

  /**
   * The local put runs before the enqueue, so a failing write throws before anything is queued;
   * pass false when the change must stay local.
   */
  public void save(Card card, boolean generateTask){
    this.storIO.put().object(card).prepare().executeAsBlocking();
    if(generateTask)
    {
      SyncQueue.enqueueLoyaltyCard(card);
    }
  }

  public void delete(Card card){
    delete(card, true);
  }

  /**
   * The card is still handed to SyncQueue after its row is removed, so the object passed in must
   * remain usable after the delete.
   */
  public void delete(Card card, boolean generateTask)
  {
    DeleteQuery deleteQuery = DeleteQuery.builder()
        .table("Cards")
        .where("cardID LIKE ?")
        .whereArgs(new String[]{"%" + card.getCardId() + "%"})
        .build();
    this.storIO.delete().byQuery(deleteQuery).prepare().executeAsBlocking();

    if(generateTask)
    {
      SyncQueue.enqueueLoyaltyCard(card);
    }
  }
}
