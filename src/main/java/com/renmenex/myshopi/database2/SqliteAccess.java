/*
 * Extends BaseSqlDao with a StorIOSQLite that the app's Dagger component injects during
 * construction, so getStorIO works once either constructor returns. Code run from the BaseSqlDao
 * constructor runs before the injection and would see a null field.
 */
package com.renmenex.myshopi.database2;

import com.renmenex.myshopi.database3.BaseSqlDao;
import com.renmenex.myshopi.utils.App;
import com.pushtorefresh.storio.sqlite.StorIOSQLite;

public class SqliteAccess extends BaseSqlDao
{
  StorIOSQLite storIO;

  public SqliteAccess()
  {
    super();
    App.getInstance().getAppComponent().inject(this);
  }

  public SqliteAccess(String name)
  {
    super(name);
    App.getInstance().getAppComponent().inject(this);
  }

  @Override
  public StorIOSQLite getStorIO()
  {
    return storIO;
  }

}
