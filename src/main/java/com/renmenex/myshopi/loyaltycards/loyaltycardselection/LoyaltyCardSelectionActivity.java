/*
 * Hosts the card selection screen. It sets the layout and toolbar, reuses or adds the selection
 * fragment, then builds the injection component around that fragment and injects the presenter
 * field.
 */
package com.renmenex.myshopi.loyaltycards.loyaltycardselection;

import android.os.Bundle;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;
import com.renmenex.myshopi.utils.App;

public class LoyaltyCardSelectionActivity extends BaseNetworkActivity {

    LoyaltyCardSelectionPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loyalty_card_selection);
        setupDefaultToolbar();

        LoyaltyCardSelectionFragment fragment = (LoyaltyCardSelectionFragment) getSupportFragmentManager()
                .findFragmentByTag("LOYALTY_CARD_SELECTION_FRAGMENT");

        // Looking the fragment up by its tag first avoids adding a second copy when the fragment
        // manager has restored it after the activity is recreated.
        if (fragment == null) {
            fragment = new LoyaltyCardSelectionFragment();

            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, fragment, "LOYALTY_CARD_SELECTION_FRAGMENT")
                    .commit();
        }

        // The component is built after the fragment exists because the view module wraps that
        // fragment.
        DaggerLoyaltyCardSelectionComponent.builder()
                .appComponent(App.getInstance().getAppComponent())
                .module(new SelectionViewModule(fragment))
                .build()
                .inject(this);
    }
}
