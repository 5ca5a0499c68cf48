/*
 * Tabbed screen for the current shopping list. A ViewPager holds the list, products and favorites
 * fragments, plus a cashback fragment when promotions are enabled. It is linked to a TabLayout
 * that uses custom tab views with badges. Rx events for cart changes, list loads and sync status
 * are handled on the main thread to refresh the list badge and the sync text. On each resume a
 * pending-cashback feed drives the promo badge. Back presses go to the products fragment for
 * category navigation, activity results go to the visible page, permission results go to every
 * fragment, and Callback.onComplete switches to the products tab.
 */
package com.renmenex.myshopi.shoppinglist.activities.helpers;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.cashbacks.activities.CashbacksFragment;
import com.renmenex.myshopi.cashbacks.cache.CashbackCache;
import com.renmenex.myshopi.shoppinglist.activities.categories.CategoryActivity;
import com.renmenex.myshopi.shoppinglist.activities.categories.FavoritesFragment;
import com.renmenex.myshopi.shoppinglist.activities.categories.ShoppingListFragment;
import com.renmenex.myshopi.shoppinglist.callbacks.Callback;
import com.renmenex.myshopi.shoppinglist.managers.CategoryManager;
import com.renmenex.myshopi.sync.handlers.SyncManager;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.BadgeCounter;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Subscription;
import timber.log.Timber;

public class Tab_Fragments extends BaseNetworkActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, Callback {

    public ViewPager viewPager;
    public TabLayout tabLayout;

    public TextView syncStatusView;
    /**
     * Unsubscribed in onDestroy. onResume adds a new cashback subscription on every resume, so
     * these pile up until the activity is destroyed.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;
    /**
     * Both badge views are assigned only in createTabView: listBadge for tab 0, promoBadge for tab
     * 3, which exists only when cashbacksEnabled.
     */
    private TextView promoBadge;
    private TextView listBadge;
    /**
     * Read once in onCreate from session.canShowPromo(); it decides between three and four tabs.
     */
    private boolean cashbacksEnabled;
    private TabPagerAdapter pagerAdapter;
    @Inject
    EventTracker analytics;

    @Inject
    BadgeCounter dataService;

    @Inject
    CashbackCache cashbackRepository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before analytics, dataService or cashbackRepository is used.
        App.getInstance().getAppComponent().inject(this);
        // Check context
        exitIfNull(this.currentShoppingList);

        subscriptions = new rx.subscriptions.CompositeSubscription();

        cashbacksEnabled = session.canShowPromo();
        // Must come before setupToolbar, which looks up R.id.toolbar in this layout.
        setContentView(R.layout.tabs);

        // Toolbar
        setupToolbar(currentShoppingList.name);

        // View
        this.viewPager = ((ViewPager) findViewById(R.id.viewPager));

        // Fragments
        ArrayList<SubscriptionFragment> fragments = new ArrayList<>(4);
        // The order of these adds fixes the tab positions: 0 list, 1 products, 2 favorites, 3
        // cashbacks. onBackPressed, createTabView, getPageTitle and onPageScrolled all rely on
        // them.
        fragments.add((SubscriptionFragment) Fragment.instantiate(this, ShoppingListFragment.class.getName()));
        fragments.add((SubscriptionFragment) Fragment.instantiate(this, CategoryActivity.class.getName()));
        fragments.add((SubscriptionFragment) Fragment.instantiate(this, FavoritesFragment.class.getName()));
        if (cashbacksEnabled) {
            fragments.add((SubscriptionFragment) Fragment.instantiate(this, CashbacksFragment.class.getName()));
        }

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        // The limit is the page count minus one, so every tab's fragment stays alive while the
        // user swipes.
        viewPager.setOffscreenPageLimit(cashbacksEnabled ? 3 : 2);
        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(pagerAdapter);

        // Add tabs
        tabLayout = ((TabLayout) findViewById(R.id.tabLayout));

        // Associate View pager with tab layout
        this.tabLayout.setupWithViewPager(this.viewPager);

        // Build custom views
        for (int i = 0; i < fragments.size(); i++) {
            // Besides building the view, this assigns listBadge and promoBadge, which
            // updateListBadge and updatePromoBadge need.
            this.tabLayout.getTabAt(i).setCustomView(pagerAdapter.createTabView(i));
        }

        // Analytics
        analytics.trackEvent("ShoppingList", "Detail");

