// A stand-in for Google Play services Instance ID (com.google.android.gms.iid.InstanceIDListenerService), which no registry serves here.
// Nothing ever refreshes the token, so onTokenRefresh is only called if someone else calls it.
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class InstanceIDListenerService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
