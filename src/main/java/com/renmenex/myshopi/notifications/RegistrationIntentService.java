/*
 * Obtains the instance ID token and registers it with the server, recording in AppPreferences
 * whether the send succeeded. onHandleIntent runs on the IntentService worker thread: it fetches
 * the token, passes it to Localytics for zones 1 and 2, then starts the Rx chain in subscribe.
 * That chain posts on the io scheduler, drops null replies, maps each reply to its success flag,
 * turns errors into false, and hands the flag to RegistrationStateAction. The two static helpers
 * back ResultNonNullFunc and ErrorFallbackFunc.
 */
package com.renmenex.myshopi.notifications;

import android.app.IntentService;
import android.content.Intent;

import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.utils.App;
import com.google.android.gms.iid.InstanceID;
import com.localytics.android.Localytics;

import java.io.IOException;

import rx.Observable;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class RegistrationIntentService extends IntentService
{
    private static final String TAG = RegistrationIntentService.class.getSimpleName();

    SubscribeService subscribeService;
    AppPreferences notificationRepository;

    public RegistrationIntentService()
    {
        super(TAG);
        // Both fields are filled here by the app component, so they are set before onHandleIntent
        // runs.
        App.getInstance().getAppComponent().inject(this);
    }

    @Override
    protected void onHandleIntent(final Intent intent)
    {
        try
        {
            InstanceID instanceID = InstanceID.getInstance(this);

            // A blocking network call. An IOException skips both the Localytics step and the
            // server post.
            String token = instanceID.getToken("YOUR_GCM_SENDER_ID", "GCM", null);

            // Zones 1 and 2 also register the token with Localytics
            final int zoneId = notificationRepository.getZoneId();
            if (zoneId == 1 || zoneId == 2)
                Localytics.setPushRegistrationId(token);

            // Returns at once; the network request continues on the io scheduler after this method
            // ends.
            subscribe(token);
        }
        catch (final IOException error)
        {
            // A failed token fetch marks the token as not sent, the same result as a failed post.
            notificationRepository.setNotificationsTokenSent(false);
            Timber.e(error);
        }
    }

    private void subscribe(final String token)
    {
        // No subscription is kept, so nothing cancels the request once started. A null reply is
        // filtered out and leaves the stored flag unchanged.
        subscribeService
                .subscribe(new SubscribeRequest(token))
                .subscribeOn(Schedulers.io())
                .filter(ResultNonNullFunc.getInstance())
                .map(SuccessFunc.getInstance())
                .onErrorResumeNext(ErrorFallbackFunc.getInstance())
                .subscribe(RegistrationStateAction.create(notificationRepository));
    }

    static Boolean isResultNonNull(final SubscribeResult result)
    {
        return result != null;
    }

    /**
     * The throwable is ignored; every error becomes a single false, which the terminal action then
     * stores.
     */
    static Observable<Boolean> fallbackOnError(final Throwable throwable)
    {
        return Observable.just(false);
    }
}
