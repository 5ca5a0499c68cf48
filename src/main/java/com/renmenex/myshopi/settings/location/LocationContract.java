/*
 * Pairs the view and presenter of the location settings screen: the presenter decides, then calls
 * back into the view to show a GPS prompt, a zip code or an undefined location.
 */
package com.renmenex.myshopi.settings.location;

import com.renmenex.myshopi.leaflets.common.models.ZipCode;
import com.renmenex.myshopi.utils.LifecycleListener;
import com.renmenex.myshopi.utils.ResultCallback2;

public interface LocationContract {

	interface View2 extends ResultCallback2<Presenter> {

		void showGpsDialog();

		void showLocation(ZipCode zipCode);

		void showUndefinedLocation();
	}

	interface Presenter extends LifecycleListener {

		void detach();

		void onZipChanged(ZipCode zipCode);

		void onLocationToggled(boolean isChecked, boolean isGpsEnabled);

	}

}
