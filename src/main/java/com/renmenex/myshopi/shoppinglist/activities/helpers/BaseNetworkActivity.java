/*
 * Keeps background sync going for activities that extend it, and shares toolbar, back and home
 * handling between them. In onCreate it takes the session and the network checker from the app
 * component and builds a receiver for connectivity changes. The receiver is registered in onResume
 * and unregistered in onPause, so it only runs while the activity is in the foreground. The first
 * time the device is online after a resume that found it offline, the receiver starts sync and
 * both image queues. Three protected flags let subclasses choose how back and the toolbar up
 * button behave.
 */
package com.renmenex.myshopi.shoppinglist.activities.helpers;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.helpers.DataHelper;
import com.renmenex.myshopi.helpers.network.NetworkChecker;
import com.renmenex.myshopi.landing.activities.LandingPageActivity;
import com.renmenex.myshopi.shoppinglist.activities.ShoppingLists;
import com.renmenex.myshopi.sync.handlers.ImageDownloadQueue;
import com.renmenex.myshopi.sync.handlers.ImageUploadQueue;
import com.renmenex.myshopi.sync.handlers.SyncManager;
import com.renmenex.myshopi.utils.App;

public abstract class BaseNetworkActivity extends ShoppingActivity {

    private IntentFilter connectivityFilter;
    private BroadcastReceiver connectivityReceiver;
    /**
     * Gate for the receiver: work starts only while this is false. onResume sets it to the current
     * online state, so resuming while online starts nothing, and resuming offline allows exactly
     * one start on the next online broadcast.
     */
    private boolean syncTriggered;

    protected DataHelper session;
    protected NetworkChecker networkState;

    /**
     * Back goes home only when both backToHomeEnabled and backToHomeRequested are true;
     * finishOnHomeUp makes the toolbar up button finish this activity.
     */
    protected boolean backToHomeEnabled = false;
    protected boolean backToHomeRequested = false;
    protected boolean finishOnHomeUp = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        session = App.getInstance().getAppComponent().dataHelper();
        networkState = App.getInstance().getAppComponent().networkChecker();

        connectivityFilter = new IntentFilter();
        connectivityFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Connectivity changes are ignored until the account has a device token.
                if (App.getInstance().getAppComponent().accountService().hasDeviceToken() && intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    // Example: the activity resumes offline, so the flag is false. The network
                    // comes up, the work runs and the flag becomes true. Later broadcasts do
                    // nothing until the next onResume.
                    if (!syncTriggered && networkState.isOnline()) {
                        syncTriggered = true;

                        SyncManager.retryLater();

                        ImageDownloadQueue.processQueue();
                        ImageUploadQueue.processQueue();
                    }
                }
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();

        syncTriggered = networkState.isOnline();
        // Must stay paired with the unregister call in onPause; unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        registerReceiver(connectivityReceiver, connectivityFilter);
    }

    @Override
    protected void onPause() {
        unregisterReceiver(connectivityReceiver);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        if (backToHomeRequested && this.backToHomeEnabled) {
            navigateHome();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        super.setSupportActionBar(toolbar);

        if (toolbar != null) {

            // When the toolbar sits inside an AppBarLayout, the 4-pixel elevation goes on that
            // parent, so the shadow falls under the whole bar.
            if (toolbar.getParent() instanceof AppBarLayout) {
                ViewCompat.setElevation((AppBarLayout) toolbar.getParent(), 4f);
            } else {
                ViewCompat.setElevation(toolbar, 4f);
            }
        }
    }

    public void requestLocationPermission() {
        // The result comes back through onRequestPermissionsResult with request code 1337.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1337);
    }

    protected void setupDefaultToolbar() {
        setupToolbar(null);
    }

    /**
     * Must run after setContentView with a layout that holds R.id.toolbar; otherwise
     * getSupportActionBar() returns null and the calls below throw. A null title keeps the default
     * title.
     */
    protected void setupToolbar(String title) {
        // Toolbar
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (title != null) {
            getSupportActionBar().setTitle(title);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Hook for subclasses to redraw after data changes; Tab_Fragments overrides it to update its
     * list badge.
     */
    public void refreshContent() {
        // Will be overriden
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item is still passed to super after finish() is called.
        if (finishOnHomeUp && item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    protected void onContentReady() {
    }

    public static void prepareLayout() {
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP drops any activities above the target if it is already in the task.
     * The landing page is chosen when the session says it is available, and the shopping lists
     * screen otherwise. The fade is applied after startActivity and finish so that it replaces the
     * default transition.
     */
    public void navigateHome() {
        Intent intent;
        if (this.session.isLandingPageAvailable()) {
            intent = new Intent(this, LandingPageActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            intent = new Intent(this, ShoppingLists.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.fast_fade_in, R.anim.fast_fade_out);
    }
}
