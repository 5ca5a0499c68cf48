/*
 * Dialog click listener that forwards every click to ChangePasswordActivity.finishAfterDialog,
 * which closes the activity; ChangePasswordActivity attaches it to the OK button of its success
 * dialog.
 */
package com.renmenex.myshopi.account.changepassword;

import android.content.DialogInterface;

final class FinishOnClickListener implements DialogInterface.OnClickListener
{
    private final ChangePasswordActivity activity;

    private FinishOnClickListener(ChangePasswordActivity activity)
    {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(ChangePasswordActivity activity)
    {
        return new FinishOnClickListener(activity);
    }

    @Override public void onClick(DialogInterface dialog, int which) {activity.finishAfterDialog(dialog, which);}
}
