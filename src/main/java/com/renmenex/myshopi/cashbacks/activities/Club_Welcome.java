/*
 * Shows a welcome screen for the club named by the "extraClubID" extra, which Club_Subscription
 * passes after a successful subscription. The club is kept in a static field, and a background
 * task resets and refreshes the cashback cache and resets SliderCache's sync time. The positive
 * button opens CashbacksActivity.
 */
package com.renmenex.myshopi.cashbacks.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.cashbacks.cache.CashbackCache;
import com.renmenex.myshopi.cashbacks.cache.ClubCache;
import com.renmenex.myshopi.cashbacks.cache.SliderCache;
import com.renmenex.myshopi.cashbacks.models.Club;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;
import com.renmenex.myshopi.utils.App;

import java.util.UUID;

public class Club_Welcome extends BaseNetworkActivity {
    /**
     * Static, so it is shared across instances and replaced on every onCreate.
     */
    public static Club club;

    CashbackCache clubService;

    View.OnClickListener positiveClickListener = v -> openCashbacks(v);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().getAppComponent().inject(this);

        setContentView(R.layout.club_welcome);
        setupDefaultToolbar();

        club = ClubCache.getClub(UUID.fromString(getIntent().getStringExtra("extraClubID")));
        findViewById(R.id.bt_Positive).setOnClickListener(positiveClickListener);

        // Runs off the main thread; reset comes before refresh, and nothing waits for the result.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                clubService.reset();
                clubService.refresh();
                SliderCache.resetSyncTime();
                return null;
            }
        }.execute();
    }

    private void openCashbacks(View v) {
        // FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing CashbacksActivity in the
        // task instead of stacking a new copy on top of them.
        startActivity(new Intent(this, CashbacksActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
