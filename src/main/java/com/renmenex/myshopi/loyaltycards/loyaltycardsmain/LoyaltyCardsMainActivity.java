/*
 * Hosts the loyalty-cards fragment in a drawer-menu screen and wires its presenter through Dagger.
 * onCreate reuses the fragment found by tag or adds a new one to the container. It then builds
 * LoyaltyCardsMainComponent with that fragment in the module and injects the presenter field.
 * getToolbar finds the fragment again by the same tag, so both tag strings must stay equal.
 */
package com.renmenex.myshopi.loyaltycards.loyaltycardsmain;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.common.activities.BaseMenuActivity;
import com.renmenex.myshopi.databinding.ActivityLoyaltyCardsMainBinding;
import com.renmenex.myshopi.utils.App;

public class LoyaltyCardsMainActivity extends BaseMenuActivity<ActivityLoyaltyCardsMainBinding>
{
    LoyaltyCardsMainPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // After a configuration change, the fragment manager restores the earlier fragment, so
        // looking it up first avoids stacking a second one.
        LoyaltyCardsMainFragment fragment = (LoyaltyCardsMainFragment) getSupportFragmentManager().findFragmentByTag("LOYALTY_CARDS_MAIN_FRAGMENT");

        if (fragment == null)
        {
            fragment = new LoyaltyCardsMainFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment, "LOYALTY_CARDS_MAIN_FRAGMENT")
                    .commit();
        }
        // Every onCreate builds a new component bound to the current fragment.
        LoyaltyCardsMainComponent.builder()
                .setUtilsComponent(App.getInstance().getAppComponent())
                .setModule(new LoyaltyCardsMainModule(fragment))
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_loyalty_cards_main;
    }

    @Override
    protected boolean usesDrawer()
    {
        return true;
    }

    @Override
    protected int getCheckedMenuItemId()
    {
        return R.id.loyaltyCards;
    }

    @Override
    protected Toolbar getToolbar()
    {
        LoyaltyCardsMainFragment fragment = (LoyaltyCardsMainFragment) getSupportFragmentManager().findFragmentByTag("LOYALTY_CARDS_MAIN_FRAGMENT");
        return fragment.getToolbar();
    }

    @Override
    protected boolean isToolbarHidden()
    {
        return true;
    }
}
