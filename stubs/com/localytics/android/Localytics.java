// A stand-in for the Localytics SDK (com.localytics.android.Localytics), which no registry serves here.
// There is no Localytics backend: it keeps the push registration id and logs what it is handed.
package com.localytics.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import timber.log.Timber;

public final class Localytics {

    private static volatile String pushRegistrationId;

    private Localytics() {
    }

    public static void setPushRegistrationId(String registrationId) {
        pushRegistrationId = registrationId;
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        Timber.d("Localytics: new intent %s for %s", intent, activity.getClass().getSimpleName());
    }

    static void handlePushMessage(Bundle data) {
        Timber.d("Localytics: push message %s", data.getString("ll"));
    }
}
