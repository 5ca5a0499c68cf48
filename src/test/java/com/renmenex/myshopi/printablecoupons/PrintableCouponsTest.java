/*
 * Drives the printable coupons feature under Robolectric against a StandInServer that is started
 * before each test and stopped after it. Each test first sets zone 3, then places the device at
 * the Paris coordinates and runs the leaflets screen, so the leaflets and their coupons are loaded
 * before any coupon screen is built. The first test goes from the shopping lists' navigation menu
 * to the coupons grid, then to one coupon's details, and checks the share chooser that its
 * validate button starts. The second builds the deals screen with a coupon id and checks which
 * activity, if any, that screen starts.
 */
package com.renmenex.myshopi.printablecoupons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.AppTestRunner;
import com.renmenex.myshopi.TestApp;
import com.renmenex.myshopi.Views;
import com.renmenex.myshopi.bonsplans.DealsIntent;
import com.renmenex.myshopi.bonsplans.activities.DealsActivity;
import com.renmenex.myshopi.leaflets.leafletsmain.LeafletsMainActivity;
import com.renmenex.myshopi.printablecoupons.models.PrintableCoupon;
import com.renmenex.myshopi.printablecoupons.activities.CouponsActivity;
import com.renmenex.myshopi.printablecoupons.activities.PrintableCouponDetailsActivity;
import com.renmenex.myshopi.shoppinglist.activities.ShoppingLists;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import server.StandInServer;

/** Printable coupons: the grid of the leaflets' coupons, one opened full screen, saved and shared. */
@RunWith(AppTestRunner.class)
public class PrintableCouponsTest {

  /**
   * Started before each test, so every screen built in the test finds the server listening on the
   * default port.
   */
  @Before public void startStandIn() throws Exception {
    StandInServer.start(StandInServer.DEFAULT_PORT);
  }

  @After public void stopStandIn() {
    StandInServer.stop();
  }

  /** The device near Paris with the leaflets screen seen: the leaflets and their coupons are loaded. */
  private static void leafletsSeenNearParis() {
    Context context = RuntimeEnvironment.getApplication();
    // The position is set before the leaflets screen is built, because setup() runs that screen's
    // lifecycle and its loading starts then.
    TestApp.deviceAt(48.8566, 2.3522);
    // setup() runs create, start, resume and makes the activity visible, so it loads as if it were
    // shown; the built activity is not kept.
    Robolectric.buildActivity(LeafletsMainActivity.class).setup();
  }

  @Test public void aCouponOfTheGridOpensFullScreenAndIsShared() throws Exception {
    // The zone is set before the leaflets load, so that load runs with it.
    TestApp.inZone(3);
    leafletsSeenNearParis();
    ShoppingLists lists = Robolectric.buildActivity(ShoppingLists.class).setup().get();
    // This selects the menu item as a tap would. Robolectric records the next activity's intent
    // instead of launching it, and the next line reads that intent.
    Views.first(lists.getWindow().getDecorView(), NavigationView.class).getMenu().performIdentifierAction(R.id.printableCoupons, 0);
    Intent toCoupons = shadowOf(lists).getNextStartedActivity();
    assertEquals(CouponsActivity.class.getName(), toCoupons.getComponent().getClassName());

    // The coupons screen is built from the recorded intent, so it receives the same extras.
    CouponsActivity coupons = Robolectric.buildActivity(CouponsActivity.class, toCoupons).setup().get();
    // Polls up to 100 times, 100 ms apart (about 10 s), while the progress bar shows. Each pass
    // runs the main looper, so posted results reach the views. If the bar never hides, the loop
    // ends and the grid assertions below fail instead.
    for (int tries = 0; tries < 100 && coupons.findViewById(R.id.progressBar).getVisibility() == View.VISIBLE; tries++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(100);
    }
    GridView grid = (GridView) coupons.findViewById(R.id.couponsGridView);
    assertEquals(1, grid.getAdapter().getCount());
    // The cell is inflated by the adapter with no view to reuse, rather than taken from the grid.
    // The click below relies on a listener set on this cell.
    View cell = grid.getAdapter().getView(0, null, grid);
    assertEquals("Hyper Central - 2 € sur le café", ((TextView) cell.findViewById(R.id.textView_Title)).getText().toString());
    cell.performClick();

    Intent toDetails = shadowOf(coupons).getNextStartedActivity();
    assertEquals(PrintableCouponDetailsActivity.class.getName(), toDetails.getComponent().getClassName());
    PrintableCouponDetailsActivity details = Robolectric.buildActivity(PrintableCouponDetailsActivity.class, toDetails).setup().get();
    assertEquals("Hyper Central - 2 € sur le café", ((TextView) details.findViewById(R.id.textView_Title)).getText().toString());
    ImageView image = (ImageView) details.findViewById(R.id.imageView);
    // The same polling as for the progress bar, here until the image loader sets a drawable.
    for (int tries = 0; tries < 100 && image.getDrawable() == null; tries++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(100);
    }
    assertNotNull(image.getDrawable()); // the coupon's image, zoomable
    // Granted before the click, because the share that follows saves the image to storage first.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    details.findViewById(R.id.bt_Validate).performClick();
    // The share goes through a chooser, and the actual send intent is carried in its EXTRA_INTENT.
    Intent chooser = shadowOf(details).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertEquals("image/*", share.getType());
    assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM)); // the image saved to a file
    // The shared text is also the assertion's message, so a failure shows what was shared.
    assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).contains("(2 € sur le café)"));
  }

  /** The deals screen as a link naming a coupon opens it (DeepLinkRouter): the coupon's details, or nothing for an unknown id. */
  private static Intent openedForCoupon(String couponId) throws InterruptedException {
    DealsIntent intent = new DealsIntent(RuntimeEnvironment.getApplication());
    intent.setCouponId(couponId);
    DealsActivity deals = Robolectric.buildActivity(DealsActivity.class, intent).setup().get();
    Intent next = null;
    // Polls up to 30 times, 100 ms apart (about 3 s), reading the next started activity after each
    // looper pass. If nothing starts in that time, the result is null, which is how an unknown id
    // shows.
    for (int tries = 0; tries < 30 && next == null; tries++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(100);
      next = shadowOf(deals).getNextStartedActivity();
    }
    return next;
  }

  @Test public void aCouponNamedByALinkOpensFromTheDealsScreenAndAnUnknownOneOpensNothing() throws Exception {
    TestApp.inZone(3);
    leafletsSeenNearParis();
    Intent details = openedForCoupon("cp-hyper-1");
    assertEquals(PrintableCouponDetailsActivity.class.getName(), details.getComponent().getClassName());
    // The details intent carries the coupon serialized under printable_coupon.
    assertEquals("2 € sur le café", ((PrintableCoupon) details.getSerializableExtra("printable_coupon")).getTitle());
    // The null relies on the wait above running out, so this assertion takes about 3 s.
    assertNull(openedForCoupon("cp-unknown"));
  }
}
