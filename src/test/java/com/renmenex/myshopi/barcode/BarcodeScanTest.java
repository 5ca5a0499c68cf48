/*
 * Drives barcode entry on a shopping list under Robolectric. The list screen's scan menu action
 * opens the camera scanner, or the typed-entry screen when the camera feature is off, and the
 * finished activity's result is handed back to the list screen by hand. The list screen then
 * resolves the code into a category and adds a list item, or offers to create one. setUp makes a
 * freshly saved list and the root category current and grants CAMERA, and tearDown clears the
 * shared statics again. Background work is awaited by polling the main looper, and rows are
 * counted only after ThreadHelper's executor is shut down.
 */
package com.renmenex.myshopi.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import com.renmenex.myshopi.shoppinglist.activities.Infos;
import com.renmenex.myshopi.shoppinglist.managers.CategoryEanManager;
import com.renmenex.myshopi.shoppinglist.managers.ScanManager;
import com.renmenex.myshopi.shoppinglist.settings.Scanner;
import com.renmenex.myshopi.utils.App;
import org.robolectric.shadows.ShadowAlertDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.AppTestRunner;
import com.renmenex.myshopi.TestApp;
import com.renmenex.myshopi.database2.SqliteAccess;
import com.renmenex.myshopi.database3.CursorWrapper;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;
import com.renmenex.myshopi.shoppinglist.activities.helpers.Tab_Fragments;
import com.renmenex.myshopi.shoppinglist.managers.CategoryManager;
import com.renmenex.myshopi.shoppinglist.models.ListItem;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import com.renmenex.myshopi.shoppinglist.support.ThreadHelper;
import java.lang.reflect.Field;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import server.StandInServer;

/** Job: scan (or type) a barcode on a list to add the product it names. */
@RunWith(AppTestRunner.class)
public class BarcodeScanTest {
  /**
   * Menu item id clicked on the list screen; the camera and typed paths both start from this one
   * action.
   */
  private static final int MENU_SCAN = 378;
  private ShoppingList list;

  @Before public void setUp() throws Exception {
    StandInServer.start(StandInServer.DEFAULT_PORT);
    // Statics survive between Robolectric tests, so they are reset before the list is created and
    // made current.
    Fresh.caches();
    TestApp.inZone(3);
    // CAMERA is granted before any activity is built so the scanner does not start with the
    // permission missing.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    list = Fresh.list("Courses");
    // Both statics are set before any Tab_Fragments is built, so each screen a test opens works on
    // this list and the root category.
    BaseNetworkActivity.currentShoppingList = list;
    BaseNetworkActivity.currentCategory = CategoryManager.getRoot();
  }

  @After public void tearDown() throws Exception {
    // The server is stopped and the caches cleared after every test; clearing also nulls the
    // current list and category again.
    StandInServer.stop();
    Fresh.caches();
  }

