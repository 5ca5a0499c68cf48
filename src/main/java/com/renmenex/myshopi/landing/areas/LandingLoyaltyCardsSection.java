/*
 * Builds the loyalty-card part of the landing page and handles its clicks. buildLoyaltyCardsArea
 * picks either an empty view with an add button or a horizontal row of card items, and the small
 * listener classes route clicks back into the static methods here. Each of those methods first
 * stores the current time in milliseconds as the last loyalty-card use in the app settings, then
 * opens an activity or the barcode dialog.
 */
package com.renmenex.myshopi.landing.areas;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.landing.activities.LandingPageActivity;
import com.renmenex.myshopi.loyaltycards.common.models.Card;
import com.renmenex.myshopi.loyaltycards.loyaltycardselection.LoyaltyCardSelectionActivity;
import com.renmenex.myshopi.loyaltycards.loyaltycardsmain.LoyaltyCardsMainActivity;
import com.renmenex.myshopi.loyaltycards.showbarcode.ShowBarcodeDialog;
import com.renmenex.myshopi.shoppinglist.support.ImageLoader;
import com.renmenex.myshopi.utils.App;

import java.util.Calendar;
import java.util.List;

public class LandingLoyaltyCardsSection {

    //Get which area should be built - the empty one or the one with cards.
    public static View buildLoyaltyCardsArea(LandingPageActivity presenter, ViewGroup container, final List<Card> cards) {
        // An empty list yields the empty view, while three cards yield one row with three items. A
        // null list throws here, because size() is called on it directly.
        if (cards.size() == 0)
            return buildEmptyView(presenter, container);

        return buildCardsView(presenter, container, cards);
    }


    private static View buildEmptyView(final LandingPageActivity presenter, ViewGroup container) {
        // attachToRoot is false, so container only supplies layout parameters and the caller must
        // add the returned view itself.
        View view = presenter.getLayoutInflater().inflate(R.layout.landing_area_loyaltycard_empty, container, false);
        view.findViewById(R.id.bt_AddLoyaltyCard).setOnClickListener(LandingAddCardClickListener.create(presenter));
        return view;
    }

    //Open Loyalty Card selection activity.
    static void openCardSelection (final LandingPageActivity presenter, View v) {
        //Store the current time.
        App.getInstance().getAppComponent().settings().setLoyaltycardUsedLastTime(Calendar.getInstance().getTimeInMillis());

        // The timestamp is written before the activity starts, so it stays recorded even if the
        // launch throws.
        presenter.startActivity(new Intent(presenter, LoyaltyCardSelectionActivity.class));
    }

    private static View buildCardsView(final LandingPageActivity presenter, ViewGroup container, final List<Card> cards) {
        LayoutInflater inflater = presenter.getLayoutInflater();
        View view = inflater.inflate(R.layout.landing_area_loyaltycard, container, false);
        LinearLayout wrapper = (LinearLayout) view.findViewById(R.id.linearLayout_Horizontal);

        // Each item is inflated against wrapper for its layout parameters and added in list order,
        // so the row shows the cards in the order given.
        for (Card card : cards) {
            View cardView = inflater.inflate(R.layout.landing_area_loyaltycard_item, wrapper, false);
            ImageLoader.loadCardImage(card, (ImageView) cardView.findViewById(R.id.imageView), container.getContext());

            TextView name = (TextView) cardView.findViewById(R.id.textView);

            // The name label is made visible only for cards without a loyalty card object; other
            // cards keep the visibility set by the item layout.
            if (card.getLoyaltyCard() == null) {
                name.setText(card.getDisplayName());
                name.setVisibility(View.VISIBLE);
            }

            // Each item gets its own listener bound to its own card, so a tap opens the barcode of
            // the card that was tapped.
            cardView.setOnClickListener(LandingCardClickListener.create(card, presenter));
            wrapper.addView(cardView);
        }

        // The More button gets one listener for the whole row, built by
        // OpenLoyaltyCardsClickListener, instead of one per card.
        view.findViewById(R.id.bt_More).setOnClickListener(OpenLoyaltyCardsClickListener.of(presenter));

        return view;
    }

    //Show barcode dialog.
    static void showBarcode(final Card card, final LandingPageActivity presenter, View v) {
        //Store the current time.
        App.getInstance().getAppComponent().settings().setLoyaltycardUsedLastTime(Calendar.getInstance().getTimeInMillis());

        //Open dialog showing barcode image.
        ShowBarcodeDialog.newInstance(card.getCardId()).show(presenter.getSupportFragmentManager(), "BARCODE_FRAGMENT_TAG");
    }

    //Open Loyalty Cards main activity.
    static void openLoyaltyCardsMain(final LandingPageActivity presenter, View v) {
        //Store the current time.
        App.getInstance().getAppComponent().settings().setLoyaltycardUsedLastTime(Calendar.getInstance().getTimeInMillis());

        // The same order applies here: the last-use time is stored first, then
        // LoyaltyCardsMainActivity is started from the landing activity.
        presenter.startActivity(new Intent(presenter, LoyaltyCardsMainActivity.class));
    }
}
