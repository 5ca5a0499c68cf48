/*
 * Runs the launch screen. onCreate injects dependencies, creates a SplashPresenter with this
 * activity as its view, initializes AppsFlyer and starts the presenter. The presenter then drives
 * the flow by calling the SplashView methods, which move on to language setup or to the routed
 * home screen, register for loyalty cards, record a start event, or request notification
 * registration. Injection must come before presenter.start because those callbacks use the
 * injected fields.
 */
package com.renmenex.myshopi.splashscreen.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import dagger.Lazy;
import com.renmenex.myshopi.analytics.AppsFlyerInitializer;
import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.loyaltycards.common.api.FidallApi;
import com.renmenex.myshopi.loyaltycards.common.models.CardModels;
import com.renmenex.myshopi.notifications.RegistrationIntentService;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.routing.BundledIntentRouter;
import com.renmenex.myshopi.splashscreen.presenter.SplashPresenter;
import com.renmenex.myshopi.utils.App;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.localytics.android.Localytics;
import rx.functions.Action0;
import rx.functions.Action1;

import timber.log.Timber;

public class SplashScreen extends AppCompatActivity implements SplashPresenter.SplashView {
    private SplashPresenter presenter;

    /**
     * Lazy, so the EventTracker is created only when showWelcome first asks for it.
     */
    Lazy<EventTracker> tracker;
    AppPreferences settings;
    BundledIntentRouter session;
    FidallApi loyaltyCardsService;

    @Override protected void onCreate(Bundle inState) {
        super.onCreate(inState);
        App.getInstance().getAppComponent().inject(this);
        presenter = new SplashPresenter(this);
        AppsFlyerInitializer.initAppsFlyer(App.getInstance());
        presenter.start();
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes each new launch intent on to Localytics.
        Localytics.onNewIntent(this, intent);
    }

    @Override public void showSetup() {
        startActivity(new Intent(this, Language.class));
        // Finishing right after the start removes the splash screen from the back stack; showHome
        // does the same.
        finish();
    }

    @Override public void showHome() {
        // The BundledIntentRouter picks the destination, resolved with this activity as context.
        startActivity(session.resolve(this));
        finish();
    }

    @Override public void showMigration() {
        final FidallApi api = loyaltyCardsService;
        // A successful result is only logged and an error is only logged, so nothing here reacts
        // to the outcome of the registration.
        api.register().subscribe(new Action1<CardModels.SingleValueHolder>() {
            @Override public void call(CardModels.SingleValueHolder res) {
                registerFidall(res);
            }
        }, new Action1<Throwable>() {
            @Override public void call(Throwable err) {
                logRegistrationError(err);
            }
        }, new Action0() {
            @Override public void call() {
                noOp();
            }
        });
    }

    private static void registerFidall(CardModels.SingleValueHolder x) {
        Timber.v("Register Fidall : %s", x.value);
    }

    private static void logRegistrationError(Throwable err) {
        Timber.e(err, "could not register to Fidall");
    }

    // Completion callback of the registration; nothing to do
    static void noOp() {}

    @Override public void showWelcome() {
        // Example: language "FR" and country "fr" produce "fr-FR", which is sent as the event
        // label.
        String zoneId = settings.getLanguage().toLowerCase() + "-" + settings.getCountry().toUpperCase();
        tracker.get().trackEvent("myShopi", "Start", zoneId);
    }

    @Override public void showUpdates() {
        // Registration starts only when Play Services can be used and no token has been sent yet,
        // so later launches skip it.
        if (isGooglePlayServicesAvailable() && !settings.isNotificationsTokenSent()) {
            final Intent in = new Intent(this, RegistrationIntentService.class);
            startService(in);
        }
    }

    public boolean isGooglePlayServicesAvailable() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        // Any result other than SUCCESS counts as unavailable; a problem the user can fix also
        // shows the Play Services error dialog with request code 1.
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result, 1).show();
            }
            return false;
        }
        return true;
    }
}
