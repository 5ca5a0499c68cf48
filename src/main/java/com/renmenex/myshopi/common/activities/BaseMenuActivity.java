/*
 * Hosts a subclass's data-bound layout inside a shared shell with a toolbar and a navigation
 * drawer. onCreate sets the shell layout and inflates getLayoutResId() into contentFrame as
 * contentBinding. onPostCreate installs the toolbar and then takes one of two paths. If
 * usesDrawer() is true, setupDrawer builds the toggle and calls onContentReady, which unlocks the
 * drawer, sets up the header and prunes and badges the menu. Otherwise the drawer is locked closed
 * and an up button is shown. Menu taps reach handleNavigationItem through NavigationListener,
 * header taps reach onProfileClicked through ProfileClickListener, and onResume refreshes the
 * header text from the account state.
 */
package com.renmenex.myshopi.common.activities;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.account.authentication.AuthenticationActivity;
import com.renmenex.myshopi.account.profile.ProfileActivity;
import com.renmenex.myshopi.bonsplans.DealsIntent;
import com.renmenex.myshopi.cashbacks.activities.CashbacksActivity;
import com.renmenex.myshopi.databinding.ActivityBaseMenuBinding;
import com.renmenex.myshopi.help_and_feedback.HelpAndFeedbackActivity;
import com.renmenex.myshopi.landing.activities.LandingPageActivity;
import com.renmenex.myshopi.leaflets.leafletsmain.LeafletsMainActivity;
import com.renmenex.myshopi.loyaltycards.loyaltycardsmain.LoyaltyCardsMainActivity;
import com.renmenex.myshopi.printablecoupons.activities.CouponsActivity;
import com.renmenex.myshopi.settings.list.PreferenceListActivity;
import com.renmenex.myshopi.shoppinglist.activities.ShoppingLists;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;
import com.renmenex.myshopi.storelocator.activities.StoreLocatorActivity;
import com.renmenex.myshopi.sync.handlers.SyncManager;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.webcoupon.activities.QuotyWebViewIntent;
import com.amulyakhare.textdrawable.TextDrawable;

/**
 * T is the binding class generated for the layout named by getLayoutResId; DataBindingUtil.inflate
 * returns it without a checked cast, so a mismatch only fails where contentBinding is used as T.
 */
