/*
 * Chooses the startup route: a missing language or country, or a zone id of -1, sends the view to
 * setup; otherwise a session starts and the view shows migration when the zone id is 3, then
 * updates, welcome and home, in that order.
 */
package com.renmenex.myshopi.splashscreen.presenter;

import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.utils.App;

public class SplashPresenter {
	
	private final SplashView view;
	
	public SplashPresenter(SplashView view) {
		this.view = view;
	}
	
	public void start() {
		
		AppPreferences settings = App.getInstance().getAppComponent().settings();

		if(settings.getLanguage()==null || settings.getCountry()==null || settings.getZoneId()==-1)
			view.showSetup();
		else {
			
			App.getInstance().initializeSession();
			
			if(settings.getZoneId() == 3)
				view.showMigration();
			
			view.showUpdates();

			view.showWelcome();

			view.showHome();
		}
	}
	
	
	public interface SplashView {

		void showSetup();

		void showHome();

		void showMigration();

		void showWelcome();

		void showUpdates();
	}
}
