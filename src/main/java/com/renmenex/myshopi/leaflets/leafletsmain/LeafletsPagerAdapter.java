/*
 * Serves the leaflet tabs to a ViewPager from a list of fragments, and reads the titles for
 * positions 0 to 4 through the app's preferences helper. The page count is the list size. getItem
 * returns the list's own instance, and FragmentStatePagerAdapter asks for it only when no fragment
 * exists for that position.
 */
package com.renmenex.myshopi.leaflets.leafletsmain;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.shoppinglist.activities.helpers.SubscriptionFragment;
import com.renmenex.myshopi.utils.App;

import java.util.List;

public class LeafletsPagerAdapter extends FragmentStatePagerAdapter {
    private List<SubscriptionFragment> fragments;

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    public LeafletsPagerAdapter(FragmentManager fm, List<SubscriptionFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions past 4 match no case and get a null title. With the five fragments from
        // LeafletsMainActivity, position 2 yields the favorite string.
        String string = null;
        switch (position) {
            case 0:
                string = App.getInstance().getAppComponent().preferencesHelper().getString(R.string.selection, new Object[0]);
                break;
            case 1:
                string = App.getInstance().getAppComponent().preferencesHelper().getString(R.string.all2, new Object[0]);
                break;

            case 2:
                string = App.getInstance().getAppComponent().preferencesHelper().getString(R.string.favorite, new Object[0]);
                break;

            case 3:
                string = App.getInstance().getAppComponent().preferencesHelper().getString(R.string.STORES, new Object[0]);
                break;
            case 4:
                string = App.getInstance().getAppComponent().preferencesHelper().getString(R.string.CATEGORIES, new Object[0]);
                break;


        }
        return string;
    }

    /**
     * A position outside the list throws IndexOutOfBoundsException. The list is stored as passed
     * in, so the caller's later changes show here.
     */
    public SubscriptionFragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
