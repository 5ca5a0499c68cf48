/*
 * Presenter that lists, creates and restores database copies kept in a Quoty folder at the root of
 * external storage, and reports each outcome to the view it was built with. Listing and creating
 * first check the storage state through DeviceHelper and report onNeedSdCard when that check
 * fails. DatabaseBackup does the copying, using the context from FacebookSdk.
 */
package com.renmenex.myshopi.settings.backup;

import android.content.Context;
import android.os.Environment;

import com.renmenex.myshopi.database2.DatabaseBackup;
import com.renmenex.myshopi.helpers.DateFormatUtils;
import com.renmenex.myshopi.helpers.DeviceHelper;
import com.renmenex.myshopi.utils.App;
import com.facebook.FacebookSdk;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import timber.log.Timber;

public class BackupPresenterImpl implements BackupContract.BackupPresenter {

    private BackupContract.BackupView view;

    public BackupPresenterImpl(BackupContract.BackupView view) {
        this.view = view;
    }

    /**
     * Both session hooks are empty, so the order in which the view calls them has no effect here.
     */
    @Override
    public void onSessionStart() {
    }

    @Override
    public void onSessionEnd() {
    }

    @Override
    public void listSaves() {
        if (DeviceHelper.isExternalStorageReadable()) {
            String path = String.format("%s/%s",
                    Environment.getExternalStorageDirectory().getAbsolutePath(),
                    "Quoty");

            File folder = new File(path);
            if (folder.exists() && folder.isDirectory()) {

                // A null listing, which File.listFiles returns when the directory cannot be read,
                // counts as no save. An existing but empty folder instead passes an empty list to
                // showSaves.
                if (folder.listFiles() == null) {
                    view.onNoSaveFound();
                } else {

                    List<File> fileList = Arrays.asList(folder.listFiles());
                    ArrayList<String> fileNames = new ArrayList<>(fileList.size());
                    for (File file : fileList) {
                        // Only bare names are passed on; restoreSave rebuilds the full path from
                        // the same root and folder.
                        fileNames.add(file.getName());
                    }

                    view.showSaves(fileNames);

                }
            } else {
                view.onNoSaveFound();
            }
        } else {
            view.onNeedSdCard();
        }
    }

    @Override
    public void createBackup() {
        if (DeviceHelper.isExternalStorageWritable()) {
            // The target path is <storage root>/Quoty/Quoty_<timestamp>, inside the folder that
            // listSaves reads.
            String dbFileName = String.format("%s/%s/%s_%s",
                    Environment.getExternalStorageDirectory().getAbsolutePath(),
                    "Quoty",
                    "Quoty",
                    DateFormatUtils.formatFileTimestamp(Calendar.getInstance()));
            File backupDb = new File(dbFileName);

            try {
                Context context = FacebookSdk.getApplicationContext();
                DatabaseBackup.backupDatabase(context, backupDb);
                view.onBackupDone();
            } catch (FileNotFoundException | IllegalStateException ex) {
                view.onBackupFailed();
                Timber.e(ex);
            }
        } else {
            view.onNeedSdCard();
        }
    }

    @Override
    public void restoreSave(String fileName) {
        // A null name, which is sent when the dialog is confirmed with no row picked, is ignored
        // with no view callback.
        if (fileName != null) {
            String dbFileName = String.format("%s/%s/%s",
                    Environment.getExternalStorageDirectory().getAbsolutePath(),
                    "Quoty",
                    fileName);
            File dbSave = new File(dbFileName);

            try {
                Context context = FacebookSdk.getApplicationContext();
                DatabaseBackup.restoreDatabase(context, dbSave);
                // On success the app restarts and the view is not called; only an IOException
                // reaches onRestoreFailed.
                App.getInstance().restart();
            } catch (IOException ex) {
                view.onRestoreFailed();
                Timber.e(ex);
            }
        }
    }
}