  /**
   * Runs the camera path first, then the typed path with the server stopped, and checks that both
   * give the same category and leave only one mapping row for the code.
   */
  @Test public void aScannedCodeIsLookedUpRemotelyThenATypedOneIsKnown() throws Exception {
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
    Tab_Fragments tabs = Robolectric.buildActivity(Tab_Fragments.class).setup().get();
    shadowOf(tabs).clickMenuItem(MENU_SCAN);
    ShadowActivity.IntentForResult scan = shadowOf(tabs).getNextStartedActivityForResult();
    assertEquals(BarcodeScanner.class.getName(), scan.intent.getComponent().getClassName());

    BarcodeScanner scanner = Robolectric.buildActivity(BarcodeScanner.class, scan.intent).setup().get();
    // The private callback is fetched by reflection and fed an EAN_13 result directly, since no
    // camera frame is ever decoded.
    Field field = BarcodeScanner.class.getDeclaredField("callback");
    field.setAccessible(true);
    ((BarcodeCallback) field.get(scanner)).barcodeResult(new BarcodeResult(new Result("3560070123457", null, null, BarcodeFormat.EAN_13), null));
    // Advances the main looper's clock by 200 ms so work the scanner posts with a delay up to that
    // runs, after which it must be finishing.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    assertTrue(scanner.isFinishing());
    // Results are not routed between separately built activities here, so the scanner's code and
    // intent are delivered to the list screen explicitly.
    shadowOf(tabs).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

    ListItem added = waitForItem(0);
    assertEquals("Jus de pomme bio", added.category.getName());
    assertEquals("Boissons", added.category.getParent().getName());

    // With the camera feature off the same action opens BarcodeKeyboard instead, and removing the
    // item makes the typed code's item land at index 0 again.
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, false);
    list.removeFromList(added, true);
    shadowOf(tabs).clickMenuItem(MENU_SCAN);
    ShadowActivity.IntentForResult typed = shadowOf(tabs).getNextStartedActivityForResult();
    assertEquals(BarcodeKeyboard.class.getName(), typed.intent.getComponent().getClassName());
    BarcodeKeyboard keyboard = Robolectric.buildActivity(BarcodeKeyboard.class, typed.intent).setup().get();
    ((EditText) keyboard.findViewById(R.id.editText_Barcode)).setText("3560070123457");
    keyboard.findViewById(R.id.bt_Continue).performClick();
    assertTrue(keyboard.isFinishing());
    // Stopping the server before delivering the typed result means the second lookup must succeed
    // without it; the equal categories show it came from what the first lookup stored.
    StandInServer.stop();
    shadowOf(tabs).receiveResult(typed.intent, shadowOf(keyboard).getResultCode(), shadowOf(keyboard).getResultIntent());
    ListItem again = waitForItem(0);
    assertEquals(added.category, again.category);

