/*
 * Full-screen store locator map without the navigation drawer; pressing back closes it with a
 * fade-in and fade-out transition.
 */
package com.renmenex.myshopi.storelocator.activities;

import com.renmenex.moncaddy.R;

public class MapActivity extends StoreLocatorActivity {
    @Override
    protected boolean usesDrawer() {
        return false;
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
