/*
 * Drives the sign-in screen. Email login and registration go through AccountRepository, while
 * Facebook and Google sign-in and account linking go through SocialAuthGateway. Each Rx request is
 * observed on the Android main thread and added to one CompositeSubscription that detach clears.
 * Success paths store the device token and email, plus an acceptance timestamp on all but email
 * login, and then run finishAuthentication, which resets caches, starts sync work and navigates
 * on. A 409 from a social login asks the view for a password, and registerWithFacebook or
 * registerWithGoogle take that password to link the account.
 */
package com.renmenex.myshopi.account.authentication;

import android.os.Bundle;

import com.renmenex.myshopi.account.common.AccountRepository;
import com.renmenex.myshopi.account.common.SocialAuthGateway;
import com.renmenex.myshopi.account.common.api.AccountInfo;
import com.renmenex.myshopi.account.common.api.AuthResponseHolder;
import com.renmenex.myshopi.account.common.api.SignInResponseHolder;
import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.callbacks2.AppCallbacks;
import com.renmenex.myshopi.cashbacks.cache.CashbackCache;
import com.renmenex.myshopi.cashbacks.cache.SliderCache;
import com.renmenex.myshopi.database.dao2.PersonalInfoDataAccess;
import com.renmenex.myshopi.helpers.JsonDateUtils;
import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;
import com.renmenex.myshopi.sync.handlers.ImageDownloadQueue;
import com.renmenex.myshopi.sync.handlers.ImageUploadQueue;
import com.renmenex.myshopi.utils.StringUtils;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;


import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import timber.log.Timber;
import rx.subscriptions.CompositeSubscription;

public class AuthenticationPresenter implements AuthenticationContract.Presenter
{
  private final AuthenticationContract.View2 view;
  private final LeafletApi leafletsRepository;
  private final AccountRepository accountRepository;
  private final SocialAuthGateway accountService;
  private final EventTracker analytics;
  private final AppCallbacks settingsManager;
  private final PersonalInfoDataAccess userPreferences;
  private final CashbackCache cashbackManager;
  /**
   * Holds every Rx subscription made here, so detach can cancel them together.
   */
  private final CompositeSubscription subscriptions;
  /**
   * Starts true. toggleRegisterMode flips it, and login uses it to choose between the email
   * confirm dialog and logInWithEmail.
   */
  private boolean registerModeShown;

  public AuthenticationPresenter(AuthenticationContract.View2 view, LeafletApi leafletsRepository, AccountRepository accountRepository, SocialAuthGateway accountService, EventTracker analytics, AppCallbacks settingsManager, PersonalInfoDataAccess userPreferences, CashbackCache cashbackManager)
  {
    this.subscriptions= new CompositeSubscription();
    this.registerModeShown = true;
    this.view = view;
    this.leafletsRepository = leafletsRepository;
    this.accountRepository = accountRepository;
    this.accountService = accountService;
    this.analytics = analytics;
    this.settingsManager = settingsManager;
    this.userPreferences = userPreferences;
    this.cashbackManager = cashbackManager;
  }

  @Override
  public void detach()
  {
    // clear unsubscribes all held subscriptions but, unlike unsubscribe, leaves the composite
    // usable, so later requests still work. A request cleared before it terminates gets neither
    // its result callback nor its doOnTerminate hideProgress.
    subscriptions.clear();
  }

  @Override
  public void login(String email, String password)
  {
    boolean emailValid = StringUtils.isValidEmail(email);
    boolean passwordValid = StringUtils.isValidPassword(password);

    // Both checks run first so the email error wins. With an invalid email and an invalid
    // password, only showEmailError is called.
    if ((emailValid) && (passwordValid))
    {
      // In register mode, valid input only opens the email confirm dialog; register itself is not
      // called from here.
      if (registerModeShown)
        view.showEmailConfirmDialog();
      else
        logInWithEmail(email, password);
    }
    else if (!emailValid)
      view.showEmailError();
    else {
      view.showPasswordError();
    }
  }

