/*
 * Drives the Synchronization settings screen against a local server started before the test and
 * stopped once the device has settled. The test signs in and opens the lists screen, then the
 * detail screen hosting SyncFragment. It waits for the server row, checks the account, last-sync
 * and connection rows, and then seeds a stored revision and taps repair. Last, it taps send report
 * and inspects the outgoing send intent.
 */
package com.renmenex.myshopi.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;
import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.AppTestRunner;
import com.renmenex.myshopi.settings.common.PreferenceDetailActivity;
import com.renmenex.myshopi.settings.common.PreferenceDetailIntent;
import com.renmenex.myshopi.settings.status.SyncFragment;
import com.renmenex.myshopi.shoppinglist.activities.ShoppingLists;
import com.renmenex.myshopi.utils.App;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import server.StandInServer;

/** Settings → Synchronization: the account's sync state, a repair and a report. */
@RunWith(AppTestRunner.class)
public class SyncStatusTest {

  /**
   * Each test gets a fresh server on the default port, so the screen's calls have something to
   * answer.
   */
  @Before public void serverUp() throws Exception {
    StandInServer.start(StandInServer.DEFAULT_PORT);
  }

  @After public void serverDown() throws Exception {
    // Settling comes before stopping, so it runs while the server is still up.
    Device.settle();
    StandInServer.stop();
  }

  /**
   * A missing id makes findViewById return null and this line throw; a view that is not a TextView
   * fails the cast.
   */
  private static String text(PreferenceDetailActivity screen, int id) {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  @Test public void statusShowsTheAccountAndServerThenRepairsAndReports() throws Exception {
    App app = Device.signedIn("anne@example.com");
    // the platform starts the Facebook SDK's init provider with the process (AndroidManifest.xml)
    Robolectric.buildActivity(ShoppingLists.class).setup();
    PreferenceDetailActivity screen = Robolectric.buildActivity(PreferenceDetailActivity.class,
        new PreferenceDetailIntent(RuntimeEnvironment.getApplication(), SyncFragment.class)).setup().get();
    // Polls for at most 10 s: each round sleeps 50 ms and drains the main looper, so about 200
    // rounds. If time runs out the loop just ends, and the server assertion below fails on the
    // empty text.
    long deadline = System.currentTimeMillis() + 10000;
    while (text(screen, R.id.serverValue).isEmpty() && System.currentTimeMillis() < deadline) {
      Device.sleep(50);
      ShadowLooper.idleMainLooper();
    }
    assertEquals("anne@example.com", text(screen, R.id.emailValue));
    assertEquals("", text(screen, R.id.lastSyncValue));
    assertEquals(screen.getString(R.string.Connected), text(screen, R.id.internetValue));
    assertEquals(screen.getString(R.string.Connected), text(screen, R.id.serverValue));

    // Revision 7 is seeded so that the reset to 0 after the repair can be seen.
    app.getAppComponent().settings().setSyncRevisions("[{\"Scope\":\"Account\",\"Revision\":7}]");
    screen.findViewById(R.id.repairLayout).performClick();
    // The repair click is expected to open a confirmation dialog, which Robolectric reports as the
    // latest one shown.
    AlertDialog refresh = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(refresh.isShowing());
    Device.syncRuns(0);
    assertFalse(app.getAppComponent().settings().isSyncFixSynchro());
    assertEquals("[{\"Scope\":\"Account\",\"Revision\":0}]", app.getAppComponent().settings().getSyncRevisions());
    assertTrue(app.getAppComponent().settings().getSyncLastSucceededTime() > 0);

    // The report is expected as an ACTION_SEND intent to one address; Robolectric records it
    // instead of launching anything.
    screen.findViewById(R.id.sendReportLayout).performClick();
    Intent report = shadowOf(screen).getNextStartedActivity();
    assertEquals(Intent.ACTION_SEND, report.getAction());
    assertEquals("info@moncaddy.test", report.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    String body = report.getStringExtra(Intent.EXTRA_TEXT);
    // The body is also the failure message, so a miss prints what was sent.
    assertTrue(body, body.contains(screen.getString(R.string.Internet) + ": " + screen.getString(R.string.Connected)));
    assertTrue(body, body.contains(screen.getString(R.string.Sync_server) + ": " + screen.getString(R.string.Connected)));
  }
}
