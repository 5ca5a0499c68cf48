/*
 * Runs the onboarding tour in a ViewPager. The pages are GuidedTourFragment layouts chosen by
 * TourSettings flags, optionally followed by an AuthenticationFragment when both the settings and
 * the launching GuidedTourIntent allow it. The fragments list is built in full before the
 * GuidedTourPagerAdapter is created, and the adapter reads that same list for its count and items.
 * A page indicator is then attached to the pager. Back, the skip text view and
 * GuidedTourFragment's skip handler all close the activity with the same slide-down exit
 * animation.
 */
package com.renmenex.myshopi.guidedtour;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.account.authentication.AuthenticationFragment;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;
import com.renmenex.myshopi.widgets.InkPageIndicator;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class GuidedTourActivity extends BaseNetworkActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private List<Fragment> fragments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.guided_tour);

        final GuidedTourIntent intent = new GuidedTourIntent(getIntent());

        // Build the tour pages
        fragments = new ArrayList<>();
        // Pages 2 and 5 are always added, while pages 1, 3 and 4 depend on TourSettings, so the
        // tour has two to five layout pages; for example, only page 1 enabled gives 1, 2, 5.
        if (TourSettings.showsFirstTourPage())
            fragments.add(GuidedTourFragment.newInstance(R.layout.guided_tour_1));
        fragments.add(GuidedTourFragment.newInstance(R.layout.guided_tour_2));
        if (TourSettings.showsThirdTourPage())
            fragments.add(GuidedTourFragment.newInstance(R.layout.guided_tour_3));
        if (TourSettings.showsFourthTourPage())
            fragments.add(GuidedTourFragment.newInstance(R.layout.guided_tour_4));
        fragments.add(GuidedTourFragment.newInstance(R.layout.guided_tour_5));

        // Retrieve graphic indicator depending on the Sdk version
        View circleIndicator = findViewById(R.id.circleIndicator);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);

        // The authentication page is appended last, so it is the page on which onPageSelected
        // shows the skip view. The click and page listeners are registered only in this branch.
        if (TourSettings.isAuthenticationEnabled() && intent.isShowAuthentication()) {
            // AuthenticationFragment
            AuthenticationFragment authenticationFragment = AuthenticationFragment.newInstance();
            fragments.add(authenticationFragment);
            findViewById(R.id.skipTextView).setOnClickListener(this);
            viewPager.addOnPageChangeListener(this);
        }

        // Set only after every fragment is added, because the adapter takes its page count from
        // the list size.
        viewPager.setAdapter(new GuidedTourPagerAdapter(getSupportFragmentManager(), fragments));
        // Below KitKat the view with id circleIndicator is cast to CircleIndicator, otherwise to
        // InkPageIndicator; an inflated view of the other class throws ClassCastException here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            ((CircleIndicator) circleIndicator).setViewPager(viewPager);
        } else {
            ((InkPageIndicator) circleIndicator).setViewPager(viewPager);
        }
    }

    // Show the skip button only on the last page
    @Override
    public void onPageSelected(int i) {
        // With five tour pages plus authentication the size is 6, so only index 5 makes the view
        // VISIBLE. Every other index uses GONE, which also frees its layout space.
        int statsVisibility = (i == fragments.size() - 1) ? View.VISIBLE : View.GONE;
        findViewById(R.id.skipTextView).setVisibility(statsVisibility);
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onBackPressed() {
        finish();
        // Called after finish so the closing transition uses no animation for the screen beneath
        // and the slide-down animation for this one.
        overridePendingTransition(R.anim.no_anim, R.anim.profil_help_translate_down);
    }

    @Override
    public void onClick(View v) {
        finish();
        overridePendingTransition(R.anim.no_anim, R.anim.profil_help_translate_down);
    }
}
