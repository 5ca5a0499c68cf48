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

/**
 * Secondary detail screen for a classic cashback (SavingsActionAdditionalDetails is the one for
 * savings actions). Its button leads on to CashbackSteps.
 */
public class CashbackAdditionalDetails extends CashbackActivityBase {
    @Inject
    EventTracker analytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app component has no inject() for this screen, so its injector is fed from the
        // component's tracker.
        CashbackAdditionalDetailsInjector.create(App.getInstance().getAppComponent()::eventTracker).injectMembers(this);

        checkCashback(cashback);

        setContentView(R.layout.promo_promotion_details);

        setupDefaultToolbar();
        getSupportActionBar().setTitle(cashback.name);

        ((TextView) findViewById(R.id.text_Description)).setText(cashback.logoUrl);
        ((TextView) findViewById(R.id.text_Price)).setText(cashback.code);
        ((TextView) findViewById(R.id.textView_Jingle)).setText(cashback.brand);

        // Same count as the savings action screens: endDate plus 5 days of grace, whole days
        // remaining plus 1; 1 selects the midnight message.
        if (cashback.isRecentlyExpired()) {
            int daysLeft = (int) ((cashback.endDate.getTimeInMillis() + 5 * 24 * 3600 * 1000 - Calendar.getInstance().getTimeInMillis()) / (24 * 3600 * 1000)) + 1;
            if (daysLeft == 1)
                ((TextView) findViewById(R.id.text_EndOfLife)).setText(Html.fromHtml(getString(R.string.Expired_promotion_You_can_use_this_promo_until_midnight, DateFormatUtils.formatDate(cashback.startDate, false), DateFormatUtils.formatDate(cashback.endDate, false))));
            else
                ((TextView) findViewById(R.id.text_EndOfLife)).setText(Html.fromHtml(getString(R.string.Expired_promotion_You_can_use_this_promo_until_X_days, DateFormatUtils.formatDate(cashback.startDate, false), DateFormatUtils.formatDate(cashback.endDate, false), daysLeft)));

            ((TextView) findViewById(R.id.text_EndOfLife)).setTextColor(Color.RED);
        } else {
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
        findViewById(R.id.bt_Positive).setOnClickListener(CashbackDetailsClickListener.create(this));

        if (cashback.rewardImageUrl != null)
            ((TextView) findViewById(R.id.textView_AdditionalInformationTitle)).setText(cashback.rewardImageUrl.toUpperCase());
        else
            findViewById(R.id.textView_AdditionalInformationTitle).setVisibility(View.GONE);

        if (cashback.rewardUnit != null)
            ((TextView) findViewById(R.id.textView_AdditionalInformationDescription)).setText(cashback.rewardUnit);
        else {
            findViewById(R.id.textView_AdditionalInformationDescription).setVisibility(View.GONE);
            findViewById(R.id.imageView_AdditionalInformationSeparator).setVisibility(View.GONE);
        }
    }

    /**
     * Called by CashbackDetailsClickListener for the button. It finishes this screen after starting
     * CashbackSteps, so Back skips it.
     */
    void onClick(View v) {
        analytics.trackEvent("Cashback", "RepayMe");
        startActivity(new Intent(this, CashbackSteps.class));
        finish();
    }
}
