package com.renmenex.myshopi.shoppinglist.activities.imports;

import com.renmenex.myshopi.utils.App;

/**
 * Decides whether an import refreshes its remote data before the lookup. A refresh only makes sense
 * while the device is online; offline, the cached data is used as is.
 */
final class SyncPolicy {

    private SyncPolicy() {
    }

    static boolean shouldRefresh() {
        return App.getInstance().getAppComponent().networkChecker().isOnline();
    }
}
