/*
 * Hosts the loyalty card edit screen. onCreate picks the Card from the launching intent, adds the
 * edit fragment unless one with its tag is already attached, then builds the screen's component
 * from that fragment and card and injects the presenter into this activity. Activity results are
 * handed on to every attached fragment.
 */
package com.renmenex.myshopi.loyaltycards.editloyaltycard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.loyaltycards.common.models.Card;
import com.renmenex.myshopi.loyaltycards.common.models.LoyaltyCard;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;
import com.renmenex.myshopi.utils.App;

public class EditLoyaltyCardActivity extends BaseNetworkActivity {

    EditLoyaltyCardPresenterImpl presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loyalty_card_edit);

        Card card;
        EditLoyaltyCardIntent intent = new EditLoyaltyCardIntent(getIntent());
        // A loyalty card id takes precedence over a card id; it yields a new Card with a generated
        // id tied to that loyalty card.
        if (intent.hasLoyaltyCardId()) {
            String loyaltyCardId = intent.getLoyaltyCardId();
            LoyaltyCard loyaltyCard = App.getInstance().getAppComponent().loyaltyCardDao().getById(loyaltyCardId);
            card = new Card(null, loyaltyCard, "", null, "", 0, null);
            setupDefaultToolbar();
        } else if (intent.hasCardId()) {
            card = App.getInstance().getAppComponent().cardDataAccess().getCardById((intent.getCardId()));
            String title = getString(R.string.loyalty_Edit_my_card);
            setupToolbar(title);
        } else {
            card = new Card(null, null, "", null, "", 0, null);
            setupDefaultToolbar();
        }

        // After recreation the fragment manager restores the fragment itself, so it is looked up
        // by tag first instead of adding a second one.
        EditLoyaltyCardFragment fragment = (EditLoyaltyCardFragment) getSupportFragmentManager().findFragmentByTag("EDIT_LOYALTY_CARD_FRAGMENT");
        if (fragment == null) {
            fragment = new EditLoyaltyCardFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, fragment, "EDIT_LOYALTY_CARD_FRAGMENT")
                    .commit();
        }

        EditLoyaltyCardComponentImpl.builder()
                .setAppComponent(App.getInstance().getAppComponent())
                .setPresenterModule(new EditLoyaltyCardModule(fragment, card))
                .build()
                .injectActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results such as the barcode scanner's reach the activity; this loop is how the edit
        // fragment sees its SCAN_RESULT.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
