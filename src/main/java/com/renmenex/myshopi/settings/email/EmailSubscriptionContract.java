/*
 * Contract between the newsletter email screen and its presenter. The fragment reports typing, the
 * current subscription state and button taps through Presenter. The presenter drives the screen
 * back through View2.
 */
package com.renmenex.myshopi.settings.email;

import com.renmenex.myshopi.utils.LifecycleListener;
import com.renmenex.myshopi.utils.ResultCallback2;

public interface EmailSubscriptionContract {

	interface Presenter extends LifecycleListener {

		/**
		 * Called with the current field text on each edit.
		 */
		void onEmailChanged(String email);

		boolean isSubscribed();

		void unsubscribe();

		void subscribe(String email);
	}

	interface View2 extends ResultCallback2<EmailSubscriptionContract.Presenter> {

		void showRegistered();

		void showPrivacyText(String htmlString);

		/**
		 * Enables or disables the subscribe/unsubscribe button.
		 */
		void setSubscribeEnabled(boolean b);

		void showUnregistered();

		void setEmail(String email);

		void showEmailError(boolean b);

	}

}
