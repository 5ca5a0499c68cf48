/*
 * Dialog button listener bound to one Infos screen; every click, with its dialog and button index,
 * is passed unchanged to that screen's onPrimaryClick.
 */
package com.renmenex.myshopi.shoppinglist.activities;

import android.content.DialogInterface;

final class InfosPrimaryClickListener implements DialogInterface.OnClickListener {
    private final Infos infos;

    private InfosPrimaryClickListener(Infos infos) {
        this.infos = infos;
    }

    public static DialogInterface.OnClickListener create(Infos infos) {
        return new InfosPrimaryClickListener(infos);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        infos.onPrimaryClick(dialog, which);
    }
}
