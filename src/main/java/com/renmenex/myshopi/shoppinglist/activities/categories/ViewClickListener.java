/*
 * Click listener bound to one FavoritesFragment.HistoryAdapter. Each click passes that adapter and
 * the clicked view to the static HistoryAdapter.onItemClick. Instances are built only through
 * create.
 */
package com.renmenex.myshopi.shoppinglist.activities.categories;

import android.view.View;

final class ViewClickListener implements View.OnClickListener
{
    private final FavoritesFragment.HistoryAdapter owner;

    private ViewClickListener(FavoritesFragment.HistoryAdapter owner)
    {
        this.owner = owner;
    }

    public static View.OnClickListener create(FavoritesFragment.HistoryAdapter owner)
    {
        return new ViewClickListener(owner);
    }

    @Override
    public void onClick(View v)
    {
        FavoritesFragment.HistoryAdapter.onItemClick(owner, v);
    }
}
