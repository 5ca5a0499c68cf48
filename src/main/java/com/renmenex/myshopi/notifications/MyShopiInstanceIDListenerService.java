package com.renmenex.myshopi.notifications;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class MyShopiInstanceIDListenerService extends InstanceIDListenerService
{
    @Override
    public void onTokenRefresh()
    {
        // Fetch updated Instance ID token and notify our app's server of any changes (if applicable).
        final Intent intent = new Intent(this, RegistrationIntentService.class);
        // Fetching the token and uploading it happen in RegistrationIntentService, on its worker
        // thread.
        startService(intent);
    }
}