  @Override
  public void forgotPassword()
  {
    view.openResetPassword();
  }

  @Override
  public void toggleRegisterMode()
  {
    // The view is switched before the flag flips. With true, the login mode is shown and the flag
    // becomes false, so the next login() calls logInWithEmail.
    if (registerModeShown)
      view.showLoginMode();
    else
      view.showRegisterMode();
    registerModeShown = (!registerModeShown);
  }

  @Override
  public void loginWithFacebook(final LoginResult result)
  {
    // The Facebook access token string is what the backend receives. The same LoginResult is also
    // handed to the error action.
    String token = result.getAccessToken().getToken();
    // observeOn sits before the progress and result actions, so doOnTerminate and both callbacks
    // run on the main thread. doOnSubscribe runs on the thread that calls this method.
    Observable<AccountInfo> observable = accountService.facebookLogin(token).observeOn(AndroidSchedulers.mainThread());
    // doOnTerminate hides the progress on success and on error alike, before the result or error
    // action runs.
    Subscription subscription = observable.doOnSubscribe(ShowProgressOnFacebookAction.create(view)).doOnTerminate(HideProgressOnFacebookAction.create(view)).subscribe(ProfileResultAction.create(this), LoginErrorAction.create(this, result));

    subscriptions.add(subscription);
  }

  /**
   * Stores the server's device token, the account username as the email, and the current time
   * formatted by JsonDateUtils as the acceptance timestamp. All three are written before
   * finishAuthentication starts sync work.
   */
  void saveAccount(AccountInfo accountInfo) {
    this.userPreferences.saveInfo("deviceToken", accountInfo.getDeviceToken());
    this.userPreferences.saveInfo("email", accountInfo.getUsername());
    this.userPreferences.saveInfo("cguAcceptedDateTime", JsonDateUtils.format(Calendar.getInstance()));

    finishAuthentication();
  }

  void onFacebookLoginError(LoginResult result, Throwable e) {
    // Only HTTP 409 prompts for the Facebook password, passing along the same LoginResult. Any
    // other status, and any non-HTTP failure such as a network error, shows the generic FAILED
    // login error and is logged.
    if ((e instanceof HttpException) && (((HttpException) e).code() == 409))
      view.promptPasswordForFacebook(result);
    else {
      view.showLoginError(AuthResponseHolder.AuthStatus.FAILED);
      Timber.e(e);
    }
  }

  @Override
  public void registerWithFacebook(LoginResult result, String password)
  {
    String token = result.getAccessToken().getToken();
    // Registration first asks the Graph API for the user's email. The password and token travel in
    // the callback because the link call needs all three.
    GraphRequest request = GraphRequest.newMeRequest(result.getAccessToken(), GraphCompletionCallback.create(this, password, token));

    Bundle parameters = new Bundle(1);
    // Only the email field is requested, which is the one key onFacebookEmailFetched reads.
    parameters.putString("fields", "email");
    request.setParameters(parameters);
    request.executeAsync();
  }

  /**
   * A response without an email key makes getString throw JSONException. That path ends here with
   * the FAILED error and no link call.
   */
  final void onFacebookEmailFetched(String password, String token, JSONObject object, GraphResponse response) {
    try {
      String email = object.getString("email");

      registerWithEmail(email, password, token);
    } catch (JSONException e) {
      view.showLoginError(AuthResponseHolder.AuthStatus.FAILED);
      Timber.e(e);
    }
  }

