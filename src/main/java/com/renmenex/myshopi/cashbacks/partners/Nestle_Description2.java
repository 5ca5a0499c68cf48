/*
 * Confirms the club subscription. On creation it records an analytics event, sets the static
 * Club_Welcome.club, and refreshes cached data off the main thread. Its only button closes the
 * screen.
 */
package com.renmenex.myshopi.cashbacks.partners;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.cashbacks.activities.Club_Welcome;
import com.renmenex.myshopi.cashbacks.cache.CashbackCache;
import com.renmenex.myshopi.cashbacks.cache.SliderCache;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;
import com.renmenex.myshopi.utils.App;

import javax.inject.Inject;

public class Nestle_Description2 extends BaseNetworkActivity
{

	@Inject
	EventTracker analytics;
	@Inject
	CashbackCache clubRepository;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		App.getInstance().getAppComponent().inject(this);

		setContentView(R.layout.nestle_description);

		// The event is logged on every creation of this screen, including recreation after a
		// configuration change.
		analytics.trackEvent("Clubs", "ClubPartner", "Subscribe");
		
		Club_Welcome.club = NestleCashbackChecker.nestleClub;

		// The cashback cache is reset and then refreshed, and the slider sync time is reset, all
		// on a background thread so the layout shows without waiting.
		new AsyncTask() {

			@Override
			protected Object doInBackground(Object[] objects) {
				return refreshCaches((Void[])objects);
			}

			protected Void refreshCaches(Void... params)
			{
				clubRepository.reset();
				clubRepository.refresh();
				SliderCache.resetSyncTime();
				return null;
			}
		} .execute(new Void[0]);

		
		this.findViewById(R.id.bt_Positive)
			.setOnClickListener(this::onPositiveClicked);
	}


	final void onPositiveClicked(View v)
	{
		finish();
	}
}
