/*
 * Passes a dialog button press back to the fragment. create captures the fragment, the password
 * text field and the Google account, and onClick forwards them, with the dialog and the pressed
 * button, to onGooglePasswordEntered.
 */
package com.renmenex.myshopi.account.authentication;

import android.content.DialogInterface;
import android.support.design.widget.TextInputEditText;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

final class AuthenticationDialogClickListener implements DialogInterface.OnClickListener {
    private final AuthenticationFragment fragment;
    private final TextInputEditText text;
    private final GoogleSignInAccount account;

    private AuthenticationDialogClickListener(final AuthenticationFragment fragment,
                                              final TextInputEditText text,
                                              final GoogleSignInAccount account) {
        this.fragment = fragment;
        this.text = text;
        this.account = account;
    }

    /**
     * The constructor is private, so this factory is the only way to build one. Each call returns
     * a new listener, typed as the plain dialog interface.
     */
    public static DialogInterface.OnClickListener create(final AuthenticationFragment fragment,
                                                         final TextInputEditText text,
                                                         final GoogleSignInAccount account) {
        return new AuthenticationDialogClickListener(fragment, text, account);
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        fragment.onGooglePasswordEntered(text, account, dialog, which);
    }
}
