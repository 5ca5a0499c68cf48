/*
 * Adapts BaseMenuActivity to the navigation view's item listener: each selection goes to
 * handleNavigationItem, whose return value decides whether the tapped item is shown as selected.
 */
package com.renmenex.myshopi.common.activities;

import android.support.design.widget.NavigationView;
import android.view.MenuItem;

final class NavigationListener implements NavigationView.OnNavigationItemSelectedListener {
    private final BaseMenuActivity activity;

    private NavigationListener(final BaseMenuActivity activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so this factory is the only way to build one; setupDrawer uses
     * it.
     */
    public static NavigationView.OnNavigationItemSelectedListener create(final BaseMenuActivity activity) {
        return new NavigationListener(activity);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        return activity.handleNavigationItem(menuItem);

    }
}