  @Override
  public void loginWithGoogle(final GoogleSignInAccount account)
  {
    // googleLogin is sent the ID token, not an access token. GoogleSignInAccount returns null here
    // unless sign-in was configured to request an ID token.
    String authToken = account.getIdToken();
    Observable<AccountInfo> observable = accountService.googleLogin(authToken).observeOn(AndroidSchedulers.mainThread());
    // Same shape as the Facebook login: progress around the call, AccountResultAction on success,
    // and GoogleSignInErrorAction, which keeps the account, on failure.
    Subscription subscription = observable.doOnSubscribe(ShowProgressAction.create(view)).doOnTerminate(HideProgressAction.create(view)).subscribe(AccountResultAction.create(this), GoogleSignInErrorAction.create(this, account));

    subscriptions.add(subscription);
  }

  /**
   * Performs the same three writes, in the same order, as saveAccount, then finishes.
   */
  void storeAccount(AccountInfo accountInfo) {
    this.userPreferences.saveInfo("deviceToken", accountInfo.getDeviceToken());
    this.userPreferences.saveInfo("email", accountInfo.getUsername());
    this.userPreferences.saveInfo("cguAcceptedDateTime", JsonDateUtils.format(Calendar.getInstance()));

    finishAuthentication();
  }

  void onGoogleLoginError(GoogleSignInAccount account, Throwable e) {
    // A 409 asks the view for the Google password with the same account. Any other failure shows
    // FAILED and is logged.
    if ((e instanceof HttpException) && (((HttpException) e).code() == 409))
      view.promptPasswordForGoogle(account);
    else {
      view.showLoginError(AuthResponseHolder.AuthStatus.FAILED);
      Timber.e(e);
    }
  }

  @Override
  public void registerWithGoogle(GoogleSignInAccount account, String password)
  {
    // Links the Google account using its email, the user-entered password and the ID token.
    // createSubscriber's subscriber stores the account on success.
    String email = account.getEmail();
    String authToken = account.getIdToken();
    Observable<AccountInfo> observable = accountService.googleLink(email, password, authToken).observeOn(AndroidSchedulers.mainThread());
    Subscription subscription = observable.doOnSubscribe(ShowProgressOnGoogleAction.create(view)).doOnTerminate(HideProgressOnGoogleAction.create(view)).subscribe(createSubscriber());

    subscriptions.add(subscription);
  }

  @Override
  public void onSessionStart()
  {
    // Opens in register mode, matching the initial true value of registerModeShown.
    view.showRegisterMode();
  }

  @Override
  public void onSessionEnd()
  {
  }

  @Override
  public void register(String email, String password)
  {
    // ResponseDataFunc unwraps the holder, so RegisterResultAction receives a SignInResponse.
    Observable observable = accountRepository.register(email, password).map(ResponseDataFunc.getInstance()).observeOn(AndroidSchedulers.mainThread());
    Subscription subscription = observable.doOnSubscribe(ShowProgressOnSignInAction.create(view)).doOnTerminate(HideProgressOnSignInAction.create(view)).subscribe(RegisterResultAction.create(this, email), RegisterErrorAction.create(this));

    subscriptions.add(subscription);
  }

  void onRegisterResult(String email, SignInResponseHolder.SignInResponse result)
  {
    // Only SUCCESS stores anything. Every other status is passed unchanged to showRegisterError.
    if (result.getRegisterStatus() == SignInResponseHolder.RegisterError.SUCCESS) {
      String deviceToken = result.getDeviceToken();

      this.userPreferences.saveInfo("deviceToken", deviceToken);
      this.userPreferences.saveInfo("email", email);
      this.userPreferences.saveInfo("cguAcceptedDateTime", JsonDateUtils.format(Calendar.getInstance()));

      finishAuthentication();
    } else {
      view.showRegisterError(result.getRegisterStatus());
    }
  }

  void onRegisterError(Throwable e) {
    // Any thrown error, whether transport or parsing, is collapsed to FAILED and logged.
    view.showRegisterError(SignInResponseHolder.RegisterError.FAILED);
    Timber.e(e);
  }

