package com.renmenex.myshopi.account.profile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

/**
 * Typed access to the profile edit extras. The copy constructor reads the flags from an incoming
 * intent, and missing extras read as false.
 */
@SuppressLint("ParcelCreator")
public class ProfileEditIntent extends Intent {
    public ProfileEditIntent(Context context) {
        super(context, ProfileEditActivity.class);
    }

    public ProfileEditIntent(Intent intent) {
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

    public void setRegister(boolean b)  {
        putExtra("extraIsRegister", b);
    }

    public boolean isShowActionOk() {
        return getBooleanExtra("extraShowActionOk", false);
    }

    public void setShowActionOk(boolean b)  {
        putExtra("extraShowActionOk", b);
    }
}
