/*
 * Routes the reset confirmation's positive button to the activity's onResetConfirmed, passing the
 * dialog and button id through unchanged. It holds a reference to that activity.
 */
package com.renmenex.myshopi.settings.list;

import android.content.DialogInterface;

final class ResetClickListener implements DialogInterface.OnClickListener {

    private final PreferenceListActivity activity;

    private ResetClickListener(PreferenceListActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(PreferenceListActivity activity) {
        return new ResetClickListener(activity);
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        activity.onResetConfirmed(dialog, which);
    }

}