  /**
   * Unlike the other requests, this one shows no progress. observeOn precedes map, so the
   * StatusDataFunc unwrap and LoginStatusAction both run on the main thread.
   */
  public void logInWithEmail(String email, String password)
  {
    Subscription subscription = accountRepository.logIn(email, password).observeOn(AndroidSchedulers.mainThread()).map(StatusDataFunc.getInstance()).subscribe(LoginStatusAction.create(this, email), EmailLoginErrorAction.create(this));

    subscriptions.add(subscription);
  }

  void onAuthResult(String email, AuthResponseHolder.AuthResponse result) {
    // On SUCCESS only the device token and the typed email are stored. Unlike the other success
    // paths, no cguAcceptedDateTime is written.
    if (result.getLoginStatus() == AuthResponseHolder.AuthStatus.SUCCESS) {
      String deviceToken = result.getDeviceToken();

      this.userPreferences.saveInfo("deviceToken", deviceToken);
      this.userPreferences.saveInfo("email", email);

      finishAuthentication();
    } else {
      view.showLoginError(result.getLoginStatus());
    }
  }

  void onLogInError(Throwable e) {
    // Any failure is printed to standard error and shown as FAILED.
    e.printStackTrace();
    view.showLoginError(AuthResponseHolder.AuthStatus.FAILED);
  }

  /**
   * Links the Facebook account using the Graph email, the user's password and the Facebook token.
   * It uses the same subscriber as the Google link.
   */
  private void registerWithEmail(String email, String password, String token)
  {
    Observable<AccountInfo> observable = accountService.facebookLink(email, password, token).observeOn(AndroidSchedulers.mainThread());
    Subscription subscription = observable.doOnSubscribe(ShowProgressOnRegisterAction.create(view)).doOnTerminate(HideProgressOnRegisterAction.create(view)).subscribe(createSubscriber());

    subscriptions.add(subscription);
  }

  /**
   * Shared tail of every successful sign-in, run after the account is stored. Caches are reset
   * before sync starts, and leaflets are refreshed and then cleared. Both image queues are
   * processed, and a cashback task runs on a new thread so the caller is not held up.
   * navigateAfterLogin comes last, after all sync work has been started.
   */
  private void finishAuthentication() {
    this.cashbackManager.reset();
    SliderCache.resetSyncTime();

    this.analytics.trackEvent("Synchro", "Activation", "Enabled");

    this.settingsManager.onSync();
    this.leafletsRepository.refresh();
    this.leafletsRepository.clearCache();

    ImageDownloadQueue.processQueue();
    ImageUploadQueue.processQueue();

    Thread refreshCashbacksThread = new Thread(DelegatingRunnable.create(this.cashbackManager));

    refreshCashbacksThread.start();

    this.view.startSync();

    ImageUploadQueue.enqueueMissingImages();
    BaseNetworkActivity.prepareLayout();

    this.view.navigateAfterLogin();
  }

  /**
   * Subscriber shared by both link calls. onCompleted does nothing, onError shows FAILED and logs,
   * and onNext stores the account.
   */
  private Subscriber<AccountInfo> createSubscriber() {
    return new Subscriber<AccountInfo>()
    {
      @Override
      public void onCompleted()
      {
      }

      @Override
      public void onError(Throwable e) {
        view.showLoginError(AuthResponseHolder.AuthStatus.FAILED);
        Timber.e(e);
      }

      @Override
      public void onNext(AccountInfo accountInfo) {
        storeAccount(accountInfo);
      }

      // This inner storeAccount shadows the presenter's, so onNext calls this copy. Both write the
      // same three values and then call finishAuthentication.
      public void storeAccount(AccountInfo accountInfo) {
        userPreferences.saveInfo("deviceToken", accountInfo.getDeviceToken());
        userPreferences.saveInfo("email", accountInfo.getUsername());
        userPreferences.saveInfo("cguAcceptedDateTime", JsonDateUtils.format(Calendar.getInstance()));

        finishAuthentication();
      }
    };
  }
}