        // Bind callbacks
        Subscription subscription1 = dataService.observeCartChanges()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onCartChanged, throwable -> Timber.e(throwable));

        Subscription subscription2 = dataService.observeListLoaded()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onListLoaded, throwable -> Timber.e(throwable));

        Subscription subscription3 = dataService.observeSyncStatus()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onSyncStatusChanged, throwable -> Timber.e(throwable));

        // Block subscriptions into compositeSubscription
        this.subscriptions.addAll(subscription1, subscription2, subscription3);
    }

    private void onCartChanged(Void event) {
        this.refreshContent();
    }

    private void onListLoaded(Void ignore) {
        this.refreshContent();
    }

    private void onSyncStatusChanged(Void ignore) {
        this.updateSyncStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();

        exitIfNull(this.currentShoppingList);

        // The list badge shows how many items are still to purchase.
        updateListBadge(this.currentShoppingList.listItemsToPurchase.size());

        if (cashbacksEnabled) {
            // Update promotions button
            updatePromoBadge(this.cashbackRepository.countPending());

            // Subscribe to cashbacks badge update
            Subscription subscription4 = this.dataService.observePendingCashbacks()
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this::updatePromoBadge, throwable -> Timber.e(throwable));

            // Block subscriptions into compositeSubscription
            this.subscriptions.add(subscription4);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.subscriptions.unsubscribe();
    }

    @Override
    public void onBackPressed() {
        int currentItem = this.viewPager.getCurrentItem();

        // On the products tab, back climbs to the parent category until currentCategory is the
        // root object, and only then leaves the screen.
        if (currentItem == 1 && currentCategory != CategoryManager.getRoot()) {
            // For a page that is already attached, FragmentPagerAdapter.instantiateItem returns
            // the existing fragment, so this reaches the visible products fragment.
            CategoryActivity cListFragment = (CategoryActivity) pagerAdapter.instantiateItem(viewPager, currentItem);
            cListFragment.navigateToParent();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // position is the leftmost visible page and positionOffset runs from 0 to 1 as the next
        // page slides in; the parallax below applies only while leaving the list tab.
        View fragmentView = ((Fragment) pagerAdapter.instantiateItem(viewPager, position)).getView();
        if (fragmentView != null) {
            switch (position) {
                case 0:
                    // Parallax view images
                    ImageView v = (ImageView) fragmentView.findViewById(R.id.imageView_Bag_Back);

                    // cx and cy are the center of the back bag image, the reference for how far
                    // the other images move.
                    float cy = v.getY() + v.getHeight() / 2;
                    float x1 = v.getX();
                    float cx = x1 + v.getWidth() / 2;
                    // x = 2p − p² eases out. For example, p = 0 gives 0, p = 0.5 gives 0.75 and p
                    // = 1 gives 1. Broccoli moves right by x·cx, radish moves left by the same
                    // amount, and all three images move down by p·cy.
                    float x = (float) (-1 * Math.pow(positionOffset, 2) + 2 * positionOffset);

                    fragmentView.findViewById(R.id.imageView_Brocoli).setTranslationX(x * cx);
                    fragmentView.findViewById(R.id.imageView_Brocoli).setTranslationY((float) positionOffset * cy);
                    // With alpha 1 − 2p the images and the empty-list text are fully transparent
                    // halfway through the swipe.
                    fragmentView.findViewById(R.id.imageView_Brocoli).setAlpha(1 - 2 * positionOffset);
                    fragmentView.findViewById(R.id.imageView_Ananas).setTranslationY(positionOffset * cy);
                    fragmentView.findViewById(R.id.imageView_Ananas).setAlpha(1 - 2 * positionOffset);

                    fragmentView.findViewById(R.id.imageView_Radis).setTranslationX(-cx * x);
                    fragmentView.findViewById(R.id.imageView_Radis).setTranslationY(cy * positionOffset);
                    fragmentView.findViewById(R.id.imageView_Radis).setAlpha(1 - 2 * positionOffset);

                    fragmentView.findViewById(R.id.textView_NoProductInList).setAlpha(1 - 2 * positionOffset);
                    break;
            }
        }
    }

    @Override
    public void onPageSelected(int selectedPage) {

        // Rebuilds the options menu so it can match the newly selected page.
        this.supportInvalidateOptionsMenu();

        for (int i = 0; i < this.pagerAdapter.getCount(); i++) {

            View tabView = this.tabLayout.getTabAt(i).getCustomView();

            // The selected tab's title is white and the others are semi-transparent; badges match
            // with alpha 1 against 0.4.
            int color = selectedPage == i ? R.color.white : R.color.whiteAlpha;

            ((TextView) tabView.findViewById(R.id.textView_Title)).setTextColor(android.support.v4.content.ContextCompat.getColor(this, color));

            View badgeView = tabView.findViewById(R.id.textView_Badge);
            if (badgeView != null) {
                // Stops any badge animation started by updateListBadge before the alpha is set.
                badgeView.clearAnimation();
                badgeView.setAlpha(selectedPage == i ? 1f : 0.4f);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the visible page's fragment receives the result; getItem returns the stored
        // fragment instance for that position.
        int currentPage = this.viewPager.getCurrentItem();

        ((SubscriptionFragment) pagerAdapter.getItem(currentPage)).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every fragment in the manager gets the result, whichever one made the request.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            f.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void refreshContent() {
        // The base implementation is empty; the real work is the badge update.
        super.refreshContent();
        // Update list badge text
        this.updateListBadge(currentShoppingList.listItemsToPurchase.size());
    }

    public void updateSyncStatus() {
        try {
            // The sync text shows only when the account has a device token and the session allows
            // sync; any exception is logged, and the view is left as it was.
            if (App.getInstance().getAppComponent().accountService().hasDeviceToken() && this.session.isSynchroAvailable()) {
                this.syncStatusView.setVisibility(View.VISIBLE);
                this.syncStatusView.setText(SyncManager.describeLastSync(getBaseContext()));
            } else {
                this.syncStatusView.setVisibility(View.GONE);
            }
        } catch (Exception exception) {
            Timber.e(exception);
        }
    }

    public void updateListBadge(int count) {
        // Animates only when another tab is showing. A hidden badge gets the before and after
        // animations with 200 and 600 ms offsets; a visible one is set to full opacity and gets
        // only the after animation.
        if (this.viewPager.getCurrentItem() != 0) {
            if (this.listBadge.getVisibility() == View.GONE) {
                Animation beforeAnim = AnimationUtils.loadAnimation(getBaseContext(), R.anim.tab_badge_before);
                beforeAnim.setStartOffset(200);
                Animation afterAnim = AnimationUtils.loadAnimation(getBaseContext(), R.anim.tab_badge_after);
                afterAnim.setStartOffset(600);
                this.listBadge.startAnimation(beforeAnim);
                this.listBadge.startAnimation(afterAnim);
            } else {
                this.listBadge.setAlpha(1);
                Animation afterAnim = AnimationUtils.loadAnimation(getBaseContext(), R.anim.tab_badge_after);
                this.listBadge.startAnimation(afterAnim);
            }
        }
        // Visibility follows the count: zero hides the badge, but the text is still set.
        if (count > 0) {
            this.listBadge.setVisibility(View.VISIBLE);
        } else {
            this.listBadge.setVisibility(View.GONE);
        }
        this.listBadge.setText(String.valueOf(count));
    }

    private void updatePromoBadge(int count) {
        this.promoBadge.setText(String.valueOf(count));
    }

    @Override
    public void onComplete() {
        // Moves to the products tab (index 1) with a smooth scroll.
        this.viewPager.setCurrentItem(1, true);
    }

    /**
     * Inner class, because it uses the activity's context and strings and writes the activity's
     * badge fields.
     */
    public class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        private final ArrayList<SubscriptionFragment> fragments;

        public TabPagerAdapter(FragmentManager fragmentManager, ArrayList<SubscriptionFragment> fragments) {
            super(fragmentManager);
            this.fragments = fragments;
        }

        public View createTabView(int i) {

            // Inflate
            View v = LayoutInflater.from(getBaseContext())
                    .inflate(i != 0 && i != 3 ? R.layout.tab_text : R.layout.tab_text_and_badge, null);

            // Set text
            ((TextView) v.findViewById(R.id.textView_Title)).setText(getPageTitle(i));

            // Associate badge views
            if (i == 0) {
                listBadge = (TextView) v.findViewById(R.id.textView_Badge);

                // Tab 0 starts with a white title because it is the first selected page; the promo
                // badge starts dimmed to 0.4, matching an unselected tab.
                int color = android.support.v4.content.ContextCompat.getColor(Tab_Fragments.this, R.color.white);

                ((TextView) v.findViewById(R.id.textView_Title)).setTextColor(color);
            } else if (i == 3) {
                promoBadge = (TextView) v.findViewById(R.id.textView_Badge);
                promoBadge.setAlpha(0.4f);
            }

            return v;
        }

        @Override
        public CharSequence getPageTitle(int i) {

            // Positions outside 0 to 3 get a null title.
            String label = null;

            switch (i) {
                case 0:
                    label = getString(R.string.list);
                    break;
                case 1:
                    label = getString(R.string.products);
                    break;
                case 2:
                    label = getString(R.string.favorite);
                    break;
                case 3:
                    label = getString(R.string.PROMO);
                    break;
            }

            return label;
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }
    }
}
