package com.renmenex.myshopi.account.profile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

/**
 * Typed access to the profile extras. The copy constructor reads the flags from an incoming intent,
 * and missing extras read as false.
 */
@SuppressLint("ParcelCreator")
public class ProfileIntent extends Intent {
    public ProfileIntent(Context context) {
        super(context, ProfileActivity.class);
    }

    public ProfileIntent(Intent intent) {
        super(intent);
    }

    public boolean isPromo() {
        return getBooleanExtra("extraIsPromo", false);
    }

    public void setPromo(boolean b)  {
        putExtra("extraIsPromo", b);
    }

    public boolean isRegister() {
        return getBooleanExtra("extraIsRegister", false);
    }
}
