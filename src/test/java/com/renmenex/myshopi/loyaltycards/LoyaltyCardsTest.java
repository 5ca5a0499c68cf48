/*
 * Drives the loyalty-card screens under Robolectric, with StandInServer started before and stopped
 * after each test. The flow runs from the main list through the catalogue selection, the edit
 * screen and its number keyboard, then checks what CardDataAccess stored and what the deals
 * endpoint reports for this device. Helpers open an activity and drain the main looper, poll the
 * grid until a named tile appears, type a number through BarcodeKeyboard and hand its result back,
 * and press OK on the latest dialog. Each test first picks a zone with TestApp.inZone, and the
 * zone decides whether card numbers are sent out.
 */
package com.renmenex.myshopi.loyaltycards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.view.menu.MenuView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.AppTestRunner;
import com.renmenex.myshopi.TestApp;
import com.renmenex.myshopi.barcode.BarcodeKeyboard;
import com.renmenex.myshopi.database.dao2.CardDataAccess;
import com.renmenex.myshopi.loyaltycards.common.models.Card;
import com.renmenex.myshopi.loyaltycards.editloyaltycard.EditLoyaltyCardActivity;
import com.renmenex.myshopi.loyaltycards.editloyaltycard.EditLoyaltyCardIntent;
import com.renmenex.myshopi.loyaltycards.loyaltycardsmain.ItemMoveListener;
import com.renmenex.myshopi.loyaltycards.loyaltycardselection.LoyaltyCardSelectionActivity;
import com.renmenex.myshopi.loyaltycards.loyaltycardsmain.LoyaltyCardsMainActivity;
import com.renmenex.myshopi.utils.App;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import server.StandInServer;

/** Loyalty cards: the user's cards, one added from the catalogue by its number, shown as a barcode; Fidall gets the numbers. */
@RunWith(AppTestRunner.class)
public class LoyaltyCardsTest {

  /**
   * Runs before each test so the app's network calls and the deals queries made here have a server
   * to answer them.
   */
  @Before public void startStandIn() throws Exception {
    StandInServer.start(StandInServer.DEFAULT_PORT);
  }

  /**
   * Runs after each test so the next test's start can bind the same default port again.
   */
  @After public void stopStandIn() {
    StandInServer.stop();
  }

  private static <T extends Activity> T open(Class<T> type, Intent intent) {
    // setup() takes the activity through create, start and resume and makes it visible.
    T activity = Robolectric.buildActivity(type, intent).setup().get();
    // Draining the main looper runs work the activity posted while starting, so the caller sees
    // its views updated.
    ShadowLooper.idleMainLooper();
    return activity;
  }

  /** The grid's tile showing the name, once the cards read in the background are shown (10 s at most). */
  static View itemNamed(Activity activity, String name) throws InterruptedException {
    // Cards are read off the main thread, so this polls up to 100 times with a 100 ms sleep, about
    // 10 s in all.
    RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
    for (int tries = 0; tries < 100; tries++) {
      // Each round drains the looper and then lays the list out by hand, because no layout pass
      // runs here and the RecyclerView binds no children without one.
      ShadowLooper.idleMainLooper();
      // Width is fixed at 480 px and height may grow to 4000 px, so many tiles bind in one pass.
      // Only bound children are searched, so a tile below that height would not be found.
      list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
      list.layout(0, 0, 480, list.getMeasuredHeight());
      for (int i = 0; i < list.getChildCount(); i++) {
        TextView text = (TextView) list.getChildAt(i).findViewById(R.id.textView);
        // The null check skips children that lack this TextView. contentEquals compares against
        // the CharSequence directly.
        if (text != null && name.contentEquals(text.getText())) {
          return list.getChildAt(i);
        }
      }
      Thread.sleep(100);
    }
    // Reached only when all 100 rounds miss the name.
    throw new AssertionError("no card " + name);
  }

  /** The number typed on the keyboard screen the scan button opens (no camera here), handed back as BarcodeKeyboard does. */
  private static void typeNumber(EditLoyaltyCardActivity edit, String number) {
    // With no camera here, the click must start BarcodeKeyboard, and the assertion that follows
    // fails if another screen is started.
    edit.findViewById(R.id.create_scan_button).performClick();
    Intent toKeyboard = shadowOf(edit).getNextStartedActivity();
    assertEquals(BarcodeKeyboard.class.getName(), toKeyboard.getComponent().getClassName());
    BarcodeKeyboard keyboard = open(BarcodeKeyboard.class, toKeyboard);
    ((EditText) keyboard.findViewById(R.id.editText_Barcode)).setText(number);
    keyboard.findViewById(R.id.bt_Continue).performClick();
    assertTrue(keyboard.isFinishing());
    // Hands the keyboard's result code and intent to the edit screen as onActivityResult would get
    // them, matched through the same starting intent.
    shadowOf(edit).receiveResult(toKeyboard, shadowOf(keyboard).getResultCode(), shadowOf(keyboard).getResultIntent());
    // Drains the looper so the dialog the result opens is showing before the caller confirms it.
    ShadowLooper.idleMainLooper();
  }