public abstract class BaseMenuActivity<T extends ViewDataBinding>
        extends BaseNetworkActivity {

    private ActivityBaseMenuBinding binding;
    private ActionBarDrawerToggle drawerToggle;

    /**
     * Holds the subclass layout's binding; it is null until onCreate has run, so subclasses should
     * read it only after super.onCreate.
     */
    protected T contentBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The shell must be set first, because inflateContent uses binding.contentFrame as the
        // parent.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_base_menu);

        contentBinding = inflateContent();
        // The content is inflated with attachToRoot false, so its root is added to contentFrame
        // here, once.
        binding.contentFrame.addView(contentBinding.getRoot());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // A hidden toolbar is still installed as the support action bar below.
        if(isToolbarHidden()){
            binding.toolbarBinding.toolbar.setVisibility(View.GONE);
        }

        // This must run before the getSupportActionBar calls in the else branch and before
        // setupDrawer, which passes the same toolbar to the drawer toggle.
        setSupportActionBar(getToolbar());

        if (usesDrawer()) {
            setupDrawer();
        } else {
            // Screens without a drawer lock it closed so a swipe cannot open it, and they show an
            // up arrow instead.
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume so the header reflects sign-in and sync changes made on other
        // screens; header index 0 must exist in the navigation view layout.
        final View navigationHeader = binding.navigationDrawer.navigationView.getHeaderView(0);
        final ImageView profileImage = (ImageView) navigationHeader.findViewById(R.id.profile_image);
        final TextView profileLine1 = (TextView) navigationHeader.findViewById(R.id.profile_line1);
        final TextView profileLine2 = (TextView) navigationHeader.findViewById(R.id.profile_line2);

        if (App.getInstance().getAppComponent().accountService().hasDeviceToken()) {
            final String lastSync = SyncManager.describeLastSync(BaseMenuActivity.this);
            if (!TextUtils.isEmpty(lastSync)) {
                profileLine2.setText(lastSync);
                updateProfileHeader(profileImage, profileLine1);
            } else {
                profileLine1.setText(R.string.My_account);
                updateProfileHeader(profileImage, profileLine2);
            }
        } else {
            profileImage.setImageResource(R.drawable.anonymous_avatar);
            profileLine1.setText(R.string.My_account);
            profileLine2.setText("");
        }
    }

    /**
     * When both names are present, their first letters are uppercased into initials: "ana" and
     * "lee" give "AL" on a bold, round, light-gray badge, and the title reads "ana lee" as stored.
     * If either name is empty, the anonymous avatar is shown and the title gets the email.
     */
    private void updateProfileHeader(final ImageView profileImage,
                                     final TextView profileTitle) {
        final String firstName = App.getInstance().getAppComponent().personalInfoDataAccess().getInfoValue("firstName");
        final String lastName = App.getInstance().getAppComponent().personalInfoDataAccess().getInfoValue("lastName");
        final String email = App.getInstance().getAppComponent().personalInfoDataAccess().getInfoValue("email");
        String initials;

        if (TextUtils.isEmpty(firstName) || TextUtils.isEmpty(lastName)) {
            profileImage.setImageResource(R.drawable.anonymous_avatar);
            profileTitle.setText(email);
        } else {
            initials = new StringBuilder(2)
                    .append(firstName.substring(0, 1).toUpperCase())
                    .append(lastName.substring(0, 1).toUpperCase())
                    .toString();

            if (!TextUtils.isEmpty(initials)) {
                final Drawable textDrawable = TextDrawable.builder()
                        .beginConfig()
                        .bold()
                        .endConfig()
                        .buildRound(initials, Color.LTGRAY);

                profileImage.setImageDrawable(textDrawable);
                profileTitle.setText(String.format("%1$s %2$s", firstName, lastName));
            }
        }
    }

    private void setupDrawer() {
        final NavigationView.OnNavigationItemSelectedListener listener = NavigationListener.create(BaseMenuActivity.this);

        // The toggle must exist before onContentReady runs, because onContentReady passes
        // drawerToggle to drawerLayout.addDrawerListener().
        drawerToggle = new ActionBarDrawerToggle(BaseMenuActivity.this, binding.drawerLayout, getToolbar(), R.string.app_name, R.string.app_name);
        // Aligns the toolbar's drawer icon with the drawer's current open or closed state.
        drawerToggle.syncState();
        onContentReady();
        // With the default of -1, no item is checked.
        binding.navigationDrawer.navigationView.setCheckedItem(getCheckedMenuItemId());
        binding.navigationDrawer.navigationView.setNavigationItemSelectedListener(listener);
    }

    /**
     * Subclasses may override this to supply their own toolbar; it is used both as the action bar
     * and for the drawer toggle.
     */
    protected Toolbar getToolbar() {
        return binding.toolbarBinding.toolbar;
    }

    /**
     * The default of false makes onPostCreate lock the drawer and show an up button; return true
     * to get the drawer set up through onContentReady.
     */
    protected boolean usesDrawer() {
        return false;
    }

    protected boolean isToolbarHidden() {
        return false;
    }

    /**
     * This is the drawer item for the current screen, and tapping it only closes the drawer; -1
     * matches no item, so every tap navigates.
     */
    protected int getCheckedMenuItemId() {
        return -1;
    }

    /**
     * This layout is inflated into contentFrame during onCreate, and its generated binding must be
     * of type T.
     */
    abstract protected int getLayoutResId();

    /**
     * Choosing the current screen's item only runs drawerLayout.closeDrawers(). Returning true in every case
     * marks the tapped item as selected.
     */
    boolean handleNavigationItem(MenuItem menuItem) {
        binding.drawerLayout.closeDrawers();

        if (menuItem.getItemId() != getCheckedMenuItemId()) {
            Intent intent = null;
            int itemId = menuItem.getItemId();

            // Each case builds an intent. Cases that leave it null, which are offline web coupons
            // or samples and unknown ids, only show a snackbar and start nothing.
            switch (itemId) {
                case com.renmenex.moncaddy.R.id.home:
                    intent = new Intent(this, LandingPageActivity.class);
                    // CLEAR_TOP returns to an existing landing screen in the task by closing the
                    // activities above it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    break;
                case R.id.shoppingLists:
                    intent = new Intent(this, ShoppingLists.class);
                    // Without shopping list mode, the shopping lists screen is the root, so it is
                    // reached with CLEAR_TOP and this screen finishes at once.
                    if(!FeatureFlags.hasShoppingListMode()) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        finish();
                    }
                    break;
                case R.id.bons_plans: // Bons Plans
                    intent = new DealsIntent(this);
                    break;
                case R.id.folders:
                    intent = new Intent(this, LeafletsMainActivity.class);
                    break;
                case R.id.loyaltyCards:
                    intent = new Intent(this, LoyaltyCardsMainActivity.class);
                    break;
                case R.id.printableCoupons:
                    intent = new Intent(this, CouponsActivity.class);
                    break;
                case R.id.cashbacks:
                    intent = new Intent(this, CashbacksActivity.class);
                    break;
                case R.id.webCoupons:
                    // Web coupons need a connection; when offline, a snackbar says so and intent
                    // stays null.
                    if (App.getInstance().getAppComponent().networkChecker().isOnline()) {
                        intent = new QuotyWebViewIntent(this, "https://samples.example/fo",
                                getString(R.string.WebCoupons));
                        ((QuotyWebViewIntent) intent).setHasDrawer(true);
                        ((QuotyWebViewIntent) intent).setDrawerMenuId(R.id.webCoupons);
                    } else {
                        Snackbar
                                .make(binding.getRoot(), getString(R.string.noActiveConnection), Snackbar.LENGTH_SHORT)
                                .show();
                    }
                    break;
                case R.id.samples:
                    // Samples need a connection too, with the same offline snackbar.
                    if (App.getInstance().getAppComponent().networkChecker().isOnline()) {
                        intent = new QuotyWebViewIntent(this, "https://samples.example/fo");
                        ((QuotyWebViewIntent) intent).setHasDrawer(true);
                        ((QuotyWebViewIntent) intent).setDrawerMenuId(R.id.samples);
                    } else {
                        Snackbar
                                .make(binding.getRoot(), getString(R.string.noActiveConnection), Snackbar.LENGTH_SHORT)
                                .show();
                    }
                    break;
                case R.id.stores:
                    intent = new Intent(this, StoreLocatorActivity.class);
                    break;
                case R.id.help_and_feedback:
                    intent = new Intent(this, HelpAndFeedbackActivity.class);
                    break;
                case R.id.settings:
                    intent = new Intent(this, PreferenceListActivity.class);
                    break;
                default:
                    Snackbar
                            .make(binding.getRoot(), "Something's wrong!", Snackbar.LENGTH_SHORT)
                            .show();
            }

            if (intent != null) {
                // Starts the new screen with a fast fade and finishes this one unless it is the
                // root.
                startActivityWithTransition(intent);
            }
        }

        return true;
    }

    @Override
    protected void onContentReady() {
        // Drawer screens mark back-to-home as requested and enabled and do not finish on home-up.
        backToHomeRequested = true;
        backToHomeEnabled = true;
        finishOnHomeUp = false;

        // Unlocking lets the drawer be swiped open, and listening through the toggle keeps its
        // icon in step as the drawer slides.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        // drawerToggle is set in setupDrawer before this call; if that order changes, the
        // toggle is null here.
        binding.drawerLayout.addDrawerListener(drawerToggle);
        setupNavigationHeader();
        // Menu pruning and badge counts are computed here, at drawer setup, and not again in
        // onResume.
        updateMenuBadges(BaseMenuActivity.this, binding.navigationDrawer.navigationView.getMenu());
    }

    private void setupNavigationHeader() {
        final View navigationHeader = binding.navigationDrawer.navigationView.getHeaderView(0);
        // Without profile mode the header gets no click handler and its three profile views are
        // hidden, though onResume still fills them.
        if (FeatureFlags.hasProfileMode()) {
            navigationHeader.setOnClickListener(ProfileClickListener.create(BaseMenuActivity.this));
        } else {
            navigationHeader.findViewById(R.id.profile_image).setVisibility(View.GONE);
            navigationHeader.findViewById(R.id.profile_line1).setVisibility(View.GONE);
            navigationHeader.findViewById(R.id.profile_line2).setVisibility(View.GONE);
        }
    }

    /**
     * Signed-in users go to the profile screen, or only close the drawer if already on it; others
     * go to authentication. getClass().equals matches ProfileActivity itself and not a subclass.
     */
    void onProfileClicked(View view) {
        if (App.getInstance().getAppComponent().accountService().hasDeviceToken()) {
            if (getClass().equals(ProfileActivity.class)) {
                binding.drawerLayout.closeDrawers();
            } else {
                final Intent intent = new Intent(BaseMenuActivity.this, ProfileActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fast_fade_in, R.anim.fast_fade_out);
            }
        } else {
            final Intent intent = new Intent(BaseMenuActivity.this, AuthenticationActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.fast_fade_in, R.anim.fast_fade_out);
        }
    }

    /**
     * Feature flags remove disabled items. Enabled cashbacks and shopping lists get a
     * navigation_badge action view whose itemsCount text shows a positive count and is hidden at
     * zero.
     */
    private void updateMenuBadges(Activity activity, Menu menu) {

        int count;
        MenuItem menuItem;
        TextView textView;

        activity.getBaseContext();

        if (menu != null) {

            // Without shopping list mode the home item is dropped, matching isRootScreen, which
            // then treats the shopping lists screen as the root.
            if (!FeatureFlags.hasShoppingListMode()) {
                menu.removeItem(com.renmenex.moncaddy.R.id.home);
            }

            /* Cashbacks badge */
            if (!FeatureFlags.hasCashbacksMode()) {
                menu.removeItem(R.id.cashbacks);
            } else {
                // The flag check has to come first, because findItem returns null for a removed
                // item and the action-view calls below need a real item. For example, 3 pending
                // cashbacks show "3", and 0 hides the badge.
                count = App.getInstance().getAppComponent().cashbackRepository().countPending();
                menuItem = menu.findItem(R.id.cashbacks);
                MenuItemCompat.setActionView(menuItem, R.layout.navigation_badge);
                textView = (TextView) menuItem.getActionView().findViewById(R.id.itemsCount);

                // update textview value
                if (count > 0) {
                    textView.setText(String.valueOf(count));
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.GONE);
                }
            }

            /* Shopping list badge */
            menuItem = menu.findItem(R.id.shoppingLists);
            // The shopping lists item is never removed here, so findItem is expected to return it.
            MenuItemCompat.setActionView(menuItem, R.layout.navigation_badge);

            textView = (TextView) menuItem.getActionView().findViewById(R.id.itemsCount);

            // currentShoppingList comes from the base activity. Its listItemsToPurchase size is
            // the badge, so 5 unbought items show "5", and a missing or empty list hides it.
            if (currentShoppingList != null) {
                int remainingItems = currentShoppingList.listItemsToPurchase.size();
                if (remainingItems > 0) {
                    textView.setText(String.valueOf(remainingItems));
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.GONE);
                }
            } else {
                textView.setVisibility(View.GONE);
            }

            /* Leaflets */
            if (!FeatureFlags.hasFoldersMode()) {
                menu.removeItem(R.id.folders);
            }

            /* Loyalty cards */
            if (!FeatureFlags.hasLoyaltyCardsMode()) {
                menu.removeItem(R.id.loyaltyCards);
            }

            /* Stores */
            if (!FeatureFlags.hasStoresMode()) {
                menu.removeItem(R.id.stores);
            }

            /* Deals */
            if (!FeatureFlags.hasDealsMode()) {
                menu.removeItem(R.id.bons_plans);
            }

            /* Coupons */
            if (!FeatureFlags.hasPrintableCouponsMode()) {
                menu.removeItem(R.id.printableCoupons);
            }

            /* Web coupons */
            if (!FeatureFlags.hasWebCouponsMode()) {
                menu.removeItem(R.id.webCoupons);
            }

            /* Samples */
            if (!FeatureFlags.hasSamplesMode()) {
                menu.removeItem(R.id.samples);
            }
        }
    }

    // Whether this activity is the root screen of the navigation
    private boolean isRootScreen() {
        // The root is the landing screen in shopping list mode and the shopping lists screen
        // otherwise; the exact class names are compared, so subclasses do not count.
        if (FeatureFlags.hasShoppingListMode()) {
            return getClass().getCanonicalName().equals(LandingPageActivity.class.getCanonicalName());
        } else {
            return getClass().getCanonicalName().equals(ShoppingLists.class.getCanonicalName());
        }
    }

    /**
     * Non-root screens finish when they navigate away, so moving between drawer destinations does
     * not pile them up, while the root stays beneath.
     */
    private void startActivityWithTransition(final Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.fast_fade_in, R.anim.fast_fade_out);

        if (!isRootScreen()) {
            finish();
        }
    }

    /**
     * contentFrame is passed only for layout params; binding must already be set by
     * setContentView.
     */
    private T inflateContent() {
        return DataBindingUtil.inflate(getLayoutInflater(), getLayoutResId(), binding.contentFrame, false);
    }
}
