package com.renmenex.myshopi.settings.email;

/**
 * Composant de la vue qui permet de gérer son adresse email pour l'inscription à la newsletter
 */
public interface EmailSubscriptionComponent {
	/**
	 * Sets the fragment's presenter field; call before the fragment uses it.
	 */
	void inject(EmailSubscriptionFragment emailSubscriptionFragment);
}
