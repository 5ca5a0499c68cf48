/*
 * Checks the profile screens against StandInServer. profileOf registers an account and opens the
 * profile, editScreen opens the edit screen from it, and fill puts a complete profile on that
 * screen, including an IBAN handed back as if from the bank screen. After each save the tests wipe
 * or compare what PersonalInfoDataAccess holds and call fetchProfile(true), so that what they
 * check is the server's copy, not just the device's. Waiting and reading texts use AccountTest's
 * helpers, and each test begins from a fresh server with the app set to zone 3.
 */
package com.renmenex.myshopi.account;

import static com.renmenex.myshopi.account.AccountTest.accounts;
import static com.renmenex.myshopi.account.AccountTest.findText;
import static com.renmenex.myshopi.account.AccountTest.texts;
import static com.renmenex.myshopi.account.AccountTest.type;
import static com.renmenex.myshopi.account.AccountTest.userInfo;
import static com.renmenex.myshopi.account.AccountTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.AppTestRunner;
import com.renmenex.myshopi.TestApp;
import com.renmenex.myshopi.account.changepassword.ChangePasswordActivity;
import com.renmenex.myshopi.account.common.AccountDataAccess;
import com.renmenex.myshopi.account.common.AccountService;
import com.renmenex.myshopi.account.profile.ProfileActivity;
import com.renmenex.myshopi.account.profile.ProfileEditActivity;
import com.renmenex.myshopi.account.zipselect.ZipSelectActivity;
import com.renmenex.myshopi.account.zipselect.ZipSelectIntent;
import com.renmenex.myshopi.cashbacks.partners.Nestle_Subscription;
import com.renmenex.myshopi.leaflets.common.models.CoordinateLeafletRequest;
import com.renmenex.myshopi.leaflets.common.models.Geocoordinate;
import com.renmenex.myshopi.leaflets.common.models.ZipCode;
import com.renmenex.myshopi.utils.App;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import server.StandInServer;

/** The profile and its edit screen, the password change and the post code search, on the stand-in's accounts. */
@RunWith(AppTestRunner.class)
public class ProfileTest {

  @Before public void startStandIn() throws Exception {
    // A fresh server for each test lets the same e-mails be registered again in every test.
    StandInServer.start(StandInServer.DEFAULT_PORT);
    TestApp.inZone(3);
  }

  @After public void stopStandIn() {
    StandInServer.stop();
  }

