/*
 * Intent that opens AuthenticationActivity and carries two boolean extras, finish-after-login and
 * promo, which navigateAfterLogin reads back. The copy constructor wraps a received Intent so
 * those getters work on it, and both flags read false when absent.
 */
package com.renmenex.myshopi.account.authentication;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

@SuppressLint("ParcelCreator")
public class AuthenticationIntent extends Intent {
    public AuthenticationIntent(Context context) {
        super(context, AuthenticationActivity.class);
    }

    public AuthenticationIntent(Intent intent) {
        super(intent);
    }

    public boolean isFinishAfterLogin()
    {
        return getBooleanExtra("extraFinishAfterLogin", false);
    }

    public void setFinishAfterLogin(boolean b)  {
        putExtra("extraFinishAfterLogin", b);
    }

    public boolean isPromo() {
        return getBooleanExtra("extraIsPromo", false);
    }

    public void setPromo(boolean b)  {
        putExtra("extraIsPromo", b);
    }
}
