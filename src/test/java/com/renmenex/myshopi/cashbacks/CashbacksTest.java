/*
 * Drives the cashback and savings screens from start to finish under Robolectric, against a server
 * started before every test and stopped after it. The offers list is fetched and its rows are
 * drawn through the adapter. Clicks then walk from the interstitial to the details, the steps, the
 * proof, the profile, the bank details and the submit. Each hop reads the intent the previous
 * activity started from its shadow and builds the next activity from it, so the steps must run in
 * the order the app starts them. Later screens read static state that earlier screens set, above
 * all CashbackActivityBase.cashback and categoryCashback. Server-side effects are checked by
 * fetching the promotions or the profile again.
 */
package com.renmenex.myshopi.cashbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import com.renmenex.myshopi.shoppinglist.activities.helpers.ShoppingActivity;
import com.renmenex.myshopi.shoppinglist.activities.helpers.Tab_Fragments;
import com.renmenex.myshopi.shoppinglist.intents.TabFragmentsIntent;
import com.renmenex.myshopi.shoppinglist.managers.CategoryManager;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import com.renmenex.myshopi.account.common.AccountService;
import com.renmenex.myshopi.account.profile.ProfileEditActivity;
import com.renmenex.myshopi.account.profile.ProfileEditIntent;
import com.renmenex.myshopi.cashbacks.activities.Club_Description;
import com.renmenex.myshopi.cashbacks.cache.CashbackCache;
import com.renmenex.myshopi.cashbacks.activities.Club_Subscription;
import com.renmenex.myshopi.cashbacks.activities.Club_Welcome;
import com.renmenex.myshopi.cashbacks.activities.EditBankInformationActivity;
import com.renmenex.myshopi.cashbacks.activities.Finalize;
import com.renmenex.myshopi.cashbacks.dataaccess.CashbacksDataAccess;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.AppComponent;
import com.renmenex.myshopi.shoppinglist.support.ThreadHelper;
import com.renmenex.myshopi.cashbacks.activities.PhotoFuzzy;
import com.renmenex.myshopi.cashbacks.activities.PhotoReuse;
import com.renmenex.myshopi.cashbacks.activities.bank.CashbackActivityBase;
import com.renmenex.myshopi.cashbacks.phototuto.PhotoTutoActivity;
import java.io.OutputStream;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.AppTestRunner;
import com.renmenex.myshopi.TestApp;
import com.renmenex.myshopi.cashbacks.activities.CashbackDetails;
import com.renmenex.myshopi.cashbacks.activities.CashbackSteps;
import com.renmenex.myshopi.cashbacks.activities.CashbacksActivity;
import com.renmenex.myshopi.cashbacks.activities.HowThisWorks;
import com.renmenex.myshopi.cashbacks.activities.Pub;
import com.renmenex.myshopi.cashbacks.activities.SavingsActionFinalize;
import com.renmenex.myshopi.cashbacks.activities.SavingsActionSteps;
import com.renmenex.myshopi.cashbacks.activities.SavingsActionTicketInfo;
import com.renmenex.myshopi.cashbacks.activities.SavingsActionDetails;
import com.renmenex.myshopi.cashbacks.models.Banner;
import com.renmenex.myshopi.cashbacks.models.Cashback;
import com.renmenex.myshopi.cashbacks.partners.HelloBank_Description;
import com.renmenex.myshopi.help_and_feedback.HelpAndFeedbackTest;
import com.renmenex.myshopi.cashbacks.partners.Nestle_Description1;
import com.renmenex.myshopi.cashbacks.partners.Nestle_Description2;
import com.renmenex.myshopi.cashbacks.partners.Nestle_Subscription;
import com.renmenex.myshopi.cashbacks.partners.Nestle_Subscription_WithCreate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import server.StandInServer;

/** Cashbacks and savings actions: the offers from the promotions service, their details, proof and submit. */
@RunWith(AppTestRunner.class)
public class CashbacksTest {

  /**
   * Every fetch and post in a test goes to this server on its default port; it is started fresh
   * for each test.
   */
  @Before public void startStandIn() throws Exception {
    StandInServer.start(StandInServer.DEFAULT_PORT);
    // FileProvider keeps the storage roots of the first test's app in a static cache; each test has its own.
    java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
    // setAccessible lets reflection read the field whatever its access modifier, and get(null)
    // reads it as a static field. Clearing it means later lookups do not reuse roots built for an
    // earlier test's application.
    roots.setAccessible(true);
    ((java.util.Map<?, ?>) roots.get(null)).clear();
  }

  /**
   * Pairs with startStandIn, so no test sees a server left running by another.
   */
  @After public void stopStandIn() {
    StandInServer.stop();
  }

