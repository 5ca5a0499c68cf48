/*
 * Dialog button listener bound to one Infos screen; every click, with its dialog and button index,
 * is passed unchanged to that screen's onTertiaryClick.
 */
package com.renmenex.myshopi.shoppinglist.activities;

import android.content.DialogInterface;

final class InfosTertiaryClickListener implements DialogInterface.OnClickListener {
    private final Infos infos;

    private InfosTertiaryClickListener(Infos infos) {
        this.infos = infos;
    }

    public static DialogInterface.OnClickListener create(Infos infos) {
        return new InfosTertiaryClickListener(infos);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        infos.onTertiaryClick(dialog, which);
    }
}
