/*
 * Keeps per-category visit counts in the favorite table, with one row per category guid and a
 * ranking that grows by one per recorded visit. recordCategoryVisit looks a row up, creates or
 * increments it, then writes it back with a StorIO put. getFavorites reads all rows and deletes
 * those whose category can no longer be resolved. Deletions by guid share one private helper, and
 * every call blocks until SQLite returns.
 */
package com.renmenex.myshopi.database.dao2;

import com.renmenex.myshopi.cashbacks.models.CategoryCashback;
import com.renmenex.myshopi.shoppinglist.models.Category;
import com.renmenex.myshopi.shoppinglist.models.History;
import com.pushtorefresh.storio.sqlite.StorIOSQLite;
import com.pushtorefresh.storio.sqlite.queries.DeleteQuery;
import com.pushtorefresh.storio.sqlite.queries.RawQuery;

import java.util.ArrayList;
import java.util.List;

public class HistoryDataAccess
{
  private StorIOSQLite storIO;

  public HistoryDataAccess(StorIOSQLite storIO)
  {
    this.storIO = storIO;
  }

  public List<History> getFavorites()
  {
    RawQuery query = RawQuery
        .builder()
        .query("SELECT * FROM favorite")
        .build();

    List<History> stored = this.storIO.get().listOfObjects(History.class).withQuery(query).prepare().executeAsBlocking();
    // A copy is returned so entries can be dropped from it while the loop walks the original list
    // without a ConcurrentModificationException.
    List<History> history = new ArrayList<>(stored);

    // entries whose category no longer exists are purged
    for(History h : stored){
      if(h.getCategory() == null){
        removeHistory(h);
        history.remove(h);
      }
    }

    return history;
  }

  /**
   * Example: a first visit stores ranking 1, and two later visits raise it to 3. Cashback
   * categories never find an existing row, so their ranking is written as 1 on every visit.
   */
  public void recordCategoryVisit(Category category)
  {
    History history = findHistoryByCategory(category);

    if(history == null) {
      history = new History(category.guid.toString(), 1);
    }
    else {
      history.ranking++;
    }

    saveHistory(history);
  }

  /**
   * The query has no where clause, so every row of the favorite table is deleted.
   */
  public void clearHistory()
  {
    this.storIO
        .delete()
        .byQuery(DeleteQuery
            .builder()
            .table("favorite")
            .build())
        .prepare()
        .executeAsBlocking();
  }

  public void removeHistory(History history)
  {
    deleteByCategoryGuid(history.categoryGuid);
  }

  public void removeCategoryHistory(Category category)
  {
    deleteByCategoryGuid(category.guid.toString());
  }

  public void saveHistory(History history)
  {
    this.storIO
        .put()
        .object(history)
        .prepare()
        .executeAsBlocking();
  }

  private void deleteByCategoryGuid(String guid)
  {
    DeleteQuery deleteQuery = DeleteQuery
        .builder()
        .table("favorite")
        .where("categoryGuid LIKE ?")
        .whereArgs(new String[]{"%" + guid + "%"})
        .build();
    this.storIO
        .delete()
        .byQuery(deleteQuery)
        .prepare()
        .executeAsBlocking();
  }

  /**
   * The exact-class comparison excludes only categories whose runtime class is CategoryCashback
   * itself, not subclasses of it.
   */
  private History findHistoryByCategory(Category category)
  {
    History history = null;
    if(category.getClass() == CategoryCashback.class){
      return null;
    }

    RawQuery query = RawQuery
        .builder()
        .query("SELECT * FROM favorite WHERE categoryGuid = ?")
        .args(new String[]{category.guid.toString()})
        .build();

    history = this.storIO
        .get()
        .object(History.class)
        .withQuery(query)
        .prepare()
        .executeAsBlocking();
    return history;
  }
}