  /** The offers screen once its list is filled (10 s at most). */
  private static CashbacksActivity offers() throws InterruptedException {
    // setup() takes the activity through create, start and resume. The list's adapter stays null
    // until the screen fills it, which the loop below waits for.
    CashbacksActivity screen = Robolectric.buildActivity(CashbacksActivity.class).setup().get();
    ListView list = (ListView) screen.findViewById(R.id.listView);
    // Polls at most 100 times, 100 ms apart. Idling the main looper first runs any callbacks
    // posted for it. On timeout the screen is returned anyway, and rows() then fails on the null
    // adapter with "no offers listed".
    for (int tries = 0; tries < 100 && list.getAdapter() == null; tries++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(100);
    }
    return screen;
  }

  /** The texts of the list's rows as the adapter draws them. */
  private static List<String> rows(CashbacksActivity screen) {
    ListView list = (ListView) screen.findViewById(R.id.listView);
    ListAdapter adapter = list.getAdapter();
    assertNotNull("no offers listed", adapter);
    List<String> rows = new ArrayList<>();
    for (int i = 0; i < adapter.getCount(); i++) {
      // A null convertView makes the adapter build a fresh row, so each row is read without
      // recycling.
      View row = adapter.getView(i, null, list);
      TextView title = (TextView) row.findViewById(R.id.text_Title);
      TextView club = (TextView) row.findViewById(R.id.textView_ClubTitle);
      TextView slogan = (TextView) row.findViewById(R.id.text_Slogan);
      // A row with a title reads "title / slogan", with an empty slogan when the row has none; a
      // club row reads "club " plus its name; anything else reads "other". For example, a row
      // titled "1 € remboursé" with slogan "Biscuits au chocolat" becomes "1 € remboursé /
      // Biscuits au chocolat".
      rows.add(title != null ? title.getText() + " / " + (slogan == null ? "" : slogan.getText()) : club != null ? "club " + club.getText() : "other");
    }
    return rows;
  }

  /** The picture of the list's row at that position, as the adapter draws it. */
  private static Drawable.ConstantState rowPicture(ListView list, int position) {
    // Pictures are compared by ConstantState because drawables loaded from the same resource share
    // it. A row still showing the waiting image therefore yields the same state as
    // R.drawable.wait_image_list.
    return ((ImageView) list.getAdapter().getView(position, null, list).findViewById(R.id.imageView)).getDrawable().getConstantState();
  }

