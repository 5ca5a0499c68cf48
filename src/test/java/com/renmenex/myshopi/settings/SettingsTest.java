package com.renmenex.myshopi.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.PowerManager;
import android.support.v7.widget.RecyclerView;
import com.renmenex.myshopi.database3.DatabaseUtils;
import com.renmenex.myshopi.shoppinglist.activities.helpers.ShoppingActivity;
import com.renmenex.myshopi.shoppinglist.activities.helpers.Tab_Fragments;
import com.renmenex.myshopi.shoppinglist.intents.TabFragmentsIntent;
import com.renmenex.myshopi.shoppinglist.managers.CategoryManager;
import com.renmenex.myshopi.shoppinglist.managers.ShoppingListManager;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import com.renmenex.myshopi.shoppinglist.support.ThreadHelper;
import java.io.File;
import java.lang.reflect.Field;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.AppTestRunner;
import com.renmenex.myshopi.TestApp;
import com.renmenex.myshopi.account.zipselect.ZipSelectActivity;
import com.renmenex.myshopi.account.zipselect.ZipSelectIntent;
import com.renmenex.myshopi.leaflets.common.models.Geocoordinate;
import com.renmenex.myshopi.leaflets.common.models.ZipCode;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.settings.common.PreferenceDetailActivity;
import com.renmenex.myshopi.settings.common.PreferenceDetailIntent;
import com.renmenex.myshopi.settings.email.EmailSubscriptionFragment;
import com.renmenex.myshopi.settings.list.PreferenceListActivity;
import com.renmenex.myshopi.settings.wakelock.WakeLockFragment;
import com.renmenex.myshopi.splashscreen.activities.SplashScreen;
import com.renmenex.myshopi.utils.App;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowLooper;
import server.StandInServer;

/** The settings list and its screens: newsletter, screen lock, change of country. */
@RunWith(AppTestRunner.class)
public class SettingsTest {

  @Before public void start() throws Exception {
    // Each test gets a server on the default port; stop() shuts it down after the test, whether it
    // passed or failed.
    StandInServer.start(StandInServer.DEFAULT_PORT);
    TestApp.inZone(3);
  }

  /** Robolectric keeps static fields from one test to the next: the lists and categories these tests loaded go. */
  @After public void stop() throws ReflectiveOperationException {
    StandInServer.stop();
    ThreadHelper.shutdownExecutor();
    clear(ShoppingListManager.class, "lists");
    clear(CategoryManager.class, "categories", "categoriesByGuid", "rootCategory");
    clear(ShoppingActivity.class, "currentShoppingList", "currentCategory", "currentListItem");
  }

  /**
   * Sets each named field to null, so every name must be a static field of the given type. With a
   * null target, Field.set throws NullPointerException for an instance field. An unknown name
   * throws NoSuchFieldException, which is a ReflectiveOperationException, so the teardown fails
   * loudly. setAccessible lets this reach private fields.
   */
  private static void clear(Class<?> type, String... names) throws ReflectiveOperationException {
    for (String name : names) {
      Field field = type.getDeclaredField(name);
      field.setAccessible(true);
      field.set(null, null);
    }
  }

  static AppPreferences settings() {
    // Preferences are read through the running app's component, so the tests check stored values
    // and not just what a widget shows.
    return App.getInstance().getAppComponent().settings();
  }

