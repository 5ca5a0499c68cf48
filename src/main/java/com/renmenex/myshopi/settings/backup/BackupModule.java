/*
 * Holds the view and builds a new BackupPresenterImpl bound to it on each providePresenter call.
 */
package com.renmenex.myshopi.settings.backup;

public class BackupModule {

    private final BackupContract.BackupView view;

    public BackupModule(BackupContract.BackupView view) {
        this.view = view;
    }

    BackupContract.BackupPresenter providePresenter() {
        return new BackupPresenterImpl(view);
    }
}
