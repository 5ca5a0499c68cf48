/*
 * Tests the deals screen against StandInServer, started and stopped around each test. Cards saved
 * for the user's loyalty card types are sent out when the cards screen opens, and the remote
 * per-device deal list is read back over HTTP to check which deals exist and their read state. The
 * deals screen, opened from the cards screen's navigation drawer, lists the card deals and then,
 * if the leaflets screen has loaded them, the printable coupons. Each deal opens the screen for
 * its kind, and opening or merely listing a deal reports a read state back. Asynchronous steps are
 * awaited by polling with main-looper idling.
 */
package com.renmenex.myshopi.bonsplans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.AppTestRunner;
import com.renmenex.myshopi.TestApp;
import com.renmenex.myshopi.Views;
import com.renmenex.myshopi.bonsplans.activities.BarcodeDealActivity;
import com.renmenex.myshopi.bonsplans.activities.DealsActivity;
import com.renmenex.myshopi.bonsplans.activities.PromocodeDealActivity;
import com.renmenex.myshopi.bonsplans.activities.VisualDealActivity;
import com.renmenex.myshopi.bonsplans.models.Deal;
import com.renmenex.myshopi.helpers.DeviceHelper2;
import com.renmenex.myshopi.loyaltycards.common.models.Card;
import com.renmenex.myshopi.loyaltycards.loyaltycardsmain.LoyaltyCardsMainActivity;
import com.renmenex.myshopi.utils.App;
import com.renmenex.myshopi.utils.AppComponent2;
import com.renmenex.myshopi.leaflets.leafletsmain.LeafletsMainActivity;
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
import org.robolectric.shadows.ShadowLooper;
import server.StandInServer;

/** Deals: the Fidall deals of the user's loyalty cards, then the printable coupons, each deal opened by its kind. */
@RunWith(AppTestRunner.class)
public class DealsTest {

  @Before public void startStandIn() throws Exception {
    StandInServer.start(StandInServer.DEFAULT_PORT);
  }

  @After public void stopStandIn() {
    StandInServer.stop();
  }

  /** What Fidall keeps for this device: deal id to its read state ("" when unread). */
  private static Map<Integer, String> fidallDeals() throws Exception {
    // The device header carries DeviceHelper2's info for the test application, so the list read
    // back is this device's.
    Request request = new Request.Builder().url("https://www.fidall.com/api/v6/device/deals").header("X-Version", "6.0")
        .header("X-Device", "quoty-" + DeviceHelper2.getDeviceInfo(RuntimeEnvironment.getApplication())).build();
    // Each entry's deal id maps to its read value, or "" when the entry has none; HashMap.toString
    // lists these small Integer keys ascending, so "{11=, 13=}" is a stable comparison.
    Map<Integer, String> deals = new HashMap<>();
    // try-with-resources closes the response once its body is parsed.
    try (Response response = new OkHttpClient().newCall(request).execute()) {
      for (JsonElement entry : new JsonParser().parse(response.body().string()).getAsJsonObject()
          .getAsJsonObject("group").getAsJsonArray("entries")) {
        JsonObject object = entry.getAsJsonObject();
        deals.put(object.getAsJsonObject("deal").get("id").getAsInt(), object.has("read") ? object.get("read").getAsString() : "");
      }
    }
    return deals;
  }

  private static Map<Integer, String> fidallDealsOnce(String expected) throws Exception {
    // Re-reads the remote state until its string equals expected, up to 100 times 100 ms, about 10
    // s; the last read is returned even on a mismatch, so the caller's assertEquals shows the
    // actual state.
    Map<Integer, String> deals = fidallDeals();
    for (int tries = 0; tries < 100 && !deals.toString().equals(expected); tries++) {
      Thread.sleep(100);
      deals = fidallDeals();
    }
    return deals;
  }

