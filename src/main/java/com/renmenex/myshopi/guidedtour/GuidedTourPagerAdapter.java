/*
 * Supplies a fixed list of fragments to a ViewPager by position and count.
 */
package com.renmenex.myshopi.guidedtour;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class GuidedTourPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public GuidedTourPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        // Holds the caller's list by reference, so fragments added to it before the pager asks for
        // the count show up as pages.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 to size minus 1 throw IndexOutOfBoundsException from the list.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
