// A stand-in for Google Play services Instance ID (com.google.android.gms.iid.InstanceID), which no registry serves here.
// There is no registration service behind it, so asking for a token fails as it does when the service can't be reached.
package com.google.android.gms.iid;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

public class InstanceID {

    private InstanceID() {
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID();
    }

    public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }
}
