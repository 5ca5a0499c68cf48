/*
 * Android fragment acting as the sign-in and sign-up view for the presenter. In onCreate it builds
 * the component that injects presenter and legalLinks, prepares a Google sign-in client tied to
 * the host activity, and registers itself with Facebook's LoginManager. Clicks either go straight
 * to the presenter or start a Google or Facebook flow. Those flows return through onActivityResult
 * and reach the presenter as loginWithGoogle or loginWithFacebook. The presenter drives the screen
 * back through the View2 methods. Most of those methods use the binding, which exists only after
 * onCreateView.
 */
package com.renmenex.myshopi.account.authentication;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.InputType;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.account.common.api.AuthResponseHolder;
import com.renmenex.myshopi.account.common.api.SignInResponseHolder;
import com.renmenex.myshopi.account.profile.ProfileIntent;
import com.renmenex.myshopi.account.resetpassword.ResetPasswordActivity;
import com.renmenex.myshopi.database.dao.ParameterDao;
import com.renmenex.myshopi.databinding.AuthenticationBinding;
import com.renmenex.myshopi.helpers.KeyboardHelper;
import com.renmenex.myshopi.sync.handlers.SyncManager;
import com.renmenex.myshopi.utils.App;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Collections;

public class AuthenticationFragment extends Fragment implements View.OnClickListener, AuthenticationContract.View2,
        FacebookCallback<LoginResult>, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Both fields are package-private so the injector can set them; they are null until inject()
     * runs in onCreate.
     */
    AuthenticationContract.Presenter presenter;
    ParameterDao legalLinks;
    private AuthenticationBinding binding;
    /**
     * Built in onCreate and used only to create the Google sign-in intent.
     */
    private GoogleApiClient googleApiClient;
    /**
     * Receives Facebook results that onActivityResult forwards for any request code other than 1.
     */
    private CallbackManager callbackManager;
    /**
     * Holds only the dialog created by the latest showProgress call; hideProgress dismisses that
     * one.
     */
    private ProgressDialog progressDialog;

    /**
     * Facebook calls this after callbackManager has handled the login activity's result.
     */
    @Override
    public void onSuccess(LoginResult loginResult) {
        loginWithFacebook(loginResult);
    }

    public static AuthenticationFragment newInstance(){
        return new AuthenticationFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The module takes this fragment, from which the component's view provider is made, so the
        // presenter's view callbacks land here.
        AuthenticationComponentImpl.builder()
                .appComponent(App.getInstance().getAppComponent())
                .authenticationModule(new AuthenticationModule(this))
                .build()
                .inject(this);

        // Asks Google for email, profile and an ID token issued for the server client id held in
        // resources.
        GoogleSignInOptions googleSigninOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail().requestProfile().requestIdToken(
                        getString(R.string.google_server_id)
                ).build();
        // enableAutoManage ties connect and disconnect to the host activity's lifecycle and
        // reports connection failures to onConnectionFailed here.
        googleApiClient = new GoogleApiClient.Builder(getContext())
                .enableAutoManage(getActivity(), this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, googleSigninOptions)
                .build();

        callbackManager = CallbackManager.Factory.create();
        // Registering alone delivers nothing; results only arrive once onActivityResult passes
        // them to callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_authentication, container, false);
        // Fills the terms and privacy URLs into an HTML string; LinkMovementMethod makes the
        // resulting links clickable.
        binding.termsText.setText(Html.fromHtml(getString(R.string.By_subscribing_you_accept_CGU_and_privacy, legalLinks.getTermsUrl(), legalLinks.getPrivacyUrl())));
        binding.termsText.setMovementMethod(LinkMovementMethod.getInstance());

        binding.mainButton.setOnClickListener(this);
        binding.subButton.setOnClickListener(this);
        binding.forgotPasswordText.setOnClickListener(this);
        // Enabled up front so showEmailError and showPasswordError can put messages under the
        // fields.
        binding.usernameWrapper.setErrorEnabled(true);
        binding.passwordWrapper.setErrorEnabled(true);
        binding.facebookButton.setOnClickListener(this);
        binding.googleButton.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.detach();
    }


    @Override
    public void onStart() {
        super.onStart();
        presenter.onSessionStart();
    }

    @Override
    public void onClick(View v) {
        // Hides the soft keyboard for whichever view has focus before handling the click.
        View view = getActivity().getCurrentFocus();
        KeyboardHelper.hideKeyboard(getContext(), view);

        // The main button calls login with the raw field text in both modes; this fragment calls
        // register only from the email-confirm dialog's yes button.
        if(v == binding.mainButton)
            presenter.login(binding.usernameWrapper.getEditText().getText().toString(), binding.passwordWrapper.getEditText().getText().toString());
        if(v == binding.subButton)
            presenter.toggleRegisterMode();
        if(v == binding.forgotPasswordText)
            presenter.forgotPassword();
        if(v == binding.googleButton)
            startGoogleSignIn();
        if(v == binding.facebookButton)
            startFacebookLogin();
    }

    @Override
    public void openResetPassword() {
        startActivity(new Intent(getActivity(), ResetPasswordActivity.class));
    }

    @Override
    public void showRegisterMode() {
        binding.mainButton.setText(R.string.Create_an_account);
        binding.subButton.setText(R.string.Already_have_an_account);
        binding.separatorText.setText(R.string.Register_with);
        binding.termsText.animate().alpha(1).start();
        binding.forgotPasswordText.setVisibility(View.GONE);
    }

    @Override
    public void showLoginMode() {
        binding.mainButton.setText(R.string.Log_in_2);
        binding.subButton.setText(R.string.Dont_have_an_account);
        binding.separatorText.setText(R.string.Log_in_with);
        binding.termsText.animate().alpha(0).start();
        binding.forgotPasswordText.setVisibility(View.VISIBLE);
    }

    @Override
    public void navigateAfterLogin() {
        // Reads the extras from the intent that launched the host activity. If finish-after-login
        // is true, the activity returns RESULT_OK to its caller and closes. Otherwise the profile
        // screen opens with the promo flag copied over; both flags default to false.
        AuthenticationIntent authenticationIntent = new AuthenticationIntent(getActivity().getIntent());
        if(authenticationIntent.isFinishAfterLogin()) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
        else {
            ProfileIntent profileIntent =new ProfileIntent(getActivity()) ;
            profileIntent.setPromo(authenticationIntent.isPromo());
            startActivity(profileIntent);
        }
    }

    @Override
    public void startSync() {
        SyncManager.start(getActivity());
    }

    @Override
    public void showLoginError(AuthResponseHolder.AuthStatus result) {
        // Statuses other than the three listed leave the message empty, so no snackbar appears; a
        // null status makes the switch throw a NullPointerException.
        String errorMessage = "";
        switch(result) {
            case INVALID_USER_OR_PASSWORD:
                errorMessage = getString(R.string.Email_or_password_incorrect);
                break;

            case INVALID_ZONEID:
                errorMessage = getString(R.string.This_account_do_not_exist_for_this_zone);
                break;

            case FAILED:
                errorMessage = getString(R.string.LogIn_failed_Error_2);
                break;
        }
        if(!errorMessage.isEmpty()) Snackbar.make(binding.getRoot(), errorMessage, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onResult(AuthenticationContract.Presenter presenter) {
    }

    @Override
    public void showEmailConfirmDialog() {
        // Shows the typed email for confirmation; yes goes on to registration, no just closes the
        // dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.Is_this_you_email_address_));
        builder.setMessage(binding.usernameWrapper.getEditText().getText().toString());
        builder.setPositiveButton(getString(R.string.yes), this::onEmailConfirmed);
        builder.setNegativeButton(getString(R.string.no), null);
        builder.create().show();
    }

    /**
     * Reads both fields when yes is pressed, so edits made before that point are what gets
     * registered.
     */
    final void onEmailConfirmed(DialogInterface dialogInterface, int i) {
        presenter.register(binding.usernameWrapper.getEditText().getText().toString(), binding.passwordWrapper.getEditText().getText().toString());
    }

    @Override
    public void showRegisterError(SignInResponseHolder.RegisterError result) {
        // Register errors other than the two listed show nothing.
        switch(result) {
            case USERNAME_TAKEN:
                Snackbar.make(binding.getRoot(), getString(R.string.Email_already_exist_Choose_another_email), Snackbar.LENGTH_LONG).show();
                break;

            case FAILED:
                Snackbar.make(binding.getRoot(), getString(R.string.Register_failed_Error_2), Snackbar.LENGTH_LONG).show();
                break;
        }
    }

    @Override
    public void showProgress() {
        // A new dialog on every call; setCancelable(false) means only hideProgress can close it.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getString(R.string.dataLoading));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        if(progressDialog != null) progressDialog.dismiss();
    }

    @Override
    public void promptPasswordForFacebook(LoginResult loginResult) {
        // Builds a password field with dialog padding on three sides. OK sends the typed password
        // with the original Facebook result to registerWithFacebook; closing the dialog any other
        // way sends nothing.
        TextInputLayout input = new TextInputLayout(getContext());
        TextInputEditText inputText = new TextInputEditText(getContext());
        final int padding = getResources().getDimensionPixelSize(com.renmenex.moncaddy.R.dimen.abc_dialog_padding_material);

        input.setHint(getString(R.string.Password));
        input.setPadding(padding, padding, padding, 0);
        input.addView(inputText);
        inputText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        new AlertDialog.Builder(getContext())
                .setView(input)
                .setTitle(R.string.enter_your_password)
                .setMessage(R.string.email_already_used)
                .setPositiveButton(getString(R.string.ok), (DialogInterface.OnClickListener) (dialogInterface, i) -> onFacebookPasswordEntered(inputText, loginResult, dialogInterface, i))
                .show();
    }

    /**
     * The password is passed on as typed, empty included; no checks happen here.
     */
    private void onFacebookPasswordEntered(TextInputEditText inputText, LoginResult loginResult, DialogInterface dialogInterface, int i) {
        String password = inputText.getText().toString();
        presenter.registerWithFacebook(loginResult, password);
    }

    @Override
    public void promptPasswordForGoogle(GoogleSignInAccount acct) {
        // Same dialog as for Facebook, but OK calls registerWithGoogle with the Google account.
        TextInputLayout input = new TextInputLayout(getContext());
        TextInputEditText inputText = new TextInputEditText(getContext());
        final int padding = getResources().getDimensionPixelSize(com.renmenex.moncaddy.R.dimen.abc_dialog_padding_material);

        input.setHint(getString(R.string.Password));
        input.setPadding(padding, padding, padding, 0);
        input.addView(inputText);
        inputText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        new AlertDialog.Builder(getContext())
                .setView(input)
                .setTitle(R.string.enter_your_password)
                .setMessage(R.string.email_already_used)
                .setPositiveButton(getString(R.string.ok),
                        (DialogInterface.OnClickListener) (dialogInterface, i) -> onGooglePasswordEntered(inputText, acct, dialogInterface, i))
                .show();
    }

    private void onGooglePasswordEntered(TextInputEditText inputText, GoogleSignInAccount acct, DialogInterface dialogInterface, int i) {
        String password = inputText.getText().toString();
        presenter.registerWithGoogle(acct, password);
    }

    @Override
    public void showEmailError() {
        binding.usernameWrapper.setError(getString(R.string.Incorrect_email));
    }

    @Override
    public void showPasswordError() {
        binding.passwordWrapper.setError(getString(R.string.The_password_must_have_at_least_6_letters));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1 is the request code used for the Google sign-in activity
        if(requestCode == 1) {
            // A failed or cancelled Google sign-in both lead to the generic error snackbar.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                GoogleSignInAccount acct = result.getSignInAccount();
                presenter.loginWithGoogle(acct);
            } else {
                showGenericError();
            }
        }
        else {
            // callbackManager then calls onSuccess, onCancel or onError on this fragment.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void loginWithFacebook(LoginResult loginResult) {
        presenter.loginWithFacebook(loginResult);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(FacebookException error) {
        showGenericError();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        showGenericError();
    }

    private void showGenericError() {
        // Needs the binding, so it only works once onCreateView has run.
        Snackbar.make(binding.getRoot(), R.string.anErrorHappened, Snackbar.LENGTH_LONG).show();
    }



    private void startGoogleSignIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        // The request code must stay equal to the one checked in onActivityResult.
        startActivityForResult(signInIntent, 1);
    }

    private void startFacebookLogin() {
        // Requests only the email read permission; the result comes back through onActivityResult
        // and callbackManager.
        LoginManager.getInstance().logInWithReadPermissions(this, Collections.singletonList("email"));
    }
}