  /** The screen the given one started, built and shown. */
  private static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) {
    // getNextStartedActivity removes the intent it returns, so each started screen can be taken
    // only once. A component of another class fails the assertion with the expected and actual
    // names.
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
    assertEquals(type.getName(), intent.getComponent().getClassName());
    // Passing the started intent to the builder gives the new activity the same extras the app put
    // in.
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  /** Clicks the row of the offer with the given price text and returns the details it leads to. */
  private static <T extends android.app.Activity> T details(CashbacksActivity screen, String price, Class<T> type) throws InterruptedException {
    ListView list = (ListView) screen.findViewById(R.id.listView);
    // Rows are matched by their title text, which is the offer's price string; banner and club
    // rows have no title and are skipped.
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      View row = list.getAdapter().getView(i, null, list);
      TextView title = (TextView) row.findViewById(R.id.text_Title);
      if (title != null && price.equals(title.getText().toString())) {
        // Clicking an offer's row opens the Pub interstitial first, not the details.
        row.performClick();
        Pub pub = next(screen, Pub.class);
        ImageView picture = (ImageView) pub.findViewById(R.id.imageView);
        // The interstitial's picture arrives asynchronously; waitFor allows up to 20 s before the
        // assertion.
        waitFor(() -> picture.getDrawable() != null);
        assertNotNull("the offer's picture above Continue", picture.getDrawable());
        // Continue on the interstitial starts the details screen, whose class depends on the kind
        // of offer: CashbackDetails or SavingsActionDetails.
        pub.findViewById(R.id.bt_Positive).performClick();
        return next(pub, type);
      }
    }
    // Reached only when no row's title equals the given price.
    throw new AssertionError("no offer " + price);
  }

  @Test public void theRunningOffersOfTheZoneAreShownWithTheirClub() throws Exception {
    // Zone 3 selects the offers the server returns for that zone. The other zone 3 tests rely on
    // the same two offers, "1 € remboursé" and "3 € remboursés".
    TestApp.inZone(3);
    CashbacksActivity screen = offers();
    List<String> rows = rows(screen);
    // Six rows: two offers at positions 1 and 4, two other rows, one club banner and the e-mail
    // row. The two offer positions are the ones checked below.
    assertEquals(Arrays.asList("other", "1 € remboursé / Biscuits au chocolat", "other", "club Club Bébé", "3 € remboursés / Lait de croissance", "Get the new offers by e-mail / "), rows);
    // Each offer's row shows its picture once fetched, no longer the waiting one.
    ListView list = (ListView) screen.findViewById(R.id.listView);
    // The placeholder's ConstantState, loaded with a null theme, is the reference each offer row
    // must stop sharing.
    Drawable.ConstantState waiting = screen.getResources().getDrawable(R.drawable.wait_image_list, null).getConstantState();
    for (int offer : new int[] {1, 4}) {
      // Each row is rebuilt on every poll until it no longer shows the placeholder. offer is fixed
      // for each pass of the loop, so the lambda can capture it.
      waitFor(() -> rowPicture(list, offer) != waiting);
      assertNotSame(waiting, rowPicture(list, offer));
    }
  }

  /** A list's fourth tab, on a device with a camera, shows the same offers. */
  @Test public void theOffersAreTheFourthTabOfAList() throws Exception {
    // The camera feature is declared before the tabs screen is built, matching the device case the
    // test describes.
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
    TestApp.inZone(3);
    ShoppingList list = new ShoppingList("Courses", null);
    list.save();
    // The shopping list is saved and set, with the root category, as ShoppingActivity's current
    // list and category before Tab_Fragments is built.
    ShoppingActivity.currentShoppingList = list;
    ShoppingActivity.currentCategory = CategoryManager.getRoot();
    Tab_Fragments tabs = Robolectric.buildActivity(Tab_Fragments.class, new TabFragmentsIntent(RuntimeEnvironment.getApplication())).setup().get();
    ViewPager pager = (ViewPager) tabs.findViewById(R.id.viewPager);
    assertEquals(4, pager.getAdapter().getCount());
    assertEquals(tabs.getString(R.string.PROMO), pager.getAdapter().getPageTitle(3));
    // getItem(3) gives the fourth page's fragment. Its getView() is used directly, so the pager
    // must already have created that fragment's view.
    ListView offers = (ListView) ((Fragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(3)).getView().findViewById(R.id.listView);
    waitFor(() -> offers.getAdapter() != null);
    // Six rows, the same count as the plain offers screen in zone 3.
    assertEquals(6, offers.getAdapter().getCount());
  }

  /** The offers saved at the last fetch are the cache's at the next start, before the service is asked again. */
  @Test public void theSavedOffersAreThereAtTheNextStart() throws Exception {
    TestApp.inZone(3);
    offers();
    // Called before the offers are read back through a second component, created below, whose
    // repository is separate from the one the screen used.
    ThreadHelper.shutdownExecutor(); // the offers are written to SQLite
    CashbackCache restarted = AppComponent.create().cashbackRepository();
    List<String> codes = new ArrayList<>();
    for (Cashback offer : restarted.getAvailableCashbacks()) {
      codes.add(offer.code);
    }
    // Only the two offers come back, identified by their codes; the banner and the other rows of
    // the screen are not among the available cashbacks.
    assertEquals(Arrays.asList("1 € remboursé", "3 € remboursés"), codes);
  }

  @Test public void anOfferOpensItsDetailsThroughTheInterstitial() throws Exception {
    TestApp.inZone(3);
    CashbackDetails details = details(offers(), "1 € remboursé", CashbackDetails.class);
    assertEquals("1 € remboursé", ((TextView) details.findViewById(R.id.text_Price)).getText().toString());
    // The buttons are checked one after the other. next() removes the intent of the first click,
    // so the second click's intent is the next one seen.
    details.findViewById(R.id.bt_HowThisWorks).performClick();
    next(details, HowThisWorks.class);
    details.findViewById(R.id.bt_GetMyMoney).performClick();
    next(details, CashbackSteps.class);

    // an offer bought several times is a savings action, with its own details and steps
    SavingsActionDetails savings = details(offers(), "3 € remboursés", SavingsActionDetails.class);
    assertEquals("3 € remboursés", ((TextView) savings.findViewById(R.id.text_Price)).getText().toString());
    savings.findViewById(R.id.bt_GetMyMoney).performClick();
    next(savings, SavingsActionSteps.class);
  }

  /** The offer's steps with its barcode scanned and its receipt photographed, as in the test below. */
  private static CashbackSteps proofAttached(String price, String ean) throws Exception {
    CashbackDetails details = details(offers(), price, CashbackDetails.class);
    details.findViewById(R.id.bt_GetMyMoney).performClick();
    CashbackSteps steps = next(details, CashbackSteps.class);
    // Granted before the scan click, so the screen's permission checks pass.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    // The product's barcode, as the scanner hands it back.
    steps.findViewById(R.id.layoutScan).performClick();
    Intent scan = shadowOf(steps).getNextStartedActivityForResult().intent;
    // The scanner's answer comes back as an activity result with the code under "SCAN_RESULT".
    // Clearing the started intents then drops anything the scan set off, so photograph() sees only
    // the photo flow's intents.
    shadowOf(steps).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", ean));
    shadowOf(steps).clearNextStartedActivities();
    // A confirmation dialog follows the scan; its texts are collected from the whole decor view.
    assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(steps.getString(R.string.promo_ValidProduct)));
    // The scanned EAN is stored on the shared categoryCashback as its proof.
    assertEquals(ean, CashbackActivityBase.categoryCashback.getProof());

    photograph(steps, R.id.layoutPhoto);
    // Built without an intent, the new steps screen takes its state from the shared static fields,
    // which now hold both proofs.
    return Robolectric.buildActivity(CashbackSteps.class).setup().get();
  }

  /** The receipt: the tutorial's two pages, then the camera writes its picture where it is told, checked under the offer's name. */
  private static void photograph(Activity steps, int photoStep) throws Exception {
    // The photo flow needs external storage mounted and an activity that answers
    // ACTION_IMAGE_CAPTURE. camera() supplies a resolvable one.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    shadowOf(steps.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera());
    steps.findViewById(photoStep).performClick();
    // The photo step first opens PhotoReuse, which itself starts the tutorial.
    PhotoReuse reuse = next(steps, PhotoReuse.class);
    PhotoTutoActivity tutorial = next(reuse, PhotoTutoActivity.class);
    // Two clicks pass the tutorial's two pages; the second leads to the camera request read below.
    tutorial.findViewById(R.id.button_next_step).performClick();
    tutorial.findViewById(R.id.button_next_step).performClick();
    Intent shot = shadowOf(tutorial).getNextStartedActivityForResult().intent;
    shadowOf(tutorial).clearNextStartedActivities();
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
    // The camera is told where to write through EXTRA_OUTPUT. The test writes a 60 by 120 JPEG at
    // quality 80 there itself, then answers RESULT_OK with no data.
    Uri output = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    try (OutputStream out = tutorial.getContentResolver().openOutputStream(output)) {
      Bitmap.createBitmap(60, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
    }
    shadowOf(tutorial).receiveResult(shot, Activity.RESULT_OK, null);
    // On the result, the tutorial opens PhotoFuzzy, whose action bar title must be the current
    // offer's name.
    PhotoFuzzy photo = next(tutorial, PhotoFuzzy.class);
    assertEquals(CashbackActivityBase.cashback.name, photo.getSupportActionBar().getTitle().toString());
    photo.findViewById(R.id.bt_Positive).performClick();
    // Confirming the photo records the same URI on categoryCashback.
    assertEquals(output, CashbackActivityBase.categoryCashback.getImageUri());
  }

  /** The personal details step: the profile's edit screen filled, its bank button giving the IBAN; returns the step's request. */
  private static Intent profileFilled(Activity steps, int personalStep, String iban) throws Exception {
    // The bank details answer is a fixed intent with the IBAN under "extraIban", whatever the
    // request was.
    return profileFilled(steps, personalStep, toBank -> new Intent().putExtra("extraIban", iban));
  }

  /** The same, the bank details screen answering as the given function does. */
  private static Intent profileFilled(Activity steps, int personalStep, Function<Intent, Intent> bankDetails) throws Exception {
    steps.findViewById(personalStep).performClick();
    // The steps' request to the profile is kept and returned, so the caller can answer it with
    // receiveResult once the profile is saved.
    Intent toProfile = shadowOf(steps).getNextStartedActivityForResult().intent;
    // The edit screen is built from a new ProfileEditIntent rather than from toProfile.
    ProfileEditActivity edit = Robolectric.buildActivity(ProfileEditActivity.class, new ProfileEditIntent(steps)).setup().get();
    type(edit, R.id.editText_FirstName, "Nina");
    type(edit, R.id.editText_LastName, "Petit");
    ((RadioButton) edit.findViewById(R.id.radio_Woman)).setChecked(true);
    ((Button) edit.findViewById(R.id.bt_Birthdate)).setText("02/03/1985");
    type(edit, R.id.editText_Address1, "8 rue Neuve");
    type(edit, R.id.editText_Zip, "75001");
    type(edit, R.id.editText_City, "Paris");
    ((CheckBox) edit.findViewById(R.id.checkBox_CGU)).setChecked(true);
    edit.findViewById(R.id.bt_BankAccount).performClick();
    Intent toBank = shadowOf(edit).getNextStartedActivityForResult().intent;
    // The function receives the request the bank button started, so it can check that request or
    // drive the real bank screen before answering.
    shadowOf(edit).receiveResult(toBank, Activity.RESULT_OK, bankDetails.apply(toBank));
    edit.findViewById(R.id.bt_Positive).performClick();
    // Saving can finish asynchronously; waits up to 20 s for the edit screen to close.
    waitFor(edit::isFinishing);
    return toProfile;
  }

  /** The submit screen once it says the request is saved (20 s at most). */
  private static void assertSaved(Finalize finalize) throws InterruptedException {
    TextView title = (TextView) finalize.findViewById(R.id.text_Title);
    // Polled and then asserted, so a timeout fails with the actual title instead of passing
    // silently.
    waitFor(() -> title.getText().toString().equals(finalize.getString(R.string.promo_YourCashBackIsSaved)));
    assertEquals(finalize.getString(R.string.promo_YourCashBackIsSaved), title.getText().toString());
  }

  @Test public void aSavingsActionIsSubmittedWithItsTicketDetails() throws Exception {
    TestApp.inZone(3);
    // A fixed ANDROID_ID gives the device an identity, against which the server's progress counts
    // are checked at the end.
    Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-nina");
    AccountService accounts = App.getInstance().getAppComponent().accountService();
    // The account is registered with the server first; the test stops here if registration does
    // not succeed.
    assertEquals(AccountService.RegisterStatus.Success, accounts.register("nina@example.org", "secret9"));
    SavingsActionDetails details = details(offers(), "3 € remboursés", SavingsActionDetails.class);
    details.findViewById(R.id.bt_GetMyMoney).performClick();
    SavingsActionSteps steps = next(details, SavingsActionSteps.class);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    steps.findViewById(R.id.layout_Scann).performClick();
    Intent scan = shadowOf(steps).getNextStartedActivityForResult().intent;
    // A barcode of the savings action's product. Unlike proofAttached, this test does not check
    // the confirmation dialog.
    shadowOf(steps).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "3041091118702"));
    shadowOf(steps).clearNextStartedActivities();

    // The ticket's date and the quantity bought.
    steps.findViewById(R.id.layout_Ticket).performClick();
    SavingsActionTicketInfo ticket = next(steps, SavingsActionTicketInfo.class);
    ticket.findViewById(R.id.bt_Date).performClick();
    ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    type(ticket, R.id.editText_ProductQuantity, "2");
    ticket.findViewById(R.id.bt_Positive).performClick();
    assertTrue(ticket.isFinishing());
    // The quantity typed, 2, becomes the progress of the shared categoryCashback.
    assertEquals(2, CashbackActivityBase.categoryCashback.progress);

    photograph(steps, R.id.layout_Photo);
    // Rebuilt so the steps screen reflects the ticket and the photo recorded on the shared state.
    steps = Robolectric.buildActivity(SavingsActionSteps.class).setup().get();
    Intent toProfile = profileFilled(steps, R.id.layout_personal_infos, "FR7630006000011234567890189");
    // Answering the profile request with RESULT_OK moves the steps on to the submit screen.
    shadowOf(steps).receiveResult(toProfile, Activity.RESULT_OK, null);
    SavingsActionFinalize finalize = next(steps, SavingsActionFinalize.class);
    // Waits up to 20 s for the saved message anywhere in the window, with no assertion after it.
    // The progress loop below is what fails if the submit never finished.
    waitFor(() -> texts(finalize.getWindow().getDecorView()).contains(finalize.getString(R.string.promo_YourCashBackIsSaved)));
    // Fetched again from the server: the submitted offer counts 1 and every other offer 0. The
    // offer's code is the message of a failing assertion.
    for (Cashback offer : CashbacksDataAccess.getAzurePromos()) {
      assertEquals(offer.code, offer.code.equals("3 € remboursés") ? 1 : 0, offer.progress.count);
    }
  }

  @Test public void aScannedCodeAndAReceiptPhotoAreAttachedToTheOffer() throws Exception {
    TestApp.inZone(3);
    CashbackSteps steps = proofAttached("1 € remboursé", "3017620422003");
    // Both success marks are visible on the rebuilt steps screen.
    assertEquals(View.VISIBLE, steps.findViewById(R.id.imageViewSucceedScan).getVisibility());
    assertEquals(View.VISIBLE, steps.findViewById(R.id.imageViewSucceedCamera).getVisibility());
  }

  @Test public void bankDetailsCheckedThenTheRequestIsSubmittedAndSeenByTheServer() throws Exception {
    TestApp.inZone(3);
    Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-nina");
    AccountService accounts = App.getInstance().getAppComponent().accountService();
    assertEquals(AccountService.RegisterStatus.Success, accounts.register("nina@example.org", "secret9"));
    CashbackSteps steps = proofAttached("1 € remboursé", "3017620422003");

    // Personal details: the profile's edit screen, whose bank button opens the bank details.
    Intent toProfile = profileFilled(steps, R.id.layoutPersonalInfos, toBank -> {
      assertEquals(EditBankInformationActivity.class.getName(), toBank.getComponent().getClassName());
      EditBankInformationActivity bank = Robolectric.buildActivity(EditBankInformationActivity.class, toBank).setup().get();
      // a wrong check digit is refused on the screen
      ((RadioButton) bank.findViewById(R.id.radio_IBAN)).setChecked(true);
      // Differs from the accepted IBAN below only in its last digit.
      type(bank, R.id.text_IBAN, "FR7630006000011234567890188");
      bank.findViewById(R.id.bt_Positive).performClick();
      // A refused value keeps the screen open.
      assertTrue(!bank.isFinishing());
      type(bank, R.id.text_IBAN, "FR7630006000011234567890189");
      bank.findViewById(R.id.bt_Positive).performClick();
      assertTrue(bank.isFinishing());
      assertEquals("FR7630006000011234567890189", shadowOf(bank).getResultIntent().getStringExtra("extraIban"));
      // The bank screen's own result intent is what the profile screen receives.
      return shadowOf(bank).getResultIntent();
    });
    shadowOf(steps).receiveResult(toProfile, Activity.RESULT_OK, null);

    // The steps go on to the submit, which uploads the ticket and posts the request.
    Finalize finalize = next(steps, Finalize.class);
    assertSaved(finalize);
    // the server counts it as in progress for this device
    for (Cashback offer : CashbacksDataAccess.getAzurePromos()) {
      assertEquals(offer.code, offer.code.equals("1 € remboursé") ? 1 : 0, offer.progress.count);
    }
  }

  @Test public void aClubIsJoinedFromItsBanner() throws Exception {
    TestApp.inZone(3);
    AccountService accounts = App.getInstance().getAppComponent().accountService();
    assertEquals(AccountService.RegisterStatus.Success, accounts.register("lou@example.org", "secret8"));
    CashbacksActivity screen = offers();
    ListView list = (ListView) screen.findViewById(R.id.listView);
    // Clicking row 0 opens the club's description screen.
    list.getAdapter().getView(0, null, list).performClick();
    Club_Description description = next(screen, Club_Description.class);
    // The description starts the subscription form on its own, without any click.
    Club_Subscription subscription = next(description, Club_Subscription.class);
    type(subscription, R.id.editText_FirstName, "Lou");
    type(subscription, R.id.editText_LastName, "Girard");
    type(subscription, R.id.editText_Zip, "75001");
    subscription.findViewById(R.id.bt_BankAccount).performClick();
    Intent toBank = shadowOf(subscription).getNextStartedActivityForResult().intent;
    shadowOf(subscription).receiveResult(toBank, Activity.RESULT_OK, new Intent().putExtra("extraIban", "FR7630006000011234567890189"));
    // Cleared so that the only intent started after the submit is the welcome screen's.
    shadowOf(subscription).clearNextStartedActivities();
    subscription.findViewById(R.id.bt_Positive).performClick();
    // The subscription is sent asynchronously; peek leaves the intent in place for next() to take.
    waitFor(() -> shadowOf(subscription).peekNextStartedActivity() != null);
    Club_Welcome welcome = next(subscription, Club_Welcome.class);
    assertTrue(welcome != null);
    // the server holds the subscription: the profile fetched again carries it
    App.getInstance().getAppComponent().personalInfoDataAccess().saveInfo("firstName", "");
    assertEquals(AccountService.ProfileFetchStatus.Success, accounts.fetchProfile(true));
    assertEquals("Lou", App.getInstance().getAppComponent().personalInfoDataAccess().getInfoValue("firstName"));
  }

  /** In Belgium (zone 2) an account whose bank is the partner's (bank code 001 or 2…) is shown the partner's offer before the submit. */
  @Test public void thePartnerBankIsOfferedBeforeTheSubmit() throws Exception {
    TestApp.inZone(2);
    assertEquals(AccountService.RegisterStatus.Success, App.getInstance().getAppComponent().accountService().register("ines@example.org", "secret9"));
    // Zone 2 has its own offer price and a product barcode of its own.
    CashbackSteps steps = proofAttached("1,50 € remboursé", "5412345000013");
    // This IBAN's bank code is 001, so the partner bank's screen comes before Finalize.
    shadowOf(steps).receiveResult(profileFilled(steps, R.id.layoutPersonalInfos, "BE48001123456727"), Activity.RESULT_OK, null);
    HelloBank_Description partner = next(steps, HelloBank_Description.class);
    partner.findViewById(R.id.textView_CGU).performClick();
    // The terms link passes its page URL under "extraUrl"; HelpAndFeedbackTest.pageTitle reads
    // that page's title.
    assertEquals("Partner bank offer: conditions", HelpAndFeedbackTest.pageTitle(shadowOf(partner).getNextStartedActivity().getStringExtra("extraUrl")));
    partner.findViewById(R.id.bt_Positive).performClick();
    Finalize finalize = next(partner, Finalize.class);
    assertSaved(finalize);
  }

  /** The partner club's banner: its description, then the form that joins it. */
  private static Activity partnerClubForm() throws Exception {
    CashbacksActivity screen = offers();
    ListView list = (ListView) screen.findViewById(R.id.listView);
    // The banner is found by item type and name, not by position. The loop clicks every match, and
    // next() then expects the partner's first description screen.
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      Object item = list.getAdapter().getItem(i);
      if (item instanceof Banner && ((Banner) item).name.equals("Club Nestlé")) {
        list.getAdapter().getView(i, null, list).performClick();
      }
    }
    Nestle_Description1 description = next(screen, Nestle_Description1.class);
    description.findViewById(R.id.bt_Positive).performClick();
    // The form the description starts differs between a signed-in user and a new one, as the two
    // tests below show. Its class is loaded by name so that one helper serves both.
    Intent form = shadowOf(description).getNextStartedActivity();
    Activity shown = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(form.getComponent().getClassName()), form).setup().get();
    // Waits until any dialog the form shows while loading is gone, or none was ever shown.
    waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    return shown;
  }

  @Test public void thePartnerClubIsJoinedWhenSignedIn() throws Exception {
    TestApp.inZone(3);
    AccountService accounts = App.getInstance().getAppComponent().accountService();
    assertEquals(AccountService.RegisterStatus.Success, accounts.register("eva@example.org", "secret7"));
    Nestle_Subscription form = (Nestle_Subscription) partnerClubForm();
    form.findViewById(R.id.textView_CGU_Link).performClick();
    assertEquals("Club Nestlé: terms of membership", HelpAndFeedbackTest.pageTitle(shadowOf(form).getNextStartedActivity().getStringExtra("extraUrl")));
    type(form, R.id.editText_FirstName, "Eva");
    type(form, R.id.editText_LastName, "Roux");
    form.findViewById(R.id.bt_Positive).performClick(); // the conditions are not accepted yet
    // peek rather than next: no activity may have been started yet.
    assertTrue(shadowOf(form).peekNextStartedActivity() == null);
    ((CheckBox) form.findViewById(R.id.checkBox)).setChecked(true);
    form.findViewById(R.id.bt_Positive).performClick();
    waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
    next(form, Nestle_Description2.class);
    // the server holds it: the profile fetched again says so
    App.getInstance().getAppComponent().personalInfoDataAccess().saveInfo("isClubNestle", "false");
    assertEquals(AccountService.ProfileFetchStatus.Success, accounts.fetchProfile(true));
    assertEquals("true", App.getInstance().getAppComponent().personalInfoDataAccess().getInfoValue("isClubNestle"));
  }

  @Test public void thePartnerClubIsJoinedWithANewAccount() throws Exception {
    TestApp.inZone(3);
    Nestle_Subscription_WithCreate form = (Nestle_Subscription_WithCreate) partnerClubForm();
    type(form, R.id.editText_FirstName, "Jade");
    type(form, R.id.editText_LastName, "Morel");
    type(form, R.id.editText_Email, "jade@example.org");
    type(form, R.id.editText_Password, "secret6");
    ((CheckBox) form.findViewById(R.id.checkBox_CGU_myShopi)).setChecked(true);
    form.findViewById(R.id.bt_Positive).performClick();
    waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
    next(form, Nestle_Description2.class);
    AccountService accounts = App.getInstance().getAppComponent().accountService();
    // The form's account creation leaves a device token, so the profile fetch below is made for
    // the new account.
    assertTrue(accounts.hasDeviceToken());
    assertEquals(AccountService.ProfileFetchStatus.Success, accounts.fetchProfile(true));
    assertEquals("true", App.getInstance().getAppComponent().personalInfoDataAccess().getInfoValue("isClubNestle"));
    assertEquals("Jade", App.getInstance().getAppComponent().personalInfoDataAccess().getInfoValue("firstName"));
  }

  @Test public void bankDetailsRules() {
    TestApp.inZone(3);
    // Built with no intent, directly through setup.
    EditBankInformationActivity bank = Robolectric.buildActivity(EditBankInformationActivity.class).setup().get();
    // an IBAN must match the zone's pattern as well as its check digits: a sound German one is refused
    EditBankInformationActivity again = bank;
    ((RadioButton) again.findViewById(R.id.radio_IBAN)).setChecked(true);
    type(again, R.id.text_IBAN, "DE89370400440532013000");
    again.findViewById(R.id.bt_Positive).performClick();
    assertTrue(!again.isFinishing());
    // an empty IBAN is handed back empty
    type(again, R.id.text_IBAN, "");
    again.findViewById(R.id.bt_Positive).performClick();
    // An empty field is accepted, and the result holds an empty "extraIban" rather than none.
    assertEquals("", shadowOf(again).getResultIntent().getStringExtra("extraIban"));
  }

  /** A Belgian account number (zone 2): its last two digits are the first ten's remainder by 97. */
  @Test public void bankNumberRules() {
    TestApp.inZone(2);
    EditBankInformationActivity bank = Robolectric.buildActivity(EditBankInformationActivity.class).setup().get();
    ((RadioButton) bank.findViewById(R.id.radio_BankNumber)).setChecked(true);
    // The first ten digits are 1234567890, which is 97 × 12727504 + 2. The key must therefore be
    // 02, so 03 is refused.
    type(bank, R.id.text_BancAccount1, "123");
    type(bank, R.id.text_BancAccount2, "4567890");
    type(bank, R.id.text_BancAccount3, "03");
    bank.findViewById(R.id.bt_Positive).performClick();
    assertTrue(!bank.isFinishing());
    View key = bank.findViewById(R.id.text_BancAccount3);
    // A refused key gets the invalid box background. Typing a valid key restores the normal one at
    // once, before any click, so the check also runs as the text changes.
    assertEquals(R.drawable.edittext_box_invalid, shadowOf(key.getBackground()).getCreatedFromResId());
    type(bank, R.id.text_BancAccount3, "02");
    assertEquals(R.drawable.canvas_cell, shadowOf(key.getBackground()).getCreatedFromResId());
    bank.findViewById(R.id.bt_Positive).performClick();
    // The three fields are joined with no separator: 123 + 4567890 + 02.
    assertEquals("123456789002", shadowOf(bank).getResultIntent().getStringExtra("extraBankNumber"));
  }

  /** A French account number (zone 3): bank, branch, account and key together are a multiple of 97, letters as digits. */
  @Test public void frenchBankNumberRules() {
    TestApp.inZone(3);
    EditBankInformationActivity bank = Robolectric.buildActivity(EditBankInformationActivity.class).setup().get();
    ((RadioButton) bank.findViewById(R.id.radio_BankNumber)).setChecked(true);
    type(bank, R.id.editText_CodeBanque, "20041");
    type(bank, R.id.editText_CodeGuichet, "01005");
    // The account number holds a letter, which the check turns into a digit.
    type(bank, R.id.editText_NumeroCompte, "0500013M026");
    type(bank, R.id.editText_Cle, "07");
    bank.findViewById(R.id.bt_Positive).performClick();
    // Key 07 is refused and the screen stays open; 06 is accepted below.
    assertTrue(!bank.isFinishing());
    type(bank, R.id.editText_Cle, "06");
    bank.findViewById(R.id.bt_Positive).performClick();
    // The four fields are joined with no separator: 20041 + 01005 + 0500013M026 + 06.
    assertEquals("20041010050500013M02606", shadowOf(bank).getResultIntent().getStringExtra("extraBankNumber"));
  }

  @Test public void stepsRules() throws Exception {
    TestApp.inZone(3);
    CashbackDetails details = details(offers(), "1 € remboursé", CashbackDetails.class);
    details.findViewById(R.id.bt_GetMyMoney).performClick();
    CashbackSteps steps = next(details, CashbackSteps.class);
    // the photo waits for the product's barcode, which must be one of the offer's
    assertTrue(!steps.findViewById(R.id.layoutPhoto).isEnabled());
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    steps.findViewById(R.id.layoutScan).performClick();
    Intent scan = shadowOf(steps).getNextStartedActivityForResult().intent;
    // A barcode that is not among the offer's products: the dialog reports it as invalid and no
    // proof is stored.
    shadowOf(steps).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "3228886030011"));
    assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(steps.getString(R.string.promo_InvalidProduct)));
    assertEquals(null, CashbackActivityBase.categoryCashback.getProof());
    // an offer whose barcode is not required starts at the photo
    CashbackActivityBase.cashback.isHidden = false;
    CashbackSteps photoFirst = Robolectric.buildActivity(CashbackSteps.class).setup().get();
    assertEquals(View.GONE, photoFirst.findViewById(R.id.layoutScan).getVisibility());
    assertTrue(photoFirst.findViewById(R.id.layoutPhoto).isEnabled());
  }

  /**
   * setText triggers the field's text watchers, but no keyboard or focus events.
   */
  private static void type(Activity activity, int id, String text) {
    ((EditText) activity.findViewById(id)).setText(text);
  }

  /** Idles the main looper until the condition holds (20 s at most). */
  private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
    // At most 200 tries, 100 ms apart. The condition is checked before each idle, so one that
    // already holds returns without idling. On timeout it returns silently, and the caller's next
    // assertion reports the failure.
    for (int tries = 0; tries < 200 && !condition.getAsBoolean(); tries++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(100);
    }
  }

  /**
   * Depth-first, in child order, it collects the text of every TextView, buttons included since
   * Button extends TextView. Other leaf views add nothing.
   */
  private static List<String> texts(View view) {
    List<String> texts = new ArrayList<>();
    if (view instanceof TextView) {
      texts.add(((TextView) view).getText().toString());
    } else if (view instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
        texts.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
      }
    }
    return texts;
  }

  /**
   * Only a package and a class name are set, enough for the shadow package manager to return a
   * match for ACTION_IMAGE_CAPTURE.
   */
  private static ResolveInfo camera() {
    ResolveInfo info = new ResolveInfo();
    info.activityInfo = new ActivityInfo();
    info.activityInfo.packageName = "com.example.camera";
    info.activityInfo.name = "com.example.camera.Capture";
    return info;
  }
}