  /** The leaflets screen seen near Paris, which loads the leaflets and their printable coupons. */
  static void leafletsSeen() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    // Sets the device's position before the leaflets screen is built.
    TestApp.deviceAt(48.8566, 2.3522);
    Robolectric.buildActivity(LeafletsMainActivity.class).setup();
    // A one-element array holds the emitted coupons because the lambda cannot assign a local;
    // polling stops once it is set, or after about 10 s.
    List<?>[] coupons = new List<?>[1];
    App.getInstance().getAppComponent().dealsRepository().getPrintableCoupons().subscribe(found -> coupons[0] = found);
    for (int tries = 0; tries < 100 && coupons[0] == null; tries++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(100);
    }
  }

  /** The user's loyalty cards, sent to Fidall as the cards screen does it (zone 3). */
  private static LoyaltyCardsMainActivity cardsSentToFidall(String... loyaltyCardIds) throws Exception {
    AppComponent2 app = App.getInstance().getAppComponent();
    // Each id's loyalty card type gets a saved Card with the same EAN_13 code; opening the cards
    // screen then sends them.
    for (String id : loyaltyCardIds) {
      app.cardDataAccess().save(new Card(null, app.loyaltyCardDao().getById(id), "4006381333931", null, "EAN_13", 0, null));
    }
    LoyaltyCardsMainActivity cards = Robolectric.buildActivity(LoyaltyCardsMainActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), LoyaltyCardsMainActivity.class)).setup().get();
    // Polls until the remote list holds any deal, about 10 s at most; the cards activity is
    // returned because its drawer opens the deals screen.
    for (int tries = 0; tries < 100 && fidallDeals().isEmpty(); tries++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(100);
    }
    return cards;
  }

  /** The deals screen from the drawer, once its rows are shown (10 s at most). */
  private static ActivityController<DealsActivity> dealsFromTheDrawer(Activity from, int rows) throws Exception {
    // Fires the drawer's deals item on the first NavigationView in the window and checks that it
    // started DealsActivity.
    Views.first(from.getWindow().getDecorView(), NavigationView.class).getMenu().performIdentifierAction(R.id.bons_plans, 0);
    Intent toDeals = shadowOf(from).getNextStartedActivity();
    assertEquals(DealsActivity.class.getName(), toDeals.getComponent().getClassName());
    ActivityController<DealsActivity> deals = Robolectric.buildActivity(DealsActivity.class, toDeals).setup();
    RecyclerView list = list(deals);
    for (int tries = 0; tries < 100 && list.getAdapter().getItemCount() < rows; tries++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(100);
    }
    // An exact 480 width and a height of at most 8000 let the RecyclerView lay out every row, so
    // child index equals adapter position for the name and click calls.
    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
    list.layout(0, 0, 480, list.getMeasuredHeight());
    return deals;
  }

  private static RecyclerView list(ActivityController<DealsActivity> deals) {
    return (RecyclerView) deals.get().findViewById(R.id.dealsList);
  }

  /**
   * Valid only after the layout in dealsFromTheDrawer, since rows exist as children only then.
   */
  private static String name(RecyclerView list, int row) {
    return ((TextView) list.getChildAt(row).findViewById(R.id.textView_Name)).getText().toString();
  }

  /**
   * With leaflets loaded first and one card type giving deals 11 and 13, the screen shows two deal
   * rows then a coupon section. Opening deal 11 marks it full, and returning to the list marks 13,
   * which was only listed, as list.
   */
  @Test public void theDealsOfTheUsersCardsOpenAndFidallLearnsWhichWereRead() throws Exception {
    TestApp.inZone(3);
    leafletsSeen();
    LoyaltyCardsMainActivity cards = cardsSentToFidall("card-hyper");
    assertEquals("{11=, 13=}", fidallDeals().toString());

    ActivityController<DealsActivity> deals = dealsFromTheDrawer(cards, 3);
    RecyclerView list = list(deals);
    assertEquals("5 € offerts", name(list, 0));
    assertEquals("Semaine du frais", name(list, 1));
    assertEquals("Valable jusqu'au 30/06/2027", ((TextView) list.getChildAt(0).findViewById(R.id.textView_Date)).getText().toString());
    assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.textView_TitleSeparator).getVisibility()); // then the coupons

    list.getChildAt(0).performClick();
    Intent toDeal = shadowOf(deals.get()).getNextStartedActivity();
    assertEquals(BarcodeDealActivity.class.getName(), toDeal.getComponent().getClassName());
    BarcodeDealActivity deal = Robolectric.buildActivity(BarcodeDealActivity.class, toDeal).setup().get();
    ShadowLooper.idleMainLooper();
    // The deal page is the first child of the first child of the content view; its children 2, 4
    // and 6 are the title, the barcode image and the description.
    ViewGroup page = (ViewGroup) ((ViewGroup) ((ViewGroup) deal.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    assertEquals("5 € offerts", ((TextView) page.getChildAt(2)).getText().toString());
    assertEquals("5 € dès 40 € d'achats, en caisse avec la carte.", ((TextView) page.getChildAt(6)).getText().toString().trim());
    assertNotNull(((BitmapDrawable) ((ImageView) page.getChildAt(4)).getDrawable()).getBitmap()); // the EAN-13 drawn
    assertEquals("{11=full, 13=}", fidallDealsOnce("{11=full, 13=}").toString());

    deals.pause().resume(); // back on the list: each deal shown is read in the list
    assertEquals("{11=full, 13=list}", fidallDealsOnce("{11=full, 13=list}").toString());
  }

  /** The texts the view shows, in layout order. */
  private static List<String> texts(View view) {
    // Depth-first over the view tree, collecting each non-empty TextView text, buttons included
    // since they are TextViews.
    List<String> texts = new ArrayList<>();
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      texts.add(((TextView) view).getText().toString());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
      }
    }
    return texts;
  }

  /**
   * With no leaflets seen, one card type gives only deal 12, a promo code, and deal 13, a visual.
   * Each opens its own screen, and both end marked full.
   */
  @Test public void aPromoCodeDealAndAVisualDealOpenTheirOwnScreens() throws Exception {
    TestApp.inZone(3);
    LoyaltyCardsMainActivity cards = cardsSentToFidall("card-super"); // deals 12 (a code) and 13 (a visual)
    ActivityController<DealsActivity> deals = dealsFromTheDrawer(cards, 2);
    RecyclerView list = list(deals);
    assertEquals(2, list.getAdapter().getItemCount()); // no leaflets seen: no coupons

    list.getChildAt(0).performClick();
    Intent toCode = shadowOf(deals.get()).getNextStartedActivity();
    assertEquals(PromocodeDealActivity.class.getName(), toCode.getComponent().getClassName());
    // Only one activity was started by the click, so a deal row never opens two screens.
    assertNull(shadowOf(deals.get()).getNextStartedActivity()); // one kind, one screen
    Activity code = Robolectric.buildActivity(PromocodeDealActivity.class, toCode).setup().get();
    assertTrue(texts(code.getWindow().getDecorView()).containsAll(Arrays.asList("Code PLUS10", "PLUS10", "Valable jusqu'au 31/03/2027")));

    list.getChildAt(1).performClick();
    Intent toVisual = shadowOf(deals.get()).getNextStartedActivity();
    assertEquals(VisualDealActivity.class.getName(), toVisual.getComponent().getClassName());
    // The Deal travels to the screen as a serializable extra, and its image address is what the
    // picture is loaded from.
    assertEquals("https://www.deals.example/img/deal-13.png", ((Deal) toVisual.getSerializableExtra("deal")).getImageURL());
    Activity visual = Robolectric.buildActivity(VisualDealActivity.class, toVisual).setup().get();
    assertTrue(texts(visual.getWindow().getDecorView()).contains("Semaine du frais"));
    // The visual page is nested one level deeper than the barcode one, as child 0 of child 1, and
    // the picture is its child 3.
    ViewGroup page = (ViewGroup) ((ViewGroup) ((ViewGroup) ((ViewGroup) visual.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1)).getChildAt(0);
    ImageView picture = (ImageView) page.getChildAt(3); // under the toolbar, the page scrolls
    // The picture loads asynchronously, so the looper is polled up to about 10 s until a drawable
    // is set.
    for (int tries = 0; tries < 100 && picture.getDrawable() == null; tries++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(100);
    }
    assertNotNull(picture.getDrawable()); // the deal's picture, from www.deals.example
    assertEquals("{12=full, 13=full}", fidallDealsOnce("{12=full, 13=full}").toString());
  }
}