  private static void confirmNumber() {
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
  }

  private static EditLoyaltyCardActivity editFromCatalogue(String loyaltyCardId) {
    // A catalogue id makes the edit screen take its name and formats from that catalogue entry, as
    // the format test checks.
    EditLoyaltyCardIntent intent = new EditLoyaltyCardIntent(RuntimeEnvironment.getApplication());
    intent.setLoyaltyCardId(loyaltyCardId);
    return open(EditLoyaltyCardActivity.class, intent);
  }

  private static List<Card> cards() {
    // Reads the stored cards straight from the app's data access. The order test relies on this
    // list following the cards' stored order.
    return App.getInstance().getAppComponent().cardDataAccess().getCards();
  }

  private static String dealsSeenByThisDevice() throws Exception {
    // Asks the deals endpoint as this device. The header is built from DeviceHelper2's device
    // info, so the answer reflects which card numbers the app sent for it.
    Request request = new Request.Builder().url("https://www.fidall.com/api/v6/device/deals").header("X-Version", "6.0")
        .header("X-Device", "quoty-" + com.renmenex.myshopi.helpers.DeviceHelper2.getDeviceInfo(RuntimeEnvironment.getApplication())).build();
    // try-with-resources closes the response once its body is read.
    try (Response response = new OkHttpClient().newCall(request).execute()) {
      return response.body().string();
    }
  }

  @Test public void addACatalogueCardByItsNumberAndShowItsBarcode() throws Exception {
    TestApp.inZone(3); // Fidall serves zone 3
    // Granted up front so the scan button gets past any camera permission check.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

    LoyaltyCardsMainActivity main = open(LoyaltyCardsMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoyaltyCardsMainActivity.class));
    // The placeholder shows because the store is still empty.
    assertEquals(View.VISIBLE, main.findViewById(R.id.placeholder).getVisibility());
    main.findViewById(R.id.createCard).performClick();

    // Started activities are only recorded, not launched, so each next screen is built by hand
    // from the recorded intent.
    Intent toSelection = shadowOf(main).getNextStartedActivity();
    assertEquals(LoyaltyCardSelectionActivity.class.getName(), toSelection.getComponent().getClassName());
    LoyaltyCardSelectionActivity selection = open(LoyaltyCardSelectionActivity.class, toSelection);
    itemNamed(selection, "Hyper Central").performClick();

    Intent toEdit = shadowOf(selection).getNextStartedActivity();
    EditLoyaltyCardActivity edit = open(EditLoyaltyCardActivity.class, toEdit);
    assertEquals("Hyper Central", ((TextView) edit.findViewById(R.id.name)).getText().toString());
    typeNumber(edit, "4006381333931");
    confirmNumber();

    // get(0) is safe here because this test saves only this one card.
    Card saved = cards().get(0);
    assertEquals("4006381333931", saved.getBarcode());
    assertEquals("card-hyper", saved.getLoyaltyCard().cardId);
    assertEquals("EAN_13", saved.getBarcodeFormat()); // the catalogue card's first format
    // Confirming the number sends the user back to the main list.
    Intent back = shadowOf(edit).getNextStartedActivity();
    assertEquals(LoyaltyCardsMainActivity.class.getName(), back.getComponent().getClassName());

