/*
 * Shows the extra terms of a savings cashback: text fields from the cashback, a validity line that
 * turns red during the grace period after expiry, and the logo read from the local file URI stored
 * in description, when that file exists. Optional title and description blocks are hidden when
 * their values are null. The button logs an event, opens SavingsActionSteps and closes this
 * screen.
 */
package com.renmenex.myshopi.cashbacks.activities;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.cashbacks.activities.bank.CashbackActivityBase;
import com.renmenex.myshopi.helpers.DateFormatUtils;
import com.renmenex.myshopi.utils.App;

import java.io.File;
import java.util.Calendar;

import javax.inject.Inject;

public class SavingsActionAdditionalDetails extends CashbackActivityBase {
    @Inject
    EventTracker analytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().getAppComponent().inject(this);

        checkCashback(cashback);

        setContentView(R.layout.promo_promotion_details);

        setupDefaultToolbar();
        getSupportActionBar().setTitle(cashback.name);

        ((TextView) findViewById(R.id.text_Description)).setText(cashback.logoUrl);
        ((TextView) findViewById(R.id.text_Price)).setText(cashback.code);
        ((TextView) findViewById(R.id.textView_Jingle)).setText(cashback.brand);

        // daysLeft is the time from now to five days after endDate, cut to whole days, plus one.
        // For example, if endDate was 2.5 days ago, 2.5 days remain, integer division gives 2, so
        // daysLeft is 3; under one full day left gives 1, which selects the "until midnight" text.
        if(cashback.isRecentlyExpired()) {
            // Expired
            int daysLeft = (int) ((cashback.endDate.getTimeInMillis() + 5 * 24 * 3600 * 1000 - Calendar.getInstance().getTimeInMillis())  / (24 * 3600 * 1000)) + 1;
            if(daysLeft == 1)
                ((TextView) findViewById(R.id.text_EndOfLife)).setText(Html.fromHtml(getString(R.string.Expired_promotion_You_can_use_this_promo_until_midnight, DateFormatUtils.formatDate(cashback.startDate, false), DateFormatUtils.formatDate(cashback.endDate, false))));
            else
                ((TextView) findViewById(R.id.text_EndOfLife)).setText(Html.fromHtml(getString(R.string.Expired_promotion_You_can_use_this_promo_until_X_days, DateFormatUtils.formatDate(cashback.startDate, false), DateFormatUtils.formatDate(cashback.endDate, false), daysLeft)));

            ((TextView) findViewById(R.id.text_EndOfLife)).setTextColor(Color.RED);
        } else {
            // Without a start date only the end date is shown.
            if (cashback.startDate != null)
                ((TextView) findViewById(R.id.text_EndOfLife)).setText(getString(R.string.promo_ValidFromXUntilX, DateFormatUtils.formatDate(cashback.startDate, false), DateFormatUtils.formatDate(cashback.endDate, false)));
            else
                ((TextView) findViewById(R.id.text_EndOfLife)).setText(getString(R.string.promo_ValidUntil, DateFormatUtils.formatDate(cashback.endDate, false)));
        }

        // Logo
        if (cashback.description != null && new File(Uri.parse(cashback.description).getPath()).exists())
            ((ImageView) findViewById(R.id.imageView)).setImageBitmap(
                    BitmapFactory.decodeFile(Uri.parse(cashback.description).getPath()));

        ((Button) findViewById(R.id.bt_Positive)).setText(getString(R.string.Add_a_ticket));
        // A method reference is used instead of implementing OnClickListener on the class.
        findViewById(R.id.bt_Positive).setOnClickListener(this::onRepayClick);

        // The rewardImageUrl value is shown in upper case as the section title; a null value hides
        // the title.
        if (cashback.rewardImageUrl != null)
            ((TextView) findViewById(R.id.textView_AdditionalInformationTitle)).setText(cashback.rewardImageUrl.toUpperCase());
        else
            findViewById(R.id.textView_AdditionalInformationTitle).setVisibility(View.GONE);

        // When there is no description text, its separator is hidden as well, so no empty block
        // remains.
        if (cashback.rewardUnit != null)
            ((TextView) findViewById(R.id.textView_AdditionalInformationDescription)).setText(cashback.rewardUnit);
        else {
            findViewById(R.id.textView_AdditionalInformationDescription).setVisibility(View.GONE);
            findViewById(R.id.imageView_AdditionalInformationSeparator).setVisibility(View.GONE);
        }
    }

    /**
     * The View parameter is required by the click listener signature but not read.
     */
    @SuppressWarnings("UnusedParameters")
    private void onRepayClick(View v) {
        analytics.trackEvent("Cashback", "RepayMe");
        startActivity(new Intent(this, SavingsActionSteps.class));
        // Finishing this screen means going back from the steps screen skips it.
        finish();
    }
}
