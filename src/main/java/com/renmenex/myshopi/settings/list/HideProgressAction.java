/*
 * Turns a progress dialog into the reset stream's onNext callback: when the single Void item
 * arrives, it has PreferenceListActivity dismiss that dialog.
 */
package com.renmenex.myshopi.settings.list;

import android.app.ProgressDialog;

import rx.functions.Action1;

final class HideProgressAction implements Action1<Void> {

    private final ProgressDialog dialog;

    private HideProgressAction(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    public static Action1<Void> create(ProgressDialog dialog) {
        return new HideProgressAction(dialog);
    }

    @Override public void call(Void aVoid) {
        PreferenceListActivity.hideProgress(dialog, aVoid);
    }

}
