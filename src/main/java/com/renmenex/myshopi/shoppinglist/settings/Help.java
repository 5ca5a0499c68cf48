/*
 * Shows a paged help tour with a row of numbered "ball" indicators, one for each page. loadPages
 * builds the HelpItem list, where two pages depend on stored feature flags. onCreate then makes
 * one ball per page, and the pager adapter inflates each page with its image, texts and
 * previous/next arrows. When the page changes, selectPage scales the previous ball down and the
 * new one up. pages and ballViews are filled in the same order, so pager position i always maps to
 * ball i.
 */
package com.renmenex.myshopi.shoppinglist.settings;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;
import com.renmenex.myshopi.utils.App;

import java.util.ArrayList;

public class Help extends BaseNetworkActivity implements ViewPager.OnPageChangeListener {
    /**
     * One help page: its title and body text, plus the name of a drawable that is looked up by
     * name when the page is built.
     */
    private static class HelpItem {
        String content, title;

        String imageName;


        public HelpItem(String title, String content, String imageName) {
            this.content = content;
            this.title = title;
            this.imageName = imageName;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_help);
        setupDefaultToolbar();

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        ballsLayout = (LinearLayout) findViewById(R.id.linearLayout_Balls);

        // Must run before the ball loop and the adapter, because both take their size from pages.
        loadPages();

        for (int i = 0; i < pages.size(); i++) {
            TextView ballView = new TextView(getBaseContext());
            ballView.setBackgroundResource(R.drawable.profil_help_ball);
            ballView.setText(String.valueOf(i + 1));
            ballView.setGravity(Gravity.CENTER);
            ballView.setTextColor(Color.WHITE);
            ballView.setTypeface(null, Typeface.BOLD);

            // Every ball starts scaled down, so at first only the ball picked by selectPage looks
            // selected.
            stopBallAnimation(ballView);
            ballsLayout.addView(ballView);

            ballViews.add(ballView);
        }

        viewPager.setAdapter(new HelpPagerAdapter());
        viewPager.setOnPageChangeListener(this);

        // Safe to index 0 here, because loadPages always adds four unconditional pages.
        selectPage(0);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        selectPage(i);
    }

    /**
     * instantiateItem returns the page view itself as the key object, so destroyItem removes that
     * view and isViewFromObject compares by identity.
     */
    private class HelpPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public Object instantiateItem(View container, final int position) {
            Help.HelpItem item = pages.get(position);
            View rowView = getLayoutInflater().inflate(R.layout.settings_help_item, null);

            ((ImageView) rowView.findViewById(R.id.imageView)).setImageResource(getResources().getIdentifier(item.imageName, "drawable", getPackageName()));
            ((TextView) rowView.findViewById(R.id.textView_Content)).setText(item.content);
            ((TextView) rowView.findViewById(R.id.textView_Title)).setText(item.title);

            ((ViewPager) container).addView(rowView, 0);

            ImageView leftButton = (ImageView) rowView.findViewById(R.id.bt_Left);
            ImageView rightButton = (ImageView) rowView.findViewById(R.id.bt_Right);

            // The first page hides the left arrow and the last page hides the right arrow. Every
            // other arrow moves one page with smooth scrolling. With 6 pages, for example,
            // position 5 shows only the left arrow, which goes to page 4.
            if (position == 0) {
                leftButton.setVisibility(View.INVISIBLE);
            } else {
                leftButton.setVisibility(View.VISIBLE);
                leftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is final so this listener keeps the page index it was created
                        // for.
                        viewPager.setCurrentItem(position - 1, true);
                    }
                });
            }

            if (position == pages.size() - 1) {
                rightButton.setVisibility(View.INVISIBLE);
            } else {
                rightButton.setVisibility(View.VISIBLE);

                rightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(position + 1, true);
                    }
                });
            }

            return rowView;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public Parcelable saveState() {
            // Returns null, so the adapter keeps no state of its own across a restore.
            return null;
        }

        @Override
        public void startUpdate(View container) {

        }
    }

    /**
     * Order is the scan page first if "ScanAvailable" is set, then the four fixed pages, then the
     * store locator last if "StoreLocatorAvailable" is set, giving 4 to 6 pages.
     */
    private void loadPages() {

        pages = new ArrayList<>();

        if (App.getInstance().getAppComponent().parameterDao().getParameterBoolean("ScanAvailable"))
            pages.add(new Help.HelpItem(getString(R.string.barcodeScanning), getString(R.string.scanBarcodesToAddToYourList), "help_scan"));

        pages.add(new Help.HelpItem(getString(R.string.myStarredProducts), getString(R.string.starendsAreItemsYouOftenUse), "help_favourites"));
        pages.add(new Help.HelpItem(getString(R.string.createNewProduct), getString(R.string.createYourProductsAndSetThemPhoto), "help_new_product"));
        pages.add(new Help.HelpItem(getString(R.string.createMyOwnAisle), getString(R.string.addAislesToCompleteYourCategories), "help_add_product"));
        pages.add(new Help.HelpItem(getString(R.string.sendListBySMS), getString(R.string.sendListsBySMSOrEmail), "help_sms"));

        if (App.getInstance().getAppComponent().parameterDao().getParameterBoolean("StoreLocatorAvailable"))
            pages.add(new Help.HelpItem(getString(R.string.nearShops), getString(R.string.localizeShopsNearYou), "help_storeloc"));

    }

    private void startBallAnimation(TextView ball) {
        ScaleAnimation scaleUp = (ScaleAnimation) AnimationUtils.loadAnimation(getBaseContext(), R.anim.profil_help_balls_scale_up);
        ball.startAnimation(scaleUp);
    }

    private void stopBallAnimation(TextView ball) {
        ScaleAnimation scaleDown = (ScaleAnimation) AnimationUtils.loadAnimation(getBaseContext(), R.anim.profil_help_balls_scale_down);
        ball.startAnimation(scaleDown);
    }

    /**
     * clearAnimation stops any scale-down still held by the new ball before it scales up. Going
     * from page 0 to page 1, ball 0 shrinks while ball 1 is cleared and then grows. On the first
     * call currentBall is null, so no ball is scaled down.
     */
    private void selectPage(int position) {
        if (currentBall != null) stopBallAnimation(currentBall);
        currentBall = ballViews.get(position);
        currentBall.clearAnimation();
        startBallAnimation(currentBall);
    }

    private ViewPager viewPager;
    private LinearLayout ballsLayout;
    private TextView currentBall;
    private ArrayList<HelpItem> pages;
    /**
     * Kept in step with pages: one ball for each page, added in the same order.
     */
    private ArrayList<TextView> ballViews = new ArrayList<>();
}
