/*
 * Supplies the screen's view and builds its presenter for the component. It holds the fragment
 * passed at construction and returns it as the view.
 */
package com.renmenex.myshopi.settings.email;

import com.renmenex.myshopi.database.dao.ParameterDao;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.utils.PreferencesHelper;

public class EmailSubscriptionModule {

	private EmailSubscriptionContract.View2 view;


	public EmailSubscriptionModule(EmailSubscriptionContract.View2 view) {
		this.view = view;
	}

	EmailSubscriptionContract.View2 getView() {
		return view;
	}

	/**
	 * Creates a new EmailSubscriptionPresenter on each call; PresenterFactory calls it once for
	 * each presenter request.
	 */
	EmailSubscriptionContract.Presenter createPresenter(PreferencesHelper settings, ParameterDao api, AppPreferences storage, EmailSubscriptionContract.View2 view) {
		return new EmailSubscriptionPresenter(settings, api, storage, view);
	}

}
