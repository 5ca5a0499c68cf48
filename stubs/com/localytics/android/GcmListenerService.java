// A stand-in for the Localytics SDK (com.localytics.android.GcmListenerService), which no registry serves here.
// Localytics' own pushes (those with the "ll" key) are handed to Localytics, which here only logs them.
package com.localytics.android;

import android.os.Bundle;

public class GcmListenerService extends com.google.android.gms.gcm.GcmListenerService {

    @Override
    public void onMessageReceived(String from, Bundle data) {
        Localytics.handlePushMessage(data);
    }
}
