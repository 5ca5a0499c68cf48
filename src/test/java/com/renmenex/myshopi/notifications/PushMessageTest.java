/*
 * Checks how MyShopiGcmIntentService turns incoming push intents into notifications. In the test
 * messages, pipe-separated fields give a category, title, text and sometimes an argument, and the
 * category picks the link a tap opens. push() cancels every notification, delivers one message and
 * returns notification 1, so null means nothing was posted. Messages are shown only once firstRun
 * has chosen a zone and opened the personal database. A cashback link is followed through
 * SplashScreen down to CashbacksActivity.
 */
package com.renmenex.myshopi.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.AppTestRunner;
import com.renmenex.myshopi.TestApp;
import com.renmenex.myshopi.cashbacks.activities.CashbacksActivity;
import com.renmenex.myshopi.cashbacks.intents.CashbacksIntent;
import com.renmenex.myshopi.deeplinking.LaunchIntent;
import com.renmenex.myshopi.splashscreen.activities.SplashScreen;
import com.renmenex.myshopi.utils.App;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A push message becomes a notification whose tap opens its screen through the app's link scheme. */
@RunWith(AppTestRunner.class)
public class PushMessageTest {

  /**
   * The same id goes into the payload and into the expected link and cashback.
   */
  private static final String GUID = "0b6c3a52-9f1e-4a8b-b2d4-5e7f8a9b0c1d";

  private static NotificationManager notifications() {
    return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
  }

  /** Delivers a message as GCM does: the sender and the data in the intent's extras. */
  private static Notification push(String key, String value) {
    // Cleared first so a notification left by an earlier push cannot pass for this one.
    notifications().cancelAll();
    Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE");
    message.putExtra("from", "YOUR_GCM_SENDER_ID");
    message.putExtra(key, value);
    // startCommand(0, 1) hands the intent over with flags 0 and start id 1.
    Robolectric.buildService(MyShopiGcmIntentService.class, message).create().startCommand(0, 1);
    // Yields null when the service posted no notification under id 1.
    return shadowOf(notifications()).getNotification(1);
  }

  /** The state a first run leaves, its first screen having opened the personal database. */
  private static void firstRun() {
    TestApp.inZone(3);
    // Reading the cards opens the personal database, which the service needs before it shows
    // anything.
    App.getInstance().getAppComponent().cardDataAccess().getCards();
  }

  private static Intent tapped(Notification notification) {
    // The intent held by the notification's PendingIntent, which is what a tap would fire.
    return shadowOf(notification.contentIntent).getSavedIntent();
  }

  @Test public void aCashbackMessageOpensTheCashbackFromItsNotification() {
    firstRun();
    Notification notification = push("payload", "CashbackDetail|Nouveau remboursement|2 € sur le café|" + GUID);

    assertEquals("Nouveau remboursement", shadowOf(notification).getContentTitle().toString());
    assertEquals("2 € sur le café", shadowOf(notification).getContentText().toString());
    // The sound is the app's raw notification resource, addressed by its resource id.
    assertEquals("android.resource://com.renmenex.moncaddy/" + R.raw.notification, notification.sound.toString());
    Intent tap = tapped(notification);
    assertEquals("moncaddy://cashback/" + GUID, tap.getDataString());

    SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, tap).setup().get();
    // SplashScreen forwards the tap's link to a next screen, and LaunchIntent unwraps the deep
    // link that screen's intent carries.
    LaunchIntent container = new LaunchIntent(shadowOf(splash).getNextStartedActivity());
    CashbacksIntent target = new CashbacksIntent(container.getDeepLinkIntent());
    assertEquals(CashbacksActivity.class.getName(), target.getComponent().getClassName());
    assertEquals(GUID, target.getCashbackGuid());
  }

  @Test public void eachCategoryHasItsLinkAndOnlyTheAppsOwnMessagesAreShown() {
    firstRun();
    assertEquals("moncaddy://cashbacks/", tapped(push("payload", "Promo|Promos|Nouvelles offres")).getDataString());
    assertEquals(RuntimeEnvironment.getApplication().getString(R.string.playStore_url),
        tapped(push("payload", "Market|Mise à jour|Nouvelle version")).getDataString());
    Intent web = tapped(push("payload", "Url|Le blog|À lire|https://blog.example/article"));
    assertEquals("https://blog.example/article", web.getDataString());
    // A web link is marked browsable so the tap can be handled by a browser.
    assertTrue(web.hasCategory(Intent.CATEGORY_BROWSABLE));
    // An unknown category, or a message that is not in fields, opens the app.
    assertEquals("moncaddy://app/", tapped(push("payload", "Autre|Titre|Texte")).getDataString());
    Notification plain = push("payload", "Bonjour");
    assertEquals("moncaddy://app/", tapped(plain).getDataString());
    // With no fields, the title falls back to the app name and the whole payload becomes the text.
    assertEquals("MonCaddy", shadowOf(plain).getContentTitle().toString());
    assertEquals("Bonjour", shadowOf(plain).getContentText().toString());

    // Localytics' own messages are left to Localytics.
    assertNull(push("ll", "{\"campaign\":1}"));
  }

  @Test public void aMessageBeforeTheDatabasesExistIsDropped() {
    // No zone is chosen and no database exists, so the message is dropped.
    assertNull(push("payload", "Promo|Promos|Nouvelles offres"));
    TestApp.inZone(3); // the catalog is copied, the personal database not yet opened
    // A zone alone is not enough: without the personal database the message is still dropped,
    // unlike after firstRun.
    assertNull(push("payload", "Promo|Promos|Nouvelles offres"));
  }
}