  /** Signed up as AccountService does it, and the profile screen opened on the fetched profile. */
  static ProfileActivity profileOf(String email, String password) throws Exception {
    assertEquals(AccountService.RegisterStatus.Success, accounts().register(email, password));
    // An empty Intent is enough, since the profile loads the signed-in account itself.
    ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, new Intent()).setup().get();
    // The wait is for an exact match with the e-mail, so a different or half-loaded value does not
    // end it.
    waitFor(() -> ((TextView) profile.findViewById(R.id.textView_Email)).getText().toString().equals(email));
    assertEquals(email, ((TextView) profile.findViewById(R.id.textView_Email)).getText().toString());
    return profile;
  }

  static ProfileEditActivity editScreen(ProfileActivity profile) {
    // Menu item id 234 is the one that, as the assertion below checks, makes the profile start
    // ProfileEditActivity.
    profile.onOptionsItemSelected(new RoboMenuItem(234));
    Intent edit = shadowOf(profile).getNextStartedActivity();
    assertEquals(ProfileEditActivity.class.getName(), edit.getComponent().getClassName());
    return Robolectric.buildActivity(ProfileEditActivity.class, edit).setup().get();
  }

  static void fill(ProfileEditActivity edit, String iban) {
    // Every field that profileEditRules shows as required is given a value here.
    type(edit, R.id.editText_FirstName, "Anne");
    type(edit, R.id.editText_LastName, "Moreau");
    ((RadioButton) edit.findViewById(R.id.radio_Woman)).setChecked(true);
    ((Button) edit.findViewById(R.id.bt_Birthdate)).setText("12/05/1980");
    type(edit, R.id.editText_Address1, "3 rue des Lilas");
    type(edit, R.id.editText_Zip, "69001");
    type(edit, R.id.editText_City, "Lyon");
    // the bank screen hands back the IBAN
    edit.findViewById(R.id.bt_BankAccount).performClick();
    Intent bank = shadowOf(edit).getNextStartedActivity();
    // The bank screen is never built. Its result, carrying the IBAN under extraIban, is handed to
    // the edit screen as if that screen had returned.
    shadowOf(edit).receiveResult(bank, Activity.RESULT_OK, new Intent().putExtra("extraIban", iban));
  }

  @Test public void profileEditedIsSavedAndShown() throws Exception {
    ProfileActivity profile = profileOf("anne@example.org", "secret1");
    ProfileEditActivity edit = editScreen(profile);
    fill(edit, "FR7630006000011234567890189");
    edit.findViewById(R.id.bt_Positive).performClick();
    // The save goes to the server first, and the screen closes only afterwards, so the test waits
    // for it to finish.
    waitFor(edit::isFinishing);
    assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

    // The two activities were built separately, so the edit screen's result is handed to the
    // profile by hand, which makes it show the saved values.
    shadowOf(profile).receiveResult(new Intent(profile, ProfileEditActivity.class), Activity.RESULT_OK, null);
    // The first and last names appear together in one view, for example "Anne" and "Moreau" become
    // "Anne Moreau".
    assertEquals("Anne Moreau", ((TextView) profile.findViewById(R.id.textView_FirstName)).getText().toString());
    assertEquals(profile.getString(R.string.promo_Female), ((TextView) profile.findViewById(R.id.textView_Gender)).getText().toString());
    // the server has it: fetched again over what the device holds
    userInfo().saveInfo("firstName", "");
    userInfo().saveInfo("City", "");
    assertEquals(AccountService.ProfileFetchStatus.Success, accounts().fetchProfile(true));
    assertEquals("Anne", userInfo().getInfoValue("firstName"));
    assertEquals("Lyon", userInfo().getInfoValue("City"));
    assertEquals("FR7630006000011234567890189", userInfo().getInfoValue("iban"));
  }

  /** Joining the partner club keeps the profile's IBAN and address; a member who saves the profile stays one. */
  @Test public void theClubAndTheProfileKeepEachOthersFields() throws Exception {
    ProfileActivity profile = profileOf("dora@example.org", "secret8");
    ProfileEditActivity edit = editScreen(profile);
    fill(edit, "FR7630006000011234567890189");
    edit.findViewById(R.id.bt_Positive).performClick();
    waitFor(edit::isFinishing);
    Nestle_Subscription club = Robolectric.buildActivity(Nestle_Subscription.class).setup().get();
    // The club screen fills in from the profile in the background. The wait ends once its
    // first-name field is GONE, which here follows from the saved profile.
    waitFor(() -> club.findViewById(R.id.editText_FirstName).getVisibility() == View.GONE);
    ((CheckBox) club.findViewById(R.id.checkBox)).setChecked(true);
    club.findViewById(R.id.bt_Positive).performClick();
    // A started activity is the sign that the club answered. The fetch that follows then checks
    // that joining left the IBAN and the city in place.
    waitFor(() -> shadowOf(club).peekNextStartedActivity() != null);
    assertEquals(AccountService.ProfileFetchStatus.Success, accounts().fetchProfile(true));
    assertEquals("FR7630006000011234567890189", userInfo().getInfoValue("iban"));
    assertEquals("Lyon", userInfo().getInfoValue("City"));

    ProfileEditActivity again = editScreen(profile);
    // Saving again with nothing changed must not clear the club membership, which the second fetch
    // confirms with isClubNestle still "true".
    again.findViewById(R.id.bt_Positive).performClick();
    waitFor(again::isFinishing);
    assertEquals(AccountService.ProfileFetchStatus.Success, accounts().fetchProfile(true));
    assertEquals("true", userInfo().getInfoValue("isClubNestle"));
    assertEquals("FR7630006000011234567890189", userInfo().getInfoValue("iban"));
  }

  @Test public void profileEditRules() throws Exception {
    ProfileActivity profile = profileOf("bruno@example.org", "secret2");
    ProfileEditActivity edit = editScreen(profile);
    // a field left empty is refused on the screen
    edit.findViewById(R.id.bt_Positive).performClick();
    // The refusal happens on the screen, so one idle of the main looper shows it.
    ShadowLooper.idleMainLooper();
    assertTrue(texts(edit).contains(edit.getString(R.string.Please_fill_all_fields)));
    // an IBAN that fails its check is refused by the server
    fill(edit, "FR7630006000011234567890188");
    edit.findViewById(R.id.bt_Positive).performClick();
    String refused = edit.getString(R.string.Bank_account_incorrect);
    waitFor(() -> texts(edit).contains(refused));
    assertTrue(texts(edit).contains(refused));
    // A refused save must leave firstName unset on the device: null and "" are both accepted.
    assertEquals("", String.valueOf(userInfo().getInfoValue("firstName")).replace("null", ""));
  }

  @Test public void passwordChangedFromTheProfileEditScreen() throws Exception {
    ProfileActivity profile = profileOf("carla@example.org", "secret3");
    ProfileEditActivity edit = editScreen(profile);
    // Menu item id 2135 opens ChangePasswordActivity, and id 2134 on that screen submits the form,
    // as the following steps show.
    shadowOf(edit).clickMenuItem(2135);
    Intent next = shadowOf(edit).getNextStartedActivity();
    assertEquals(ChangePasswordActivity.class.getName(), next.getComponent().getClassName());
    ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, next).setup().get();

    type(change, R.id.editText_CurrentPassword, "secret3");
    type(change, R.id.editText_NewPassword1, "better4");
    // The two new passwords differ, so the error shows on the second field without any request
    // being made.
    type(change, R.id.editText_NewPassword2, "better5");
    shadowOf(change).clickMenuItem(2134);
    assertEquals(change.getString(R.string.New_passwords_dont_match),
        ((TextInputLayout) change.findViewById(R.id.textInputLayout_NewPassword2)).getError().toString());

    // Once the new passwords match, a wrong current password reaches the server, whose answer
    // appears as The_current_password_is_not_correct.
    type(change, R.id.editText_CurrentPassword, "wrong-one");
    type(change, R.id.editText_NewPassword2, "better4");
    shadowOf(change).clickMenuItem(2134);
    String wrong = change.getString(R.string.The_current_password_is_not_correct);
    waitFor(() -> texts(change).contains(wrong));
    assertTrue(texts(change).contains(wrong));

    type(change, R.id.editText_CurrentPassword, "secret3");
    shadowOf(change).clickMenuItem(2134);
    String changed = change.getString(R.string.Your_password_has_been_changed);
    waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
        && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), changed));
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // The dialog's positive button closes the screen, and the idle runs that finish before it is
    // checked.
    ShadowLooper.idleMainLooper();
    assertTrue(change.isFinishing());
    // The old password now gets Status 3 and the new one Status 1, which shows the change was made
    // on the server.
    assertEquals(3, AccountDataAccess.logIn("carla@example.org", "secret3").getInt("Status"));
    assertEquals(1, AccountDataAccess.logIn("carla@example.org", "better4").getInt("Status"));
  }

  @Test public void postCodeSearchedAndPicked() throws Exception {
    // The post code screen is opened without a signed-in account, since the search needs none.
    ZipSelectActivity screen = Robolectric.buildActivity(ZipSelectActivity.class, new ZipSelectIntent(org.robolectric.RuntimeEnvironment.getApplication())).setup().get();
    ListView list = (ListView) screen.findViewById(R.id.listView);
    // "zzz" matches nothing, and the screen then shows No_result in its empty view.
    type(screen, R.id.editText, "zzz");
    String none = screen.getString(R.string.No_result);
    waitFor(() -> ((TextView) screen.findViewById(R.id.textViewEmpty)).getText().toString().equals(none));
    assertEquals(none, ((TextView) screen.findViewById(R.id.textViewEmpty)).getText().toString());

    type(screen, R.id.editText, "lyo");
    // "lyo" gives exactly 2 rows, and row 1 is the "69002 Lyon" entry that is picked below.
    waitFor(() -> list.getAdapter().getCount() == 2);
    assertEquals(2, list.getAdapter().getCount());
    // getView with no view to recycle builds row 1 outright, and the assertion relies on that row
    // being a TextView.
    android.view.View row = list.getAdapter().getView(1, null, list);
    assertEquals("69002 Lyon", ((TextView) row).getText().toString());
    row.performClick();
    assertTrue(screen.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    // The picked post code is read back from the result intent through ZipSelectIntent, which
    // means the screen returned it in the form ZipSelectIntent reads.
    ZipCode picked = new ZipSelectIntent(shadowOf(screen).getResultIntent()).getZipCode();
    assertEquals("69002", picked.getZip());
    assertEquals("Lyon", picked.getCity());

    // the post code nearest to where the device is (the automatic location setting)
    ZipCode near = App.getInstance().getAppComponent().commonRepository()
        .findNearestZipcode(new CoordinateLeafletRequest(new Geocoordinate(4.83, 45.75))).toBlocking().first().getZipCode();
    assertEquals("69002", near.getZip());
  }

  /** Back from another app (the screen paused and resumed), a typed post code is searched again. */
  @Test public void postCodeSearchedAfterThePause() throws Exception {
    ActivityController<ZipSelectActivity> controller = Robolectric.buildActivity(ZipSelectActivity.class, new ZipSelectIntent(org.robolectric.RuntimeEnvironment.getApplication())).setup();
    // pause then resume is all it takes for the screen to go through leaving and coming back.
    controller.pause().resume();
    ZipSelectActivity screen = controller.get();
    ListView list = (ListView) screen.findViewById(R.id.listView);
    // The text is typed only after the resume, so the 2 rows can come only from a search started
    // after the pause.
    type(screen, R.id.editText, "lyo");
    waitFor(() -> list.getAdapter().getCount() == 2);
    assertEquals(2, list.getAdapter().getCount());
  }
}
