/*
 * Follows the app's start from SplashScreen. With no zone chosen, SplashScreen sends the user to
 * the Language picker. Confirming a zone saves the zone, language and country, exits the process
 * and restarts SplashScreen. SplashScreen then copies the catalog database and opens the first
 * screen that the catalog's LandingPageAvailable flag selects. A single zone skips the picker.
 * DatabaseCopier.isCopyNeeded is checked against the stored version, generation date and zone, all
 * read and written through AppPreferences.
 */
package com.renmenex.myshopi.splashscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.Spinner;
import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.AppTestRunner;
import com.renmenex.myshopi.common.models.Zone;
import com.renmenex.myshopi.common.zone.ZoneCache;
import com.renmenex.myshopi.database.DatabaseCopier;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.shoppinglist.activities.ShoppingLists;
import com.renmenex.myshopi.landing.activities.LandingPageActivity;
import com.renmenex.myshopi.splashscreen.activities.Language;
import com.renmenex.myshopi.splashscreen.activities.SplashScreen;
import com.renmenex.myshopi.helpers.JsonDateUtils;
import com.renmenex.myshopi.utils.App;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The start: SplashScreen, the zone picker, the catalog copied, the first screen. */
@RunWith(AppTestRunner.class)
public class StartTest {

  /**
   * AppPreferences from the app component, the settings that the start screens read and write.
   */
  private static AppPreferences settings() {
    return App.getInstance().getAppComponent().settings();
  }

  @Test public void firstRunPicksZoneCopiesCatalogAndShowsTheFirstScreen() {
    // On a first run the splash opens the picker and finishes itself.
    SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
    Intent toPicker = shadowOf(splash).getNextStartedActivity();
    assertEquals(Language.class.getName(), toPicker.getComponent().getClassName());
    assertTrue(splash.isFinishing());

    Language picker = Robolectric.buildActivity(Language.class, toPicker).setup().get();
    ShadowLooper.idleMainLooper();
    Spinner spinner = (Spinner) picker.findViewById(R.id.spinner);
    assertEquals(2, spinner.getCount());
    // Two zones are offered; the one whose country is FR is selected, whatever its position.
    int france = ((Zone) spinner.getItemAtPosition(0)).getCountry().equals("FR") ? 0 : 1;
    spinner.setSelection(france);
    ShadowLooper.idleMainLooper();
    picker.findViewById(R.id.bt_Positive).performClick();
    AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
    try {
      confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      ShadowLooper.idleMainLooper();
      // Confirming calls System.exit(0), which surfaces here as a SecurityException with that
      // message; reaching fail means the app did not exit.
      fail("the app restarts itself");
    } catch (SecurityException exited) {
      assertEquals("System.exit(0)", exited.getMessage());
    }
    // Choosing the FR zone stores zone 3, language fr and country FR.
    assertEquals(3, settings().getZoneId());
    assertEquals("fr", settings().getLanguage());
    assertEquals("FR", settings().getCountry());

    Intent restart = shadowOf(picker).getNextStartedActivity();
    assertEquals(SplashScreen.class.getName(), restart.getComponent().getClassName());
    SplashScreen again = Robolectric.buildActivity(SplashScreen.class, restart).setup().get();

    // The second splash copies the catalog: the database is marked as copied, its parameters are
    // readable, and schema version 12 is stored.
    assertTrue(DatabaseCopier.isDatabaseCopied(RuntimeEnvironment.getApplication()));
    assertEquals("http://127.0.0.1:8765/", App.getInstance().getAppComponent().parameterDao().getParameterValue("ServicesUrl"));
    assertEquals(12, settings().getDatabaseVersion());

    // The catalog's LandingPageAvailable says which first screen: the dashboard, or the lists.
    Intent home = shadowOf(again).getNextStartedActivity();
    Class<? extends Activity> first = App.getInstance().getAppComponent().dataHelper().isLandingPageAvailable()
        ? LandingPageActivity.class : ShoppingLists.class;
    assertEquals(first.getName(), home.getComponent().getClassName());
    Activity screen = Robolectric.buildActivity(first, home).setup().get();
    ShadowLooper.idleMainLooper();
    assertFalse(screen.isFinishing());
  }

  @Test public void aSingleZoneInstallsWithoutThePicker() {
    // Keeps only the first zone in ZoneCache, so the picker has no choice to offer.
    ZoneCache.getZones().subList(1, ZoneCache.getZones().size()).clear();
    Zone only = ZoneCache.getZones().get(0);
    Language picker = Robolectric.buildActivity(Language.class).setup().get();
    // With one zone the picker finishes without setting its content, so no spinner exists; it
    // stores that zone and restarts SplashScreen.
    assertTrue(picker.isFinishing());
    assertNull(picker.findViewById(R.id.spinner));
    assertEquals(SplashScreen.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
    assertEquals(only.getZoneId(), settings().getZoneId());
    assertEquals(only.getCountry(), settings().getCountry());
  }

  @Test public void catalogIsCopiedAgainOnANewerSchemaAnotherDateOrAnotherZone() {
    Zone france = ZoneCache.getZoneById(3);
    ZoneCache.setCurrentZone(france);
    // The stored date is the zone's products generation date, parsed to milliseconds, so that the
    // stored settings match zone 3 exactly.
    long date = JsonDateUtils.parseDate(france.getProductsGenerationDate()).getTimeInMillis();
    settings().setZoneId(3);
    settings().setDatabaseVersion(12);
    settings().setDatabaseGenerationDate(date);
    // With version 12, that date and zone 3 all matching, no copy is needed.
    assertFalse(DatabaseCopier.isCopyNeeded());

    // An older stored version, 11 against 12, requires a copy; each case is reset before the next
    // one.
    settings().setDatabaseVersion(11);
    assertTrue(DatabaseCopier.isCopyNeeded());
    settings().setDatabaseVersion(12);

    // A stored date one millisecond later also requires a copy, so any difference in the date
    // counts, not only an older date.
    settings().setDatabaseGenerationDate(date + 1);
    assertTrue(DatabaseCopier.isCopyNeeded());
    settings().setDatabaseGenerationDate(date);

    // A stored zone 2 that differs from the current zone 3 requires a copy.
    settings().setZoneId(2);
    assertTrue(DatabaseCopier.isCopyNeeded());
  }
}
