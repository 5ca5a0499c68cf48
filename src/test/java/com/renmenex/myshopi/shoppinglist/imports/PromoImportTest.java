/*
 * Checks that a moncaddypromo link goes through SplashScreen to Import_Promo_Activity, with its
 * data in the raw_data extra, and what that screen does next. A random offer guid ends in the
 * import-failed dialog, and its button finishes the screen. A fixed guid, with the local server
 * running, imports one item and leaves the screen open. Each test runs in zone 3 on a device that
 * reports a camera, with Fresh.caches before and after.
 */
package com.renmenex.myshopi.shoppinglist.imports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;
import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.AppTestRunner;
import com.renmenex.myshopi.TestApp;
import com.renmenex.myshopi.barcode.Fresh;
import com.renmenex.myshopi.shoppinglist.activities.imports.Import_Promo_Activity;
import com.renmenex.myshopi.splashscreen.activities.SplashScreen;
import java.util.UUID;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A promo link ("add this offer to my list") reaches the promo import, which imports a known offer or fails. */
@RunWith(AppTestRunner.class)
public class PromoImportTest {

  @Before public void setUp() throws Exception {
    // The package manager reports a camera feature for every test.
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
    Fresh.caches();
    TestApp.inZone(3);
  }

  @After public void tearDown() throws Exception {
    Fresh.caches();
  }

  @Test public void aPromoLinkForAnOfferTheAppDoesNotKnowEndsInAFailedImport() throws Exception {
    UUID offer = UUID.randomUUID();
    Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("moncaddypromo:guid=" + offer + "&action=addPromoToList"));
    SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, link).setup().get();
    Intent toImport = shadowOf(splash).getNextStartedActivity();
    assertEquals(Import_Promo_Activity.class.getName(), toImport.getComponent().getClassName());
    // raw_data is the link after the scheme, with addPromoToList in lower case; the text of a
    // random guid is already lower case, so it compares unchanged.
    assertEquals("guid=" + offer + "&action=addpromotolist", toImport.getStringExtra("raw_data"));

    Import_Promo_Activity screen = Robolectric.buildActivity(Import_Promo_Activity.class, toImport).setup().get();
    AlertDialog failed = null;
    // Polls up to 250 times, 20 ms each and idling the looper, until the latest dialog is an
    // AlertDialog.
    for (int i = 0; i < 250 && failed == null; i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
      if (ShadowDialog.getLatestDialog() instanceof AlertDialog) {
        failed = (AlertDialog) ShadowDialog.getLatestDialog();
      }
    }
    assertEquals(screen.getString(R.string.importFailed),
        ((TextView) failed.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
    failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(screen.isFinishing());
  }

  @Test public void aPromoLinkForAKnownOfferImportsIt() throws Exception {
    server.StandInServer.start(server.StandInServer.DEFAULT_PORT);
    try {
      // Unlike the random guid above, this fixed guid, with the server up, leads to a successful
      // import.
      Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("moncaddypromo:guid=5a7e3c10-8d2b-4f6a-b1c3-0e9f8a7b6c01&action=addPromoToList"));
      Intent toImport = shadowOf(Robolectric.buildActivity(SplashScreen.class, link).setup().get()).getNextStartedActivity();
      Import_Promo_Activity screen = Robolectric.buildActivity(Import_Promo_Activity.class, toImport).setup().get();
      // Polls up to 500 times, 20 ms each, while the latest dialog is showing; the title then
      // reports one new element.
      for (int i = 0; i < 500 && ShadowDialog.getLatestDialog().isShowing(); i++) {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
      }
      assertEquals(screen.getResources().getQuantityString(R.plurals.importXNewElementsIn, 1, 1),
          screen.getSupportActionBar().getTitle().toString());
      // A successful import keeps the screen open, unlike a failed one.
      assertFalse(screen.isFinishing());
    } finally {
      server.StandInServer.stop();
    }
  }
}