    // After the shutdown, one categoryEAN row shows the second lookup added no duplicate, and one
    // listItems row remains after one removal and two additions.
    ThreadHelper.shutdownExecutor();
    assertEquals(1, count("SELECT * FROM categoryEAN WHERE ean = '3560070123457'"));
    assertEquals(1, count("SELECT * FROM listItems WHERE shoppingList_guid = '" + list.guid + "'"));
  }

  /**
   * Checks four typed inputs: empty, not numeric, a web address, and digits the catalogue lacks,
   * the last leading through creation in Infos.
   */
  @Test public void codesTheCatalogDoesNotKnowAreRefusedOrOfferedForCreation() throws Exception {
    Tab_Fragments tabs = Robolectric.buildActivity(Tab_Fragments.class).setup().get();

    BarcodeKeyboard empty = type(tabs, "");
    // An empty code makes the keyboard finish as cancelled with no result intent, so nothing
    // reaches the list.
    assertEquals(Activity.RESULT_CANCELED, shadowOf(empty).getResultCode());
    assertNull(shadowOf(empty).getResultIntent());

    type(tabs, "12a4");
    // A code with a letter is refused locally with the unknown-code message followed by the code
    // itself.
    assertEquals(tabs.getString(R.string.thisBarCodeIsUnknow) + ": 12a4", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    ShadowAlertDialog.getLatestAlertDialog().dismiss();

    type(tabs, "https://example.org/promo");
    // The view intent is read from the plain started-activity queue, which type has already
    // drained of the keyboard's own launch.
    Intent view = shadowOf(tabs).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, view.getAction());
    assertEquals("https://example.org/promo", view.getDataString());

    type(tabs, "4006381333931");
    AlertDialog unknown = null;
    // Polls up to 100 times 50 ms, about 5 s, for a showing AlertDialog; ProgressDialog is an
    // AlertDialog subclass, so the progress shown during the lookup must be skipped explicitly.
    for (int i = 0; i < 100 && unknown == null; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
      AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
      unknown = latest != null && !(latest instanceof ProgressDialog) && latest.isShowing() ? latest : null;
    }
    assertEquals(tabs.getString(R.string.thisBarCodeIsUnknow), shadowOf(unknown).getTitle().toString());
    unknown.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // The positive button only starts Infos with the action and EAN; the list stays empty until
    // Infos saves.
    Intent create = shadowOf(tabs).getNextStartedActivity();
    assertEquals(Infos.class.getName(), create.getComponent().getClassName());
    assertEquals("actionCreate", create.getAction());
    assertEquals("4006381333931", create.getStringExtra("extra_ean"));
    assertTrue(list.listItemsToPurchase.isEmpty());

    Infos infos = Robolectric.buildActivity(Infos.class, create).setup().get();
    ((EditText) infos.findViewById(R.id.editText_Name)).setText("Piles AA");
    // Saving in Infos adds the named item to the list and binds the EAN to the new category, both
    // in the cache and, after the shutdown, in one database row.
    infos.findViewById(R.id.bt_Positive).performClick();
    assertEquals("Piles AA", list.listItemsToPurchase.get(0).category.getName());
    assertEquals("Piles AA", CategoryEanManager.findByEan("4006381333931").getName());
    ThreadHelper.shutdownExecutor();
    assertEquals(1, count("SELECT * FROM categoryEAN WHERE ean = '4006381333931'"));
  }

  /**
   * The setting screen's checkbox starts checked with scanning available; the first click stores
   * false in the settings and disables scanning, and the second enables it again.
   */
  @Test public void theScannerSettingTurnsScanningOffAndOn() {
    assertTrue(ScanManager.isScanAvailable());
    Scanner screen = Robolectric.buildActivity(Scanner.class).setup().get();
    CheckBox box = (CheckBox) screen.findViewById(R.id.checkBox);
    assertTrue(box.isChecked());
    box.performClick();
    assertEquals(Boolean.FALSE, App.getInstance().getAppComponent().settings().getShowScanner());
    assertFalse(ScanManager.isScanAvailable());
    box.performClick();
    assertTrue(ScanManager.isScanAvailable());
  }

  /** Opens the typed entry from the list's scan action (no camera) and confirms the code. */
  private static BarcodeKeyboard type(Tab_Fragments tabs, String code) {
    shadowOf(tabs).clickMenuItem(MENU_SCAN);
    ShadowActivity.IntentForResult typed = shadowOf(tabs).getNextStartedActivityForResult();
    // Robolectric records an activity started for result in the plain started queue too, so this
    // drains it; later getNextStartedActivity calls then see only what the result caused.
    shadowOf(tabs).getNextStartedActivity();
    BarcodeKeyboard keyboard = Robolectric.buildActivity(BarcodeKeyboard.class, typed.intent).setup().get();
    ((EditText) keyboard.findViewById(R.id.editText_Barcode)).setText(code);
    keyboard.findViewById(R.id.bt_Continue).performClick();
    shadowOf(tabs).receiveResult(typed.intent, shadowOf(keyboard).getResultCode(), shadowOf(keyboard).getResultIntent());
    // Runs posted work so dialogs or intents caused by the result are visible when the helper
    // returns.
    shadowOf(Looper.getMainLooper()).idle();
    return keyboard;
  }

  /**
   * Polls up to 100 times 50 ms, about 5 s, until the list holds more than index items; if none
   * arrives, get throws and fails the test.
   */
  private ListItem waitForItem(int index) throws InterruptedException {
    for (int i = 0; i < 100 && list.listItemsToPurchase.size() <= index; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    return list.listItemsToPurchase.get(index);
  }

  /** Lays out a view so that an adapter view makes its children. */
  static void layout(android.view.View view) {
    // Fixed exact 1080 by 1920 size; VoiceEntryTest calls this on a ListView so getChildAt finds
    // its rows.
    view.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
        android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
    view.layout(0, 0, 1080, 1920);
  }

  /**
   * Counts rows by stepping the cursor to its end, giving 0 for an empty result; callers build the
   * SQL by concatenation.
   */
  public static int count(String query) {
    CursorWrapper cursor = new SqliteAccess(query).queryCursor();
    int count = 0;
    while (cursor.moveToNext()) {
      count++;
    }
    cursor.close();
    return count;
  }
}
