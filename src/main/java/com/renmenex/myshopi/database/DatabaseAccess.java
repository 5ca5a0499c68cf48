/*
 * Gives BaseSqlDao its StorIOSQLite handle: each constructor asks the app's dependency component
 * to inject this object, and getStorIO returns the injected field.
 */
package com.renmenex.myshopi.database;

import com.renmenex.myshopi.database3.BaseSqlDao;
import com.renmenex.myshopi.utils.App;
import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import javax.inject.Inject;

public class DatabaseAccess extends BaseSqlDao {

    public DatabaseAccess() {
        super();
        App.getInstance().getAppComponent().inject(this);
    }

    public DatabaseAccess(String tag) {
        super(tag);
        App.getInstance().getAppComponent().inject(this);
    }

    /**
     * Package-private so the injector in this package can assign it. It is set only after super
     * returns, so getStorIO yields null until then.
     */
    @Inject
    StorIOSQLite storIO;

    @Override
    public StorIOSQLite getStorIO() {
        return storIO;
    }
}
