/*
 * Pairs the two halves of the sign-in and sign-up screen. The view forwards user actions to
 * Presenter, and the presenter answers through View2 with progress, field or server errors, mode
 * switches, sync and navigation. Presenter also receives session start through LifecycleListener.
 */
package com.renmenex.myshopi.account.authentication;

import com.renmenex.myshopi.account.common.api.AuthResponseHolder;
import com.renmenex.myshopi.account.common.api.SignInResponseHolder;
import com.renmenex.myshopi.utils.LifecycleListener;
import com.renmenex.myshopi.utils.ResultCallback2;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Composant Couche présentation.
 * Rôle : Représenter les connexions et inscription MVP
 */
public interface AuthenticationContract
{

    interface Presenter extends LifecycleListener
    {
        void login(String username, String password);
        void forgotPassword();
        void register(String username, String password);
        void toggleRegisterMode();
        void detach();

        /**
         * Social login comes first; the registerWith variants carry a password the user typed into
         * the view's promptPasswordFor dialog after that login.
         */
        void loginWithFacebook(LoginResult loginResult);
        void registerWithFacebook(LoginResult loginResult, String password);

        void loginWithGoogle(GoogleSignInAccount account);
        void registerWithGoogle(GoogleSignInAccount account, String password);
    }

    /**
     * View2 also receives a presenter through ResultCallback2's onResult; the fragment ignores
     * it and relies on the injected one.
     */
    interface View2 extends ResultCallback2<Presenter>
    {
        void navigateAfterLogin();
        /**
         * Both error methods take enum results; the fragment shows text only for the cases it
         * lists and stays silent for others.
         */
        void showLoginError(AuthResponseHolder.AuthStatus result);
        void showRegisterError(SignInResponseHolder.RegisterError result);
        void promptPasswordForFacebook(LoginResult loginResult);
        void promptPasswordForGoogle(GoogleSignInAccount acct);
        void startSync();
        void showEmailError();
        void showPasswordError();
        void openResetPassword();
        void showRegisterMode();
        void showLoginMode();
        void showEmailConfirmDialog() ;

        void showProgress();
        void hideProgress();
    }
}
