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
        .d()
        .a("SELECT * FROM favorite")
        .a();

    List<History> stored = this.storIO.b().a(History.class).a(query).a().a();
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

  public void clearHistory()
  {
    this.storIO
        .d()
        .a(DeleteQuery
            .d()
            .a("favorite")
            .a())
        .a()
        .a();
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
        .c()
        .a(history)
        .a()
        .a();
  }

  private void deleteByCategoryGuid(String guid)
  {
    DeleteQuery deleteQuery = DeleteQuery
        .d()
        .a("favorite")
        .a("categoryGuid LIKE ?")
        .a(new String[]{"%" + guid + "%"})
        .a();
    this.storIO
        .d()
        .a(deleteQuery)
        .a()
        .a();
  }

  private History findHistoryByCategory(Category category)
  {
    History history = null;
    if(category.getClass() == CategoryCashback.class){
      return null;
    }

    RawQuery query = RawQuery
        .d()
        .a("SELECT * FROM favorite WHERE categoryGuid = ?")
        .a(new String[]{category.guid.toString()})
        .a();

    history = this.storIO
        .b()
        .b(History.class)
        .a(query)
        .a()
        .a();
    return history;
  }
}
