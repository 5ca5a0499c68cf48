/*
 * Dialog button listener that calls the static Contacts.onDialogDismissed with the dialog and the
 * button index.
 */
package com.renmenex.myshopi.share.activities;

import android.content.DialogInterface;

final class ContactsDismissListener implements DialogInterface.OnClickListener
{
    /**
     * It holds no state, so one shared instance serves every dialog.
     */
    private static final ContactsDismissListener INSTANCE = new ContactsDismissListener();

    private ContactsDismissListener() {}

    public static DialogInterface.OnClickListener getInstance()
    {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        Contacts.onDialogDismissed(dialog, which);
    }
}