  /**
   * Depth-first, parents before children. Only shown TextViews count: isShown requires the view
   * and every ancestor to be visible. Buttons and EditTexts are TextView subclasses, so their text
   * is collected too. A tree with no shown text gives an empty list.
   */
  public static List<String> texts(View view) {
    List<String> texts = new ArrayList<>();
    if (view instanceof TextView && view.isShown()) {
      texts.add(((TextView) view).getText().toString());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
      }
    }
    return texts;
  }

  /** Clicks the row that shows the text, as a finger on it would (the nearest view that listens). */
  public static void clickRow(View root, String text) {
    // find matches the whole text exactly and also accepts hidden views, unlike texts().
    View found = find(root, text);
    assertNotNull("a row shows " + text, found);
    // The matched TextView is often a child of the row layout that holds the listener, so the
    // climb stops at the first ancestor that listens.
    while (!found.hasOnClickListeners()) {
      found = (View) found.getParent();
    }
    found.performClick();
    // The click may post work, such as starting an activity or showing a dialog; idling runs it
    // before the caller checks.
    ShadowLooper.idleMainLooper();
  }

  /**
   * Returns the first exact match in depth-first order, or null when nothing matches.
   */
  private static View find(View view, String text) {
    if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = find(((ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  public static void layout(Activity activity) {
    View view = activity.getWindow().getDecorView();
    // Views that build their children during layout, such as a RecyclerView, have no rows to
    // search until this pass; EXACTLY fixes the window at 1080×1920.
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, 1080, 1920);
  }

  static PreferenceListActivity settingsList() {
    // setup() runs create, start and resume. The looper is idled next, so posted work lands before
    // the layout pass creates the rows.
    PreferenceListActivity list = Robolectric.buildActivity(PreferenceListActivity.class).setup().get();
    ShadowLooper.idleMainLooper();
    layout(list);
    return list;
  }

  /** The detail screen the list started for the row, opened. */
  static PreferenceDetailActivity open(Activity list, String row) {
    clickRow(list.getWindow().getDecorView(), row);
    // getNextStartedActivity takes the intent off the queue, so a later call sees only activities
    // started after this one.
    Intent next = shadowOf(list).getNextStartedActivity();
    assertEquals(PreferenceDetailActivity.class.getName(), next.getComponent().getClassName());
    // The detail activity is built from the same intent, so it shows the screen that belongs to
    // the clicked row.
    PreferenceDetailActivity detail = Robolectric.buildActivity(PreferenceDetailActivity.class, next).setup().get();
    ShadowLooper.idleMainLooper();
    return detail;
  }

  public static String text(int id) {
    // Resources resolve in the application's context, so expected texts match what the screens
    // display.
    return RuntimeEnvironment.getApplication().getString(id);
  }

  @Test public void screenLockIsSetFromTheSettingsListAndKeepsTheListScreenOn() {
    PreferenceListActivity list = settingsList();
    List<String> rows = texts(list.getWindow().getDecorView());
    // texts() only collects shown views, so these checks prove the rows are visible, not merely
    // present.
    assertTrue(rows.toString(), rows.contains(text(R.string.preference_screen_lock_title)));
    assertTrue(rows.toString(), rows.contains(text(R.string.saveRestore)));
    assertTrue(rows.toString(), rows.contains(text(R.string.changeCountry)));

    PreferenceDetailActivity detail = open(list, text(R.string.preference_screen_lock_title));
    CompoundButton lock = (CompoundButton) detail.findViewById(R.id.screenLockSwitch);
    assertFalse(lock.isChecked());
    // setChecked fires the switch's change listener, so the preference is written without a click.
    lock.setChecked(true);
    assertTrue(settings().isWakelock());
    TextView status = (TextView) detail.findViewById(R.id.screenLockStatus);
    assertEquals(text(R.string.general_activated), status.getText().toString());

    // The list screen keeps the screen on while it shows.
    ShoppingList market = new ShoppingList("Marché", null);
    market.save();
    ThreadHelper.shutdownExecutor();
    // Tab_Fragments gets a saved current list and the root category through ShoppingActivity's
    // static fields, which stop() resets.
    ShoppingActivity.currentShoppingList = market;
    ShoppingActivity.currentCategory = CategoryManager.getRoot();
    Robolectric.buildActivity(Tab_Fragments.class, new TabFragmentsIntent(RuntimeEnvironment.getApplication())).setup();
    ShadowLooper.idleMainLooper();
    // This is the most recently created wake lock; its being held shows the list screen took it
    // while the preference was on.
    PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
    assertNotNull(wakeLock);
    assertTrue(wakeLock.isHeld());
  }

  @Test public void newsletterIsSubscribedAndUnsubscribed() {
    PreferenceDetailActivity detail = Robolectric.buildActivity(PreferenceDetailActivity.class,
        new PreferenceDetailIntent(RuntimeEnvironment.getApplication(), EmailSubscriptionFragment.class)).setup().get();
    ShadowLooper.idleMainLooper();
    EditText email = (EditText) detail.findViewById(R.id.email_input);
    Button subscribe = (Button) detail.findViewById(R.id.bt_SubscribeEmail);
    email.setText("Marie@Example.fr");
    assertTrue(subscribe.isEnabled());
    subscribe.performClick();
    assertEquals("marie@example.fr", settings().getEmailNewsletter());
    assertEquals(text(R.string.general_i_unsubscribe), subscribe.getText().toString());

    // The same button now unsubscribes: the stored address goes back to null and the field is
    // emptied.
    subscribe.performClick();
    assertNull(settings().getEmailNewsletter());
    assertEquals("", email.getText().toString());
    // An incomplete address such as "marie@" leaves the button disabled.
    email.setText("marie@");
    assertFalse(subscribe.isEnabled());
  }

  @Test public void changingCountryErasesAndRestartsIntoThePicker() throws Exception {
    // A stored address is set first, so the test can see that the reset erases it.
    settings().setEmailNewsletter("marie@example.fr");
    PreferenceListActivity list = settingsList();
    clickRow(list.getWindow().getDecorView(), text(R.string.changeCountry));
    // Clicking the row only asks for confirmation; nothing is erased until the positive button is
    // pressed.
    AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
    // The reset ends on the main looper, in an RxAndroid action: its exit reaches the thread's handler.
    List<Throwable> uncaught = new ArrayList<>();
    Thread main = Thread.currentThread();
    Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
    // While the reset runs, the handler records errors instead of letting them end the test
    // thread.
    main.setUncaughtExceptionHandler((thread, error) -> uncaught.add(error));
    try {
      confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      // The reset runs in the background and ends on the main looper, at most 10 s later.
      for (int i = 0; i < 200 && uncaught.isEmpty(); i++) {
        Thread.sleep(50);
        ShadowLooper.idleMainLooper();
      }
    } finally {
      // The previous handler is restored even if the loop throws, so later tests see the thread as
      // it was.
      main.setUncaughtExceptionHandler(before);
    }
    assertEquals(1, uncaught.size());
    Throwable cause = uncaught.get(0);
    // The exit can arrive wrapped in other exceptions; the innermost cause carries the exit
    // message.
    while (cause.getCause() != null) {
      cause = cause.getCause();
    }
    assertEquals("System.exit(0)", cause.getMessage());
    assertNull(settings().getEmailNewsletter());
    // After the reset, the zone id reads -1.
    assertEquals(-1, settings().getZoneId());
    // The restart is started from the application context, not from the list activity.
    Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(SplashScreen.class.getName(), restart.getComponent().getClassName());
    SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, restart).setup().get();
    // With the settings erased, the splash screen goes on to the language picker, which is checked
    // here by class name.
    Intent toPicker = shadowOf(splash).getNextStartedActivity();
    assertEquals("com.renmenex.myshopi.splashscreen.activities.Language", toPicker.getComponent().getClassName());
  }

  /** Lists of that name in the personal database, read through a connection of its own. */
  static int listsNamed(String name) {
    Context app = RuntimeEnvironment.getApplication();
    SQLiteDatabase db = SQLiteDatabase.openDatabase(DatabaseUtils.getDatabasePath(app) + "prettyWoman", null, SQLiteDatabase.OPEN_READONLY);
    try (Cursor rows = db.rawQuery("SELECT COUNT(*) FROM shoppingList WHERE name = ?", new String[] {name})) {
      rows.moveToFirst();
      return rows.getInt(0);
    } finally {
      db.close();
    }
  }

  @Test public void backupIsMadeAndRestored() {
    ShoppingList list = new ShoppingList("Courses du samedi", null);
    list.save();
    ThreadHelper.shutdownExecutor();
    // Before the backup, the saved list must be visible through the separate connection.
    assertEquals(1, listsNamed("Courses du samedi"));
    // A device with its SD card in.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    // Passes if the storage directory already exists or can be created.
    assertTrue(Environment.getExternalStorageDirectory().isDirectory() || Environment.getExternalStorageDirectory().mkdirs());
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    PreferenceDetailActivity detail = open(settingsList(), text(R.string.saveRestore));
    detail.findViewById(R.id.save).performClick();
    ShadowLooper.idleMainLooper();
    // listFiles returns null when the "Quoty" folder doesn't exist; in that case the assertion
    // message shows the screen's texts.
    File[] saves = new File(Environment.getExternalStorageDirectory(), "Quoty").listFiles();
    assertNotNull(texts(detail.getWindow().getDecorView()).toString(), saves);
    assertEquals(1, saves.length);
    assertTrue(texts(detail.getWindow().getDecorView()).contains(text(R.string.backupDoneOnSDCard)));

    // The list is deleted so that the restore has something to bring back.
    list.delete();
    ThreadHelper.shutdownExecutor();
    assertEquals(0, listsNamed("Courses du samedi"));

    detail.findViewById(R.id.restore).performClick();
    ShadowLooper.idleMainLooper();
    Dialog picker = ShadowDialog.getLatestDialog();
    View content = picker.getWindow().getDecorView();
    // Height is AT_MOST so the picker dialog sizes itself within the screen and lays out the rows
    // of its file list.
    content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
    content.layout(0, 0, 1080, 1920);
    // The backup is chosen by its file name, as shown in the picker.
    clickRow(content, saves[0].getName());
    try {
      ((AlertDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      ShadowLooper.idleMainLooper();
      fail("the app restarts itself");
    } catch (SecurityException exited) {
      assertEquals("System.exit(0)", exited.getMessage());
    }
    // After the restore, the deleted list is back in the database.
    assertEquals(1, listsNamed("Courses du samedi"));
    Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(SplashScreen.class.getName(), restart.getComponent().getClassName());
  }

  @Test public void locationIsFoundAutomaticallyAsTheNearestPostCode() {
    LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    // The last known GPS position is set to 45.766, 4.833, and the test expects the lookup to
    // report post code 69001.
    Location lyon = new Location(LocationManager.GPS_PROVIDER);
    lyon.setLatitude(45.766);
    lyon.setLongitude(4.833);
    shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, lyon);
    // Starting with automatic location off means checking the box is what turns it on.
    settings().setLocationAutomatic(false);
    PreferenceDetailActivity detail = open(settingsList(), text(R.string.Location));
    CompoundButton automatic = (CompoundButton) detail.findViewById(R.id.checkbox);
    automatic.setChecked(true);
    TextView shown = (TextView) detail.findViewById(R.id.textViewCurrentLocation);
    // The lookup ends in the background, so the test waits for the text instead of asserting at
    // once.
    waitForText(shown, "69001");
    assertTrue(settings().isLocationAutomatic());
    assertEquals("69001", settings().getGeolocatedZip());
    assertEquals(45.766, settings().getGeolocatedLatitude(), 1e-6);
  }

  /** Runs the main looper until the view shows the text (background lookups end), at most 10 s. */
  private static void waitForText(TextView view, String text) {
    // Each round idles the looper, then sleeps 50 ms. That is at most 200 rounds, or 10 s, before
    // the final assertion reports the text shown.
    for (int i = 0; i < 200 && !view.getText().toString().contains(text); i++) {
      ShadowLooper.idleMainLooper();
      try {
        Thread.sleep(50);
      } catch (InterruptedException e) {
        // An interrupt ends the wait as a test failure.
        throw new AssertionError(e);
      }
    }
    assertTrue(view.getText().toString(), view.getText().toString().contains(text));
  }

  /** A post code picked by hand turns automatic location off and is kept with its place. */
  @Test public void aPostCodePickedByHandIsKept() {
    settings().setLocationAutomatic(true);
    LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    // With GPS off, the screen shows the default place, which the next line waits for.
    shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
    PreferenceDetailActivity detail = open(settingsList(), text(R.string.Location));
    TextView shown = (TextView) detail.findViewById(R.id.textViewCurrentLocation);
    waitForText(shown, "75001"); // the lookup of the default place has ended
    shown.performClick();
    // Clicking the shown place starts the post-code picker for a result.
    Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
    assertEquals(ZipSelectActivity.class.getName(), pick.getComponent().getClassName());

    ZipCode marseille = new ZipCode();
    marseille.setZip("13001");
    marseille.setCity("Marseille");
    // The latitude asserted below is 43.2999, the second argument, so this constructor takes
    // longitude first.
    marseille.setGeoCoordinate(new Geocoordinate(5.3841, 43.2999));
    ZipSelectIntent picked = new ZipSelectIntent();
    picked.setZipCode(marseille);
    // The picker's result is delivered to the detail activity as if the picker had finished with
    // RESULT_OK.
    shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, picked);
    ShadowLooper.idleMainLooper();
    assertFalse(settings().isLocationAutomatic());
    assertFalse(((CompoundButton) detail.findViewById(R.id.checkbox)).isChecked());
    assertEquals("13001", settings().getGeolocatedZip());
    assertEquals("Marseille", settings().getGeolocatedCity());
    assertEquals(43.2999, settings().getGeolocatedLatitude(), 1e-6);
    assertTrue(shown.getText().toString(), shown.getText().toString().contains("13001 Marseille"));
  }
}
