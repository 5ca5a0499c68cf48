/*
 * Dialog button listener bound to one Infos screen; every click, with its dialog and button index,
 * is passed unchanged to that screen's onSecondaryClick method.
 */
package com.renmenex.myshopi.shoppinglist.activities;

import android.content.DialogInterface;

final class InfosSecondaryClickListener implements DialogInterface.OnClickListener {
    private final Infos infos;

    private InfosSecondaryClickListener(Infos infos) {
        this.infos = infos;
    }

    public static DialogInterface.OnClickListener create(Infos infos) {
        return new InfosSecondaryClickListener(infos);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        infos.onSecondaryClick(dialog, which);
    }
}
