/*
 * Dialog listener bound to one FavoritesFragment. Each click forwards the dialog and the chosen
 * index, unchanged, to the static FavoritesFragment.onDialogChoice, with the fragment as the first
 * argument. Instances are built only through create.
 */
package com.renmenex.myshopi.shoppinglist.activities.categories;

import android.content.DialogInterface;

final class CreateChoiceListener implements DialogInterface.OnClickListener
{
    private final FavoritesFragment owner;

    private CreateChoiceListener(FavoritesFragment owner)
    {
        this.owner = owner;
    }

    public static DialogInterface.OnClickListener create(FavoritesFragment owner)
    {
        return new CreateChoiceListener(owner);
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        FavoritesFragment.onDialogChoice(owner, dialog, which);
    }
}
