/*
 * Dialog listener bound to one FavoritesFragment that forwards each button click, with the dialog
 * and the button index, to that fragment's onClearFavoritesConfirmed. Instances are built only
 * through create.
 */
package com.renmenex.myshopi.shoppinglist.activities.categories;

import android.content.DialogInterface;

final class HideFromShelvesListener implements DialogInterface.OnClickListener
{
    private final FavoritesFragment owner;

    private HideFromShelvesListener(FavoritesFragment owner)
    {
        this.owner = owner;
    }

    public static DialogInterface.OnClickListener create(FavoritesFragment owner)
    {
        return new HideFromShelvesListener(owner);
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        owner.onClearFavoritesConfirmed(dialog, which);
    }
}
