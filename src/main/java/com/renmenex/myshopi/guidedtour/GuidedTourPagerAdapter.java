package com.renmenex.myshopi.guidedtour;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.q;

import java.util.List;

public class GuidedTourPagerAdapter extends q {

    private final List<Fragment> fragments;

    public GuidedTourPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public Fragment a(int position) {
        // Positions index the list directly, so the page order is exactly the order in which the
        // activity appended pages.
        return fragments.get(position);
    }

    @Override
    public int b() {
        return fragments.size();
    }
}
