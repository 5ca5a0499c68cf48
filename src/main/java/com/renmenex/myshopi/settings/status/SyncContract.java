/*
 * Defines the two sides of the sync status screen: a view with one display method per status item,
 * plus a refresh dialog and a report share, and a presenter the view drives through lifecycle
 * calls and two user actions.
 */
package com.renmenex.myshopi.settings.status;

import com.renmenex.myshopi.utils.LifecycleListener;
import com.renmenex.myshopi.utils.ResultCallback2;

public interface SyncContract {

  interface SyncView extends ResultCallback2<SyncPresenter> {
    void showNetworkType(String networkType);

    void showConnected();

    void showNotConnected();

    void showServerConnected();

    void showServerNotConnected();

    void showEmail(String email);

    void showLastSync(String lastSync);

    void showRefreshDialog();

    void shareReport(String message);
  }

  interface SyncPresenter extends LifecycleListener {
    void syncData();

    void releaseResources();

    void sendReport();
  }

}
