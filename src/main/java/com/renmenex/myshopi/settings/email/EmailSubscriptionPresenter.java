/*
 * Keeps the newsletter subscription state, which is simply whether AppPreferences holds a
 * non-empty email. It updates the view when the screen starts, on typing, and on subscribe or
 * unsubscribe. The screen is only in sync with storage after onSessionStart.
 */
package com.renmenex.myshopi.settings.email;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.database.dao.ParameterDao;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.utils.PreferencesHelper;
import com.renmenex.myshopi.utils.StringUtils;

public class EmailSubscriptionPresenter implements EmailSubscriptionContract.Presenter {

    private final PreferencesHelper settings;
    private final ParameterDao api;
    private final AppPreferences storage;
    private final EmailSubscriptionContract.View2 view;

    public EmailSubscriptionPresenter(PreferencesHelper settings, ParameterDao api, AppPreferences storage, EmailSubscriptionContract.View2 view) {
        this.settings = settings;
        this.api = api;
        this.storage = storage;
        this.view = view;
    }

    @Override
    public void onSessionStart() {

        // Builds the consent text by inserting the privacy URL from ParameterDao into a string
        // resource; the view renders it as HTML.
        view.showPrivacyText(settings.getString(
                R.string.By_subscribing_you_accept_Privacy,
                api.getPrivacyUrl()));

        view.setEmail(storage.getEmailNewsletter());
    }

    @Override
    public void onSessionEnd() {
    }

    /**
     * An empty field never shows an error, while a non-empty invalid address does. The button is
     * enabled exactly when the address is valid.
     */
    @Override
    public void onEmailChanged(String email) {

        boolean isValid = StringUtils.isValidEmail(email);
        view.showEmailError(email.length() != 0 && !isValid);
        view.setSubscribeEnabled(isValid);

    }

    @Override
    public boolean isSubscribed() {
        return StringUtils.isNotEmpty(storage.getEmailNewsletter());
    }

    @Override
    public void unsubscribe() {
        // Storage is cleared before setEmail(null). The watcher that fires when the field is
        // emptied then sees the user as unsubscribed and checks the empty text.
        storage.setEmailNewsletter(null);
        view.setEmail(null);
        view.showUnregistered();
    }

    @Override
    public void subscribe(String email) {
        // Storage is written before setEmail, so the watcher that fires on the new field text
        // skips validation.
        storage.setEmailNewsletter(email);
        view.setEmail(email);
        view.showRegistered();
    }

}
