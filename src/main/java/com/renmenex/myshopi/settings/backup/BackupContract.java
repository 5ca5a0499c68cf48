/*
 * Defines the two roles of the backup screen: the presenter takes list, restore and create
 * requests, and it reports each outcome back through one of the view's callbacks.
 */
package com.renmenex.myshopi.settings.backup;

import com.renmenex.myshopi.utils.LifecycleListener;
import com.renmenex.myshopi.utils.ResultCallback2;

import java.util.ArrayList;

public interface BackupContract {

    interface BackupView extends ResultCallback2<BackupPresenter> {

        void onBackupDone();

        void showSaves(ArrayList<String> strings);

        void onBackupFailed();

        void onNeedSdCard();

        void onNoSaveFound();

        void onRestoreFailed();
    }

    interface BackupPresenter extends LifecycleListener {

        void listSaves();

        void restoreSave(String save);

        void createBackup();

    }
}
