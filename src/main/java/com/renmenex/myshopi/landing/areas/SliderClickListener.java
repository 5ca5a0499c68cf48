/*
 * Handles taps on slider pages. It reads the slide from the page's SliderTag, tracks the tap, then
 * picks an action by the slide's action type. Depending on the type it opens a link, a club, one
 * leaflet, the leaflet list, one cashback or the cashback list. The activity that starts these
 * screens comes from the owning SliderAdapter.
 */
package com.renmenex.myshopi.landing.areas;

import android.content.Intent;
import android.view.View;

import com.renmenex.myshopi.cashbacks.activities.CashbacksActivity;
import com.renmenex.myshopi.cashbacks.activities.Club_Description;
import com.renmenex.myshopi.cashbacks.activities.Pub;
import com.renmenex.myshopi.cashbacks.activities.bank.CashbackActivityBase;
import com.renmenex.myshopi.cashbacks.models.Cashback;
import com.renmenex.myshopi.cashbacks.models.Slider;
import com.renmenex.myshopi.helpers.CustomTabsHelper;
import com.renmenex.myshopi.leaflets.common.models.Leaflet2;
import com.renmenex.myshopi.leaflets.common.views.LeafletLauncher;
import com.renmenex.myshopi.leaflets.leafletsmain.LeafletsMainActivity;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.StringUtils;

import java.util.UUID;

import rx.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

class SliderClickListener implements View.OnClickListener {

	/**
	 * Used only to reach the adapter's activity for starting screens.
	 */
	final LandingSliderArea.SliderAdapter adapter;

	SliderClickListener(LandingSliderArea.SliderAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {

		// Every slider page gets its SliderTag in instantiateItem. A view without one would fail
		// this cast.
		Slider slide = ((LandingSliderArea.SliderAdapter.SliderTag) view.getTag()).slide;

		// The click is tracked every time, even when the action type matches no case.
		App.getInstance().getAppComponent().eventTracker().trackEvent("Sliders", "ad_click", slide.imageUrl);

		// A switch on a null enum throws NullPointerException, so every slide needs an action
		// type. A type matching no case does nothing beyond the tracking.
		switch (slide.actionType) {
			case Url:
				// The page is titled with the slide's name, which imageUrl holds (SlidersDataAccess);
				// title holds the link.
				CustomTabsHelper.openLink(adapter.activity, slide.imageUrl, slide.title);
				break;
			case Subscribe:
				// Only a slide with a club opens the description. The club id is passed as a
				// string under "extraClubID".
				if (slide.getClub() != null) {
					adapter.activity.startActivity(new Intent(adapter.activity, Club_Description.class).putExtra("extraClubID", slide.clubId.toString()));
				}
				break;
			case Leaflet:
				// For this type, title holds the leaflet id, and an empty one is ignored. The
				// lookup's subscription is not kept, so it runs to its end even after the screen
				// closes. Errors are only logged.
				if (StringUtils.isNotEmpty(slide.title)) {
					App.getInstance().getAppComponent().leafletRepository()
						.getLeaflet(slide.title)
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(this::showLeaflet, Timber::e, SliderClickListener::doNothing);
				}
				break;
			case Leaflets:
				adapter.activity.startActivity(new Intent(adapter.activity, LeafletsMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				break;
			case Cashback:
				if (StringUtils.isNotEmpty(slide.title)) {
					// Here title must be a UUID string, or fromString throws on the main thread. A
					// cashback missing from the cache opens nothing.
					Cashback cashback = App.getInstance().getAppComponent().cashbackRepository().getCashback(UUID.fromString(slide.title));
					if (cashback != null) {
						// The cashback is handed over through a static field set before the start,
						// not through the intent.
						CashbackActivityBase.cashback = cashback;
						adapter.activity.startActivity(new Intent(adapter.activity, Pub.class));
					}
				}
				break;
			case Cashbacks:
				adapter.activity.startActivity(new Intent(adapter.activity, CashbacksActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				break;
		}
	}

	final void showLeaflet(Leaflet2 leaflet) {
		// A null result from the lookup opens nothing.
		if (leaflet != null) {
			LeafletLauncher.launch(adapter.activity, leaflet);
		}
	}

	/**
	 * Empty completion callback for the leaflet lookup.
	 */
	static void doNothing() {}
}
