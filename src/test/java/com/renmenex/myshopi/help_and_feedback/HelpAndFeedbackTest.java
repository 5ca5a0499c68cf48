/*
 * Opens the help screen in zone 3 with StandInServer running, clicks its rows and menu items, and
 * checks the intents they start. FAQ, terms and privacy start the web-view screen with an
 * extraUrl, and feedback starts an ACTION_SEND e-mail. pageTitle fetches that address over HTTP
 * and pulls out the HTML title, which shows the local server really serves each page. The last
 * test removes the active network to check that the menu then shows an error and starts nothing.
 */
package com.renmenex.myshopi.help_and_feedback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.AppTestRunner;
import com.renmenex.myshopi.TestApp;
import com.renmenex.myshopi.common.activities.WebView_Activity;
import com.renmenex.myshopi.settings.SettingsTest;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import server.StandInServer;

/** Help and feedback: the FAQ, terms and privacy pages in the app's web view, the feedback e-mail. */
@RunWith(AppTestRunner.class)
public class HelpAndFeedbackTest {

  @Before public void start() throws IOException {
    StandInServer.start(StandInServer.DEFAULT_PORT);
    TestApp.inZone(3);
  }

  @After public void stopStandIn() {
    StandInServer.stop();
  }

  /** The title of the HTML page the web view loads from the address. */
  public static String pageTitle(String url) throws IOException {
    HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
    // Fails the test, with the address as the message, unless the status is 200 and the content
    // type starts with text/html.
    assertEquals(url, 200, page.getResponseCode());
    assertTrue(page.getContentType().startsWith("text/html"));
    // The (?s) flag lets . match across line breaks, so only the text between the title tags is
    // kept. For example, a body containing <title>FAQ</title> becomes FAQ. If a page has no title,
    // replaceAll finds no match and returns the whole body.
    return new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8).replaceAll("(?s).*<title>(.*)</title>.*", "$1");
  }

  static HelpAndFeedbackActivity helpScreen() {
    HelpAndFeedbackActivity help = Robolectric.buildActivity(HelpAndFeedbackActivity.class).setup().get();
    // The looper is idled and the screen laid out before returning, so callers can click rows by
    // text straight away.
    ShadowLooper.idleMainLooper();
    SettingsTest.layout(help);
    return help;
  }

  @Test public void faqOpensInTheWebView() throws IOException {
    HelpAndFeedbackActivity help = helpScreen();
    SettingsTest.clickRow(help.getWindow().getDecorView(), SettingsTest.text(R.string.help_and_feedback_faq));
    Intent next = shadowOf(help).getNextStartedActivity();
    assertEquals(WebView_Activity.class.getName(), next.getComponent().getClassName());
    assertEquals("http://127.0.0.1/site/fr-fr/pages/faq/4", next.getStringExtra("extraUrl"));
    // The same address must reach the web view unchanged and be the last URL it loads.
    WebView_Activity page = Robolectric.buildActivity(WebView_Activity.class, next).setup().get();
    WebView web = (WebView) page.findViewById(R.id.webView);
    assertEquals("http://127.0.0.1/site/fr-fr/pages/faq/4", shadowOf(web).getLastLoadedUrl());
    assertEquals("MonCaddy: FAQ", pageTitle(shadowOf(web).getLastLoadedUrl()));
    // The action bar title comes from the promo_FAQ string resource, not from the page's HTML
    // title.
    assertEquals(SettingsTest.text(R.string.promo_FAQ), page.getSupportActionBar().getTitle().toString());
  }

  @Test public void feedbackGoesByEmailToTheInfoAddress() {
    HelpAndFeedbackActivity help = helpScreen();
    SettingsTest.clickRow(help.getWindow().getDecorView(), SettingsTest.text(R.string.help_and_feedback_contact_us));
    Intent mail = shadowOf(help).getNextStartedActivity();
    assertEquals(Intent.ACTION_SEND, mail.getAction());
    // The recipient goes in EXTRA_EMAIL as a one-element array, and the body must begin with the
    // feedbackEmail text.
    assertArrayEquals(new String[] {"info@moncaddy.test"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith(SettingsTest.text(R.string.feedbackEmail)));
  }

  /** Terms and privacy, from the menu: opened in the web view when online, an error offline. */
  @Test public void termsAndPrivacyOpenOnlyOnline() throws IOException {
    HelpAndFeedbackActivity help = helpScreen();
    shadowOf(help).clickMenuItem(R.id.terms_and_conditions);
    Intent terms = shadowOf(help).getNextStartedActivity();
    assertEquals(WebView_Activity.class.getName(), terms.getComponent().getClassName());
    assertEquals("http://127.0.0.1/site/fr-fr/pages/cgu/4", terms.getStringExtra("extraUrl"));
    assertEquals("MonCaddy: terms of use", pageTitle(terms.getStringExtra("extraUrl")));
    shadowOf(help).clickMenuItem(R.id.privacy_policy);
    String privacy = shadowOf(help).getNextStartedActivity().getStringExtra("extraUrl");
    assertEquals("http://127.0.0.1/site/fr-fr/pages/privacy/4", privacy);
    assertEquals("MonCaddy: privacy policy", pageTitle(privacy));

    ConnectivityManager connectivity = (ConnectivityManager) help.getSystemService(Context.CONNECTIVITY_SERVICE);
    // A null active network makes ConnectivityManager report no connection, which is the offline
    // case this part of the test needs.
    shadowOf(connectivity).setActiveNetworkInfo(null);
    shadowOf(help).clickMenuItem(R.id.privacy_policy);
    // Idled so the error text has been posted into the view tree before the texts are collected.
    ShadowLooper.idleMainLooper();
    assertNull(shadowOf(help).getNextStartedActivity());
    assertTrue(SettingsTest.texts(help.getWindow().getDecorView()).contains(SettingsTest.text(R.string.noActiveConnection)));
  }
}
