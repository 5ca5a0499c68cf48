/*
 * Keeps an Infos screen and the option labels given to create, and on each click passes both, with
 * the dialog and the chosen index, to the static Infos.onOptionsClick; a new instance is made per
 * call.
 */
package com.renmenex.myshopi.shoppinglist.activities;

import android.content.DialogInterface;

final class InfosOptionsClickListener implements DialogInterface.OnClickListener {
    private final Infos infos;
    private final String[] options;

    private InfosOptionsClickListener(Infos infos, String[] options) {
        this.infos = infos;
        this.options = options;
    }

    public static DialogInterface.OnClickListener create(Infos infos, String[] options) {
        return new InfosOptionsClickListener(infos, options);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Infos.onOptionsClick(infos, options, dialog, which);
    }
}
