package com.renmenex.myshopi.leaflets.leafletsmain;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.common.activities.BaseMenuActivity;
import com.renmenex.myshopi.databinding.LeafletsMainActivityBinding;
import com.renmenex.myshopi.landing.activities.LandingPageActivity;
import com.renmenex.myshopi.leaflets.browse.LeafletActivity;
import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;
import com.renmenex.myshopi.leaflets.common.views.LeafletContract;
import com.renmenex.myshopi.leaflets.favorites.LeafletsOffersFragment;
import com.renmenex.myshopi.leaflets.leaflettags.LeafletTagsFragment;
import com.renmenex.myshopi.leaflets.nearby.LeafletsFragment;
import com.renmenex.myshopi.leaflets.retailers.LeafletRetailersFragment;
import com.renmenex.myshopi.shoppinglist.activities.ShoppingLists;
import com.renmenex.myshopi.shoppinglist.activities.helpers.SubscriptionFragment;
import com.renmenex.myshopi.utils.App;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Hosts five leaflet tabs and acts as the screen's View; the first tab is also handed this
 * activity through setMainView.
 */
public class LeafletsMainActivity extends BaseMenuActivity<LeafletsMainActivityBinding> implements LeafletsMainContract.View {
    LeafletsMainContract.Presenter presenter;
    LeafletApi leafletsRepository;
    private LeafletsPagerAdapter pagerAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before any use of presenter or leafletsRepository below; both stay null until
        // inject sets them.
        DaggerLeafletsMainComponent.builder()
                .appComponent(App.getInstance().getAppComponent())
                .leafletsMainModule(new LeafletsMainModule(this))
                .build()
                .inject(this);


        // Runs on every creation, before the tab fragments are built.
        this.leafletsRepository.clearCache();
        setupTabs();

        contentBinding.viewPager.setAdapter(pagerAdapter);

        // With five pages, a limit of 3 keeps every page alive while page 1 is shown (1 + 3 = 4);
        // from page 0, page 4 can be released.
        contentBinding.viewPager.setOffscreenPageLimit(3);
        contentBinding.tabLayout.setupWithViewPager(contentBinding.viewPager);


        // Sends one event per onCreate, so a recreated activity, such as after rotation, tracks
        // again.
        presenter.trackOpen();

        // Location permission
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // If we should show rationale, display dialog then ask for location permission
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                // Provide an additional rationale to the user when the permission was denied before.
                Timber.d("Displaying ACCESS_FINE_LOCATION permission rationale to provide additional context.");


                // Display UI and wait for user interaction
                new AlertDialog.Builder(this)
                        .setTitle(R.string.leafletsLocationPermissionRationaleTitle)
                        .setMessage(R.string.leafletsLocationPermissionRationaleDescription)
                        .setPositiveButton(R.string.ok, (dialog, which) -> onRationaleConfirmed(dialog, which))
                        .setNegativeButton(R.string.cancel, (dialog, which) -> dismissDialog(dialog, which))
                        .create()
                        .show();

            } else {
                // Else just show the location permission request
                requestLocationPermission();
            }
        }
    }

    private void onRationaleConfirmed(DialogInterface dialog, int which) {
        requestLocationPermission();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Only request code 1337 is handled here; any other code goes to the superclass.
        if (requestCode == 1337) {
            // An empty result array counts as not granted. On a grant the tabs are rebuilt with
            // new fragment instances.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setupTabs();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.leaflets_main_activity;
    }

    @Override
    protected boolean usesDrawer() {
        return true;
    }

    @Override
    protected int getCheckedMenuItemId() {
        return R.id.folders;
    }

    @Override
    public void onBackPressed() {
        // return to landing page or shopping lists
        if (session.isLandingPageAvailable())
            startActivity(new Intent(this, LandingPageActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        else
            startActivity(new Intent(this, ShoppingLists.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        // CLEAR_TOP drops whatever sits above an existing instance of the target; finishing also
        // removes this screen.
        finish();
        // The fade has to follow startActivity and finish directly to apply to this switch.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected Toolbar getToolbar() {
        return contentBinding.toolbar;
    }

    @Override
    protected boolean isToolbarHidden() {
        return true;
    }

    /**
     * Switches to the tab at index 1 and passes tabIndex to its fragment unchecked, as a sort value. That fragment
     * must implement LeafletContract.Presenter, or the cast throws ClassCastException.
     */
    @Override
    public void selectTab(int tabIndex) {

        // The page's fragment as the pager shows it: after a recreation that is the restored one,
        // not the new instance in the adapter's list.
        ((LeafletContract.Presenter) pagerAdapter.instantiateItem(contentBinding.viewPager, 1)).onSortingResult(tabIndex);

        contentBinding.viewPager.setCurrentItem(1, true); // show the second tab

    }

    /**
     * A nearby tab that the pager restores after a recreation gets this activity as its tab
     * listener too, as the instance built in setupTabs does.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof LeafletsFragment) {
            ((LeafletsFragment) fragment).setTabListener(this);
        }
    }

    /**
     * Builds a new fragment list and adapter on every call. The order fixes tab positions: the
     * labels in LeafletsPagerAdapter and index 1 in selectTab rely on it.
     */
    private void setupTabs() {
        List<SubscriptionFragment> fragments = new ArrayList<>();

        LeafletsFragment nearbyFragment = new LeafletsFragment();
        // Only the first tab receives this activity as its main view.
        nearbyFragment.setTabListener(this);
        fragments.add(nearbyFragment);

        fragments.add(new LeafletActivity());
        fragments.add(new LeafletsOffersFragment());
        fragments.add(new LeafletRetailersFragment());
        fragments.add(new LeafletTagsFragment());

        pagerAdapter = new LeafletsPagerAdapter(getSupportFragmentManager(), fragments);
        contentBinding.viewPager.setAdapter(pagerAdapter);
    }
}