    LoyaltyCardsMainActivity again = open(LoyaltyCardsMainActivity.class, back);
    // The placeholder is hidden now that one card exists.
    assertEquals(View.GONE, again.findViewById(R.id.placeholder).getVisibility());
    itemNamed(again, "Hyper Central").performClick();
    // Drains the looper so the sheet the tap opens becomes the latest dialog.
    ShadowLooper.idleMainLooper();
    View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.barcodeImageView);
    assertEquals(View.VISIBLE, sheet.getVisibility());
    // A bitmap was rendered for the stored number.
    assertNotNull(((BitmapDrawable) ((ImageView) sheet).getDrawable()).getBitmap());
    assertEquals("4006381333931", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.barcodeText)).getText().toString());

    // the card's external id reached Fidall, which now offers this device the deals of card 101
    String deals = dealsSeenByThisDevice();
    // The number goes out in the background, so this polls up to 100 times, about 10 s, until deal
    // 11 appears.
    for (int tries = 0; tries < 100 && !deals.contains("\"id\":11"); tries++) {
      Thread.sleep(100);
      deals = dealsSeenByThisDevice();
    }
    // Passing the body as the message shows it on failure. Deals 11 and 13 must be offered and 12
    // must not.
    assertTrue(deals, deals.contains("\"id\":11") && deals.contains("\"id\":13") && !deals.contains("\"id\":12"));
  }

  @Test public void theFormatIsTheScannedOneElseTheCatalogueCardsFirstElseEan13() {
    TestApp.inZone(3);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

    // With no format from a scan, this card takes its catalogue entry's only format.
    typeNumber(editFromCatalogue("card-bio"), "BIO-42"); // catalogue formats: QR_CODE
    confirmNumber();

    EditLoyaltyCardActivity scanned = editFromCatalogue("card-hyper"); // EAN_13|CODE_128, scanned as CODE_128
    // This edit screen's result comes back as a scanner's would, with SCAN_RESULT and
    // SCAN_RESULT_FORMAT extras. The scanned CODE_128 must win over the catalogue's first format.
    scanned.findViewById(R.id.create_scan_button).performClick();
    Intent toScanner = shadowOf(scanned).getNextStartedActivity();
    shadowOf(scanned).receiveResult(toScanner, Activity.RESULT_OK,
        new Intent().putExtra("SCAN_RESULT", "HC-7").putExtra("SCAN_RESULT_FORMAT", "CODE_128"));
    ShadowLooper.idleMainLooper();
    confirmNumber();

    // No catalogue id is set, so this is a card of the user's own.
    EditLoyaltyCardActivity own = open(EditLoyaltyCardActivity.class, new EditLoyaltyCardIntent(RuntimeEnvironment.getApplication()));
    assertFalse(own.findViewById(R.id.create_scan_button).isEnabled()); // a card of one's own needs a name first
    ((EditText) own.findViewById(R.id.other_card_name)).setText("Boulangerie");
    assertTrue(own.findViewById(R.id.create_scan_button).isEnabled());
    typeNumber(own, "12345670");
    confirmNumber();

    // Keyed by barcode because this test does not assert the stored order. Each value joins the
    // format and the display name.
    Map<String, String> formats = new HashMap<>();
    for (Card card : cards()) {
      formats.put(card.getBarcode(), card.getBarcodeFormat() + " " + card.getDisplayName());
    }
    assertEquals("QR_CODE Bio du Quartier", formats.get("BIO-42"));
    assertEquals("CODE_128 Hyper Central", formats.get("HC-7"));
    // With no scanned format and no catalogue entry, EAN_13 is the fallback.
    assertEquals("EAN_13 Boulangerie", formats.get("12345670"));
  }

  /** A card of one's own whose stored picture is gone: its barcode sheet shows the generic picture. */
  @Test public void aCardOfOnesOwnWhosePictureIsGoneShowsItsBarcodeWithTheGenericPicture() throws Exception {
    TestApp.inZone(3);
    // Nothing creates this file, so the stored picture path points at nothing.
    File gone = new File(RuntimeEnvironment.getApplication().getFilesDir(), "boulangerie.jpg"); // never written, or deleted since
    // Saved directly, without the edit screen, and with no catalogue entry.
    App.getInstance().getAppComponent().cardDataAccess().save(new Card(null, null, "4006381333931", "Boulangerie", "EAN_13", 0, gone.getPath()));
    LoyaltyCardsMainActivity main = open(LoyaltyCardsMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoyaltyCardsMainActivity.class));
    itemNamed(main, "Boulangerie").performClick();
    ShadowLooper.idleMainLooper();
    ImageView picture = (ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.loyaltyCardImageView);
    // getCreatedFromResId tells which resource the drawable came from, which shows the generic
    // picture was used.
    assertEquals(R.drawable.loyalty_generic, shadowOf(picture.getDrawable()).getCreatedFromResId());
    assertEquals("4006381333931", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.barcodeText)).getText().toString());
  }

  /** A card of one's own opened for editing keeps its name, and can be saved. */
  @Test public void aCardOfOnesOwnOpenedForEditingKeepsItsName() throws Exception {
    TestApp.inZone(3);
    App.getInstance().getAppComponent().cardDataAccess().save(new Card(null, null, "4006381333931", "Boulangerie", "EAN_13", 0, null));
    EditLoyaltyCardIntent intent = new EditLoyaltyCardIntent(RuntimeEnvironment.getApplication());
    // setCardId, unlike setLoyaltyCardId, points the edit screen at a stored card. cards() holds
    // only this one.
    intent.setCardId(cards().get(0).getCardId());
    EditLoyaltyCardActivity edit = open(EditLoyaltyCardActivity.class, intent);
    assertEquals("Boulangerie", ((TextView) edit.findViewById(R.id.name)).getText().toString());
    // Saving is allowed because the name was kept.
    assertTrue(edit.findViewById(R.id.button_positive).isEnabled());
  }

  @Test public void anEmptyNumberSavesNothingAndOutsideZoneThreeNoNumbersAreSent() throws Exception {
    TestApp.inZone(2);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    EditLoyaltyCardActivity edit = editFromCatalogue("card-hyper");
    // An empty number opens no confirm dialog and stores nothing.
    typeNumber(edit, "");
    assertNull(ShadowDialog.getLatestDialog());
    assertTrue(cards().isEmpty());

    typeNumber(edit, "4006381333931");
    confirmNumber();
    // Follows the intent that confirming started, back to the main list.
    LoyaltyCardsMainActivity main = open(LoyaltyCardsMainActivity.class, shadowOf(edit).getNextStartedActivity());
    // Waits until the card shows, so the save has finished.
    itemNamed(main, "Hyper Central");
    // Gives any background send 300 ms. An empty answer then means nothing was sent, not that
    // nothing was sent yet.
    Thread.sleep(300);
    assertEquals("{\"group\":{\"entries\":[]}}", dealsSeenByThisDevice()); // zone 2: Fidall heard of no card
  }

  @Test public void cardsKeepTheOrderTheUserDragsThemIntoAndEditModeDeletesTheChosenOne() throws Exception {
    TestApp.inZone(3);
    CardDataAccess store = App.getInstance().getAppComponent().cardDataAccess();
    // Three cards are saved in positions 0, 1 and 2. Two are tied to catalogue entries from
    // loyaltyCardDao and show those entries' names, and one is the user's own.
    store.save(new Card(null, App.getInstance().getAppComponent().loyaltyCardDao().getById("card-hyper"), "1", null, "EAN_13", 0, null));
    store.save(new Card(null, null, "2", "Boulangerie", "EAN_13", 1, null));
    store.save(new Card(null, App.getInstance().getAppComponent().loyaltyCardDao().getById("card-bio"), "3", null, "QR_CODE", 2, null));

    // Built as a controller rather than through open, so the same activity can be paused and
    // resumed.
    ActivityController<LoyaltyCardsMainActivity> controller =
        Robolectric.buildActivity(LoyaltyCardsMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoyaltyCardsMainActivity.class)).setup();
    itemNamed(controller.get(), "Boulangerie");
    RecyclerView list = (RecyclerView) controller.get().findViewById(R.id.recyclerView);
    ((ItemMoveListener) list.getAdapter()).onItemMove(0, 2); // the drag: Hyper Central to the end
    // The order is read back only after the pause, so the moved order must be stored by then.
    controller.pause();

    List<String> names = new ArrayList<>();
    for (Card card : cards()) {
      names.add(card.getDisplayName());
    }
    // Moving index 0 to 2 shifts the other two up, giving Boulangerie, Bio du Quartier, then Hyper
    // Central.
    assertEquals(Arrays.asList("Boulangerie", "Bio du Quartier", "Hyper Central"), names);

    // edit mode: a long press selects a card, the action bar's delete removes it
    controller.resume();
    // The long press starts the action mode with this card selected.
    itemNamed(controller.get(), "Boulangerie").performLongClick();
    ShadowLooper.idleMainLooper();
    // The whole decor view is searched because the action mode's bar lies outside the activity's
    // content view.
    actionItem(controller.get().getWindow().getDecorView(), R.id.action_delete).performClick();
    ShadowLooper.idleMainLooper();
    names.clear();
    for (Card card : cards()) {
      names.add(card.getDisplayName());
    }
    assertEquals(Arrays.asList("Bio du Quartier", "Hyper Central"), names);
  }

  /** The action mode's button for the menu item. */
  private static View actionItem(View view, int itemId) {
    // Depth-first search in which the first matching menu item view wins. It returns null when
    // nothing matches.
    if (view instanceof MenuView.ItemView && ((MenuView.ItemView) view).getItemData().getItemId() == itemId) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = actionItem(((ViewGroup) view).getChildAt(i), itemId);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
