/*
 * Explains the cashback process with HTML-formatted texts and a main button whose label depends on
 * the promotion. Stamp promotions get an add-ticket label, promotions with an amount get a repay
 * label showing it, and all others get a plain repay label. The button opens SavingsActionSteps
 * for stamp promotions or CashbackSteps otherwise, then closes this screen. The FAQ text opens the
 * configured FAQ URL in a web view when online, or shows a no-connection Snackbar.
 */
package com.renmenex.myshopi.cashbacks.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.cashbacks.activities.bank.CashbackActivityBase;
import com.renmenex.myshopi.common.activities.WebView_Activity;
import com.renmenex.myshopi.database.dao.ParameterDao;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.StringUtils;

import javax.inject.Inject;

public class HowThisWorks extends CashbackActivityBase implements View.OnClickListener
{
    private TextView faqText;
    private LinearLayout layoutRoot;

    @Inject EventTracker tracker;
    @Inject ParameterDao appConfig;

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Injection must run before the tracker and appConfig are used by the click handlers.
        App.getInstance().getAppComponent().inject(this);

        setContentView(R.layout.promo_how_this_works);

        setupDefaultToolbar();
        bindCashback(cashback);

        TextView textView = (TextView) findViewById(R.id.textView_HowThisWorks3);
        textView.setText(Html.fromHtml(getString(R.string.promo_myShopiRepayYouOnYourBankAccount)));

        textView = (TextView) findViewById(R.id.textView_HowThisWorks2);
        textView.setText(Html.fromHtml(getString(R.string.promo_HowThisWorks2)));

        layoutRoot = (LinearLayout) findViewById(R.id.linearLayout);
        faqText = (TextView) findViewById(R.id.textView_FAQ);
        faqText.setOnClickListener(this);

        if (cashback.isStamp)
        {
            Button bt_Positive = (Button) findViewById(R.id.bt_Ok);
            bt_Positive.setText(getString(R.string.Add_a_ticket));
        }
        else if (cashback.amount != 0)
        {
            Button bt_Positive = (Button) findViewById(R.id.bt_Ok);
            // The dot from formatAmount is replaced by a comma, so a formatted 4.50 reads 4,50.
            bt_Positive.setText(getString(R.string.promo_RepayMeXXXEuro, StringUtils.formatAmount(cashback.amount).replace(".", ",")));
        }
        else
        {
            Button bt_Positive = (Button) findViewById(R.id.bt_Ok);
            bt_Positive.setText(getString(R.string.promo_RepayMe));
        }

        // This lambda is the button's listener, so bt_Ok clicks never reach onClick.
        findViewById(R.id.bt_Ok).setOnClickListener(this::openNextSteps);
    }

    private void openNextSteps(View v)
    {
        tracker.trackEvent("Cashback", "HowThisWorksRepayMe");
        startActivity(new Intent(HowThisWorks.this, cashback.isStamp ? SavingsActionSteps.class : CashbackSteps.class));
        // Finishing here means going back from the next steps skips this explanation.
        finish();
    }

    @Override public void onClick(View v)
    {
        if (v == faqText)
        {
            tracker.trackEvent("Cashback", "HowThisWorks");

            if (networkState.isOnline())
            {
                startActivity(new Intent(this, WebView_Activity.class)
                        .putExtra("extraTitle", getString(R.string.promo_FAQ))
                        .putExtra("extraUrl", appConfig.getFaqUrl()));
            }
            else
            {
                Snackbar.make(layoutRoot, getResources().getString(R.string.noActiveConnection), Snackbar.LENGTH_LONG).show();
            }
        }

    }
}
