/*
 * Exercises the account screens end to end against the local StandInServer: each test either
 * drives the activities by clicks and typed text or calls AccountService and AccountDataAccess
 * directly, then checks the screen started next, the texts shown and what PersonalInfoDataAccess
 * holds. Background work runs on other threads, so every check of its outcome goes through
 * waitFor, which keeps running the main looper so that posted results reach the screens. The
 * static helpers (waitFor, texts, type, userInfo, accounts, findText) are shared with ProfileTest.
 * Each test begins from a fresh server and the app set to zone 3, and the zone check in
 * signInAndSignUpRules depends on that.
 */
package com.renmenex.myshopi.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.facebook.AccessToken;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.AppTestRunner;
import com.renmenex.myshopi.TestApp;
import com.renmenex.myshopi.account.authentication.AuthenticationActivity;
import com.renmenex.myshopi.account.authentication.AuthenticationFragment;
import com.renmenex.myshopi.account.common.AccountDataAccess;
import com.renmenex.myshopi.account.common.AccountService;
import com.renmenex.myshopi.account.profile.ProfileActivity;
import com.renmenex.myshopi.account.resetpassword.ResetPasswordActivity;
import com.renmenex.myshopi.database.dao2.PersonalInfoDataAccess;
import com.renmenex.myshopi.shoppinglist.activities.ShoppingLists;
import com.renmenex.myshopi.utils.App;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import server.StandInServer;

/** Sign up, sign in and out, social sign-in and the forgotten password, on the stand-in's accounts. */
@RunWith(AppTestRunner.class)
public class AccountTest {

  /** The stand-in. */
  @Before public void startStandIn() throws Exception {
    // The server is started anew for each test and stopped in stopStandIn, so accounts registered
    // by one test are not seen by the next one on the same port.
    StandInServer.start(StandInServer.DEFAULT_PORT);
    TestApp.inZone(3);
  }

  @After public void stopStandIn() {
    StandInServer.stop();
  }

