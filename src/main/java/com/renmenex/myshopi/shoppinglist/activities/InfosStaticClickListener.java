/*
 * Stateless dialog listener whose single shared instance, returned by every create call, forwards
 * each click to the static Infos.onStaticClick.
 */
package com.renmenex.myshopi.shoppinglist.activities;

import android.content.DialogInterface;

final class InfosStaticClickListener implements DialogInterface.OnClickListener {
    private static final InfosStaticClickListener instance = new InfosStaticClickListener();

    private InfosStaticClickListener() {
    }

    public static DialogInterface.OnClickListener create() {
        return instance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Infos.onStaticClick(dialog, which);
    }
}