  /** Runs the main looper (background work runs on its own threads) until the condition holds, at most 10 s. */
  static void waitFor(BooleanSupplier condition) throws InterruptedException {
    // Up to 200 rounds of 50 ms, which gives the 10 s limit. The condition is checked before each
    // round, so one that already holds costs no wait. On a timeout the method returns silently and
    // the caller's own assertion reports the failure.
    for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(50);
    }
    // One more pass after the loop runs any callbacks that background work posted just as the
    // condition turned true, for example a dialog's text set after the flag that was polled.
    ShadowLooper.idleMainLooper();
  }

  static PersonalInfoDataAccess userInfo() {
    return App.getInstance().getAppComponent().personalInfoDataAccess();
  }

  /** Signs out as the profile's LogoutTask does, off the main thread (a sync run is waited for there). */
  static void signOut() throws InterruptedException {
    // Calling logout on the test thread would block the very looper that waitFor idles. On a
    // separate thread it can run while waitFor keeps the main looper going, and waitFor returns
    // once that thread has ended.
    Thread logout = new Thread(() -> accounts().logout());
    logout.start();
    waitFor(() -> !logout.isAlive());
  }

  static AccountService accounts() {
    return App.getInstance().getAppComponent().accountService();
  }

  /** Every text shown in the activity's window (its views, a snackbar). */
  static List<String> texts(Activity activity) {
    List<String> texts = new ArrayList<>();
    // Starting at the decor view brings in everything attached to the window, including a
    // snackbar, which a walk from the content view would miss.
    collect(activity.getWindow().getDecorView(), texts);
    return texts;
  }

  private static void collect(View view, List<String> texts) {
    // isShown skips views that are gone or invisible, or that sit under a hidden parent, so a
    // message that has been hidden again does not count. The walk still descends into hidden
    // groups, but their children fail the same check.
    if (view instanceof TextView && view.isShown()) {
      texts.add(((TextView) view).getText().toString());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collect(((ViewGroup) view).getChildAt(i), texts);
      }
    }
  }

  /**
   * The cast fails with a ClassCastException if the id is not an EditText, and findViewById gives
   * a NullPointerException if it is absent from the layout.
   */
  static void type(Activity activity, int id, String text) {
    ((EditText) activity.findViewById(id)).setText(text);
  }

  static AuthenticationActivity signInScreen() {
    // setup takes the activity through create, start, resume and visible, so its fragment and
    // views exist. No intent is given, which is how a fresh sign-in screen is opened here.
    return Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
  }

  /** The screen the app started next, waited for. */
  static Intent nextStarted(Activity activity) throws InterruptedException {
    // peekNextStartedActivity leaves the intent in place, so polling it does not use it up.
    // getNextStartedActivity then takes it, and a later call sees only a screen started after this
    // one.
    waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertNotNull("a screen is started", next);
    return next;
  }

  @Test public void signUpFromTheDrawerWithEmailAndPasswordOpensTheProfile() throws Exception {
    ShoppingLists lists = Robolectric.buildActivity(ShoppingLists.class).setup().get();
    ((View) lists.findViewById(R.id.profile_line1).getParent()).performClick();
    // The click is made on the parent of the profile_line1 text because the drawer row, not the
    // text, is what opens the sign-in screen.
    Intent toSignIn = shadowOf(lists).getNextStartedActivity();
    assertEquals(AuthenticationActivity.class.getName(), toSignIn.getComponent().getClassName());
    AuthenticationActivity screen = Robolectric.buildActivity(AuthenticationActivity.class, toSignIn).setup().get();
    assertTrue(texts(screen).contains(screen.getString(R.string.Create_an_account)));
    type(screen, R.id.input_username, "anne@example.org");
    type(screen, R.id.input_password, "secret1");
    screen.findViewById(R.id.main_button).performClick();
    // In sign-up mode the main button first asks for confirmation, and only the positive button
    // sends the registration.
    AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
    confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

    Intent next = nextStarted(screen);
    assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("anne@example.org", userInfo().getInfoValue("email"));
    assertTrue(accounts().hasDeviceToken());

    ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, next).setup().get();
    // The profile is fetched in the background, so the e-mail view fills in later. Waiting for an
    // "@" tells the still-empty view apart from the loaded address.
    waitFor(() -> ((TextView) profile.findViewById(R.id.textView_Email)).getText().toString().contains("@"));
    assertEquals("anne@example.org", ((TextView) profile.findViewById(R.id.textView_Email)).getText().toString());
  }

  @Test public void signOutFromTheProfileThenSignInAgain() throws Exception {
    // Registering through AccountService signs the device in as well, so the profile opened next
    // is that account's.
    assertEquals(AccountService.RegisterStatus.Success, accounts().register("bruno@example.org", "secret2"));
    ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, new Intent()).setup().get();
    waitFor(() -> ((TextView) profile.findViewById(R.id.textView_Email)).getText().toString().contains("@"));
    View logOut = findButton(profile, profile.getString(R.string.Log_out));
    logOut.performClick();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // The logout runs in the background after the dialog's positive button, so the token check is
    // polled before it is asserted.
    waitFor(() -> !accounts().hasDeviceToken());
    assertFalse(accounts().hasDeviceToken());
    // String.valueOf turns a null into "null", and removing "null" lets the assertion accept
    // either a missing value or an empty one. Both null and "" become "".
    assertEquals("", String.valueOf(userInfo().getInfoValue("email")).replace("null", ""));

    AuthenticationActivity screen = signInScreen();
    // After this click the screen shows the Log_in_2 text, which the test takes as the switch from
    // sign-up to sign-in.
    screen.findViewById(R.id.sub_button).performClick();
    assertTrue(texts(screen).contains(screen.getString(R.string.Log_in_2)));
    type(screen, R.id.input_username, "bruno@example.org");
    type(screen, R.id.input_password, "secret2");
    screen.findViewById(R.id.main_button).performClick();
    assertEquals(ProfileActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    assertEquals("bruno@example.org", userInfo().getInfoValue("email"));
    assertTrue(accounts().hasDeviceToken());
  }

  private static View findButton(Activity activity, String text) {
    List<View> found = new ArrayList<>();
    // findViewsWithText takes an ArrayList<View>, and found is an ArrayList, so the cast through
    // the raw List succeeds. The first match found in the view tree is returned.
    activity.getWindow().getDecorView().findViewsWithText((ArrayList<View>) (List) found, text, View.FIND_VIEWS_WITH_TEXT);
    assertFalse("a button " + text, found.isEmpty());
    return found.get(0);
  }

  @Test public void signInAndSignUpRules() throws Exception {
    assertEquals(AccountService.RegisterStatus.Success, accounts().register("carla@example.org", "secret3"));
    // Signing out first means the rules below are checked with no token on the device, and any
    // token seen afterwards must come from a new sign-in.
    signOut();
    // Only the second registration of the same e-mail is refused. The password does not matter
    // here, because "another" has 7 letters and so passes the length rule.
    assertEquals(AccountService.RegisterStatus.UserNameAlreadyUsed, accounts().register("carla@example.org", "another"));
    // "abc" has 3 letters, below the 6 that the screen's own message asks for, and the service
    // answers InvalidPassword without making any account.
    assertEquals(AccountService.RegisterStatus.InvalidPassword, accounts().register("dan@example.org", "abc"));

    AuthenticationActivity screen = signInScreen();
    // sign-up mode: an empty e-mail, then a short password, are refused on the screen
    type(screen, R.id.input_password, "secret3");
    // The e-mail field is still empty here, so the error shows on the username wrapper and nothing
    // is sent to the server.
    screen.findViewById(R.id.main_button).performClick();
    assertEquals(screen.getString(R.string.Incorrect_email), ((TextInputLayout) screen.findViewById(R.id.username_wrapper)).getError().toString());
    type(screen, R.id.input_username, "carla@example.org");
    type(screen, R.id.input_password, "abc");
    screen.findViewById(R.id.main_button).performClick();
    assertEquals(screen.getString(R.string.The_password_must_have_at_least_6_letters),
        ((TextInputLayout) screen.findViewById(R.id.password_wrapper)).getError().toString());
    // an e-mail already used is refused by the server
    type(screen, R.id.input_password, "secret9");
    // "secret9" passes the screen's checks, so this time the confirmation dialog appears and the
    // refusal comes from the server.
    screen.findViewById(R.id.main_button).performClick();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    String taken = screen.getString(R.string.Email_already_exist_Choose_another_email);
    waitFor(() -> texts(screen).contains(taken));
    assertTrue(texts(screen).contains(taken));
    // sign-in mode: a wrong password is refused
    screen.findViewById(R.id.sub_button).performClick();
    // The fields still hold the used e-mail and "secret9", a password that differs from the
    // account's "secret3", so the sign-in is refused.
    screen.findViewById(R.id.main_button).performClick();
    String wrong = screen.getString(R.string.Email_or_password_incorrect);
    waitFor(() -> texts(screen).contains(wrong));
    assertTrue(texts(screen).contains(wrong));
    assertFalse(accounts().hasDeviceToken());
    // The sign-in screen stays open: no screen was started and no token was stored.
    assertEquals(null, shadowOf(screen).getNextStartedActivity());
    // an account of the other zone is not one of this zone
    App.getInstance().getAppComponent().settings().setZoneId(2);
    // With the zone set to 2, logging in to an account made in zone 3 answers Status 4.
    // AccountDataAccess is called directly, so the reply's Status can be read before any screen
    // handles it.
    org.json.JSONObject login = AccountDataAccess.logIn("carla@example.org", "secret3");
    assertEquals(4, login.getInt("Status"));
  }

  static AuthenticationFragment fragment(AuthenticationActivity screen) {
    // The cast holds only while authentication_fragment in the layout is an
    // AuthenticationFragment. The tests call its SDK callbacks directly, without opening
    // Facebook's or Google's own screens.
    return (AuthenticationFragment) screen.getSupportFragmentManager().findFragmentById(R.id.authentication_fragment);
  }

  static LoginResult facebookResult(String token) {
    // Only the token string varies between tests, and the server answers for that token. The
    // e-mail checked after sign-in does not appear anywhere in this result.
    AccessToken accessToken = new AccessToken(token, "100000000000001", "10150001", Collections.singleton("email"), null, null, null, null, null);
    return new LoginResult(accessToken, Collections.singleton("email"), Collections.<String>emptySet());
  }

  /** What Google's sign-in screen hands back to the fragment. */
  static Intent googleResult(String idToken, String email) throws Exception {
    // zaa builds the account from this JSON. The expiry is in seconds, one hour ahead: for
    // example, 1 700 000 000 000 ms gives 1 700 000 000 + 3600.
    GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"1\",\"tokenId\":\"" + idToken + "\",\"email\":\"" + email
        + "\",\"expirationTime\":" + (System.currentTimeMillis() / 1000 + 3600) + ",\"obfuscatedIdentifier\":\"o\",\"grantedScopes\":[]}");
    // The account and a success status are put under the extra keys that are read back from the
    // sign-in result intent.
    return new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
  }

  @Test public void facebookAndGoogleSignInFromTheSdkResult() throws Exception {
    AuthenticationActivity screen = signInScreen();
    // onSuccess is the Facebook login callback, here called by hand with a ready result.
    fragment(screen).onSuccess(facebookResult("fb-token-claire"));
    assertEquals(ProfileActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    assertEquals("claire.martin@example.org", userInfo().getInfoValue("email"));
    signOut();

    AuthenticationActivity again = signInScreen();
    // The same screen instance is not reused after signOut; a new one is built so that no dialog
    // or started intent is left over from the Facebook sign-in.
    fragment(again).onActivityResult(1, Activity.RESULT_OK, googleResult("google-id-token-lea", "lea.bernard@example.org"));
    assertEquals(ProfileActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    assertEquals("lea.bernard@example.org", userInfo().getInfoValue("email"));
  }

  @Test public void socialSignInWithAnEmailAlreadyUsedAsksThePasswordToLink() throws Exception {
    assertEquals(AccountService.RegisterStatus.Success, accounts().register("paul.durand@example.org", "secret4"));
    signOut();
    AuthenticationActivity screen = signInScreen();
    // Facebook: the password is asked, the e-mail comes from Facebook's Graph "me", the account is linked
    fragment(screen).onSuccess(facebookResult("fb-token-paul"));
    // The wait below looks for this exact text in the latest dialog, so an earlier progress dialog
    // does not end it.
    String asked = screen.getString(R.string.email_already_used);
    waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
        && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), asked));
    // The prompt's password field is found by type, because the dialog builds its view in code and
    // there is no id to look it up by.
    AlertDialog facebookPrompt = (AlertDialog) ShadowDialog.getLatestDialog();
    findEditText(facebookPrompt.getWindow().getDecorView()).setText("secret4");
    facebookPrompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    assertEquals(ProfileActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    assertEquals("paul.durand@example.org", userInfo().getInfoValue("email"));
    signOut();

    fragment(screen).onActivityResult(1, Activity.RESULT_OK, googleResult("google-id-token-paul", "paul.durand@example.org"));
    // getLatestDialog keeps returning the Facebook prompt until a new dialog is shown. Without the
    // identity check, the wait would end at once on the old dialog.
    waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != facebookPrompt
        && ShadowDialog.getLatestDialog().isShowing());
    AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
    EditText password = findEditText(prompt.getWindow().getDecorView());
    // A wrong password must show LogIn_failed_Error_2 and leave the device without a token, so the
    // account stays unlinked.
    password.setText("wrong-one");
    prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    String failed = screen.getString(R.string.LogIn_failed_Error_2);
    waitFor(() -> texts(screen).contains(failed));
    assertFalse(accounts().hasDeviceToken());

    // The Google result is sent again, which must bring up a new prompt rather than reuse the
    // refused one; the wait therefore compares against prompt.
    fragment(screen).onActivityResult(1, Activity.RESULT_OK, googleResult("google-id-token-paul", "paul.durand@example.org"));
    waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != prompt
        && ShadowDialog.getLatestDialog().isShowing());
    AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
    findEditText(second.getWindow().getDecorView()).setText("secret4");
    second.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    assertEquals(ProfileActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    assertEquals("paul.durand@example.org", userInfo().getInfoValue("email"));
  }

  private static EditText findEditText(View view) {
    // This is a depth-first search that returns the first EditText or null, the same as
    // Views.first with EditText.class.
    if (view instanceof EditText) {
      return (EditText) view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        EditText found = findEditText(((ViewGroup) view).getChildAt(i));
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  @Test public void forgottenPasswordFromTheSignInScreen() throws Exception {
    assertEquals(AccountService.RegisterStatus.Success, accounts().register("eve@example.org", "secret5"));
    signOut();
    AuthenticationActivity screen = signInScreen();
    // The forgot-password link is used only after sub_button has switched the screen to sign-in
    // mode.
    screen.findViewById(R.id.sub_button).performClick();
    screen.findViewById(R.id.forgot_password).performClick();
    Intent next = shadowOf(screen).getNextStartedActivity();
    assertEquals(ResetPasswordActivity.class.getName(), next.getComponent().getClassName());

    ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, next).setup().get();
    // An empty e-mail is refused on the screen itself, so a single idle of the main looper is
    // enough to show the message, with no wait on the server.
    reset.findViewById(R.id.bt_Positive).performClick();
    ShadowLooper.idleMainLooper();
    assertTrue(texts(reset).contains(reset.getString(R.string.Enter_your_email_address)));
    // The server has no account for this address, so the request fails with
    // Password_request_failed_Error_2.
    type(reset, R.id.editText_Email, "nobody@example.org");
    reset.findViewById(R.id.bt_Positive).performClick();
    String failed = reset.getString(R.string.Password_request_failed_Error_2);
    waitFor(() -> texts(reset).contains(failed));
    assertTrue(texts(reset).contains(failed));

    // The same screen is reused, and the old failure text may still be shown. The wait below is on
    // the success dialog, not on a change of text.
    type(reset, R.id.editText_Email, "eve@example.org");
    reset.findViewById(R.id.bt_Positive).performClick();
    // The expected text is the format string filled in with the address, and findText compares it
    // exactly.
    String sent = reset.getString(R.string.An_email_with_instructions_will_be_sent_to_the_following_address_, "eve@example.org");
    waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
        && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), sent));
    AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(findText(done.getWindow().getDecorView(), sent));
    // The positive button closes the screen, and the idle lets that finish be processed before
    // isFinishing is checked.
    done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    assertTrue(reset.isFinishing());
  }

  /** Turned while the reset request runs: its answer is dropped with the old screen, not shown on it. */
  @Test public void resetAnsweredAfterTheScreenTurnedIsDropped() throws Exception {
    assertEquals(AccountService.RegisterStatus.Success, accounts().register("ivy@example.org", "secret6"));
    ActivityController<ResetPasswordActivity> controller = Robolectric.buildActivity(ResetPasswordActivity.class).setup();
    type(controller.get(), R.id.editText_Email, "ivy@example.org");
    // The cast depends on AsyncTask's pool being a ThreadPoolExecutor. Its completed task count is
    // how the test sees that the request has ended without running the main looper.
    ThreadPoolExecutor requests = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
    // This count is taken before the click, so any increase afterwards comes from the reset
    // request.
    long done = requests.getCompletedTaskCount();
    controller.get().findViewById(R.id.bt_Positive).performClick();
    Dialog progress = ShadowDialog.getLatestDialog();
    // recreate replaces the activity while the request is still running. Its answer then comes
    // back to a screen that is no longer in use.
    controller.recreate();
    // Only sleeps, with no idling, for up to 200 rounds of 50 ms. Anything the request posts to
    // the main thread therefore waits until the single idle below, which comes after recreate.
    for (int i = 0; i < 200 && requests.getCompletedTaskCount() == done; i++) {
      Thread.sleep(50);
    }
    ShadowLooper.idleMainLooper();
    // getLatestDialog still returning the progress dialog shows that no answer dialog was opened.
    // The progress dialog must also no longer be showing.
    assertSame(progress, ShadowDialog.getLatestDialog());
    assertFalse(progress.isShowing());
  }

  static boolean findText(View view, String text) {
    // This is an exact match, unlike findButton's text search, and visibility is not checked,
    // unlike texts.
    if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
      return true;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        if (findText(((ViewGroup) view).getChildAt(i), text)) {
          return true;
        }
      }
    }
    return false;
  }
}
