/*
 * Exercises the sponsor flow and the sponsored picture downloads through the shopping-list screen.
 * Each test starts the app in a zone with Lists.start and opens a list. It then drives the grid of
 * the second tab: aisle opens an aisle cell by its label, and clickProduct taps a product in that
 * same grid. Adding "Piles" from "Entretien" in zone 2 starts the Sponsor activity, while in zone
 * 3 the item is only added. The download test polls DynamicImagesManager while the local server
 * runs, then checks what was kept in memory and, after Lists.flush, what was stored.
 */
package com.renmenex.myshopi.shoppinglist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;
import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.AppTestRunner;
import com.renmenex.myshopi.shoppinglist.activities.Sponsor;
import com.renmenex.myshopi.shoppinglist.activities.helpers.Tab_Fragments;
import com.renmenex.myshopi.shoppinglist.dataaccess.DynamicImagesDataAccess;
import com.renmenex.myshopi.shoppinglist.managers.DynamicImagesManager;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import server.StandInServer;

/** The sponsored category (Belgium only) and the category pictures downloaded from SponsoringSDUrl. */
@RunWith(AppTestRunner.class)
public class SponsorTest {

  /** The products grid of the list's second tab, inside the named aisle. */
  private static GridView aisle(Tab_Fragments tabs, String name) {
    // The grid searched is on the page at index 1; idling the main looper lets the pager build
    // that page before its child is read.
    tabs.viewPager.setCurrentItem(1);
    ShadowLooper.idleMainLooper();
    GridView products = (GridView) tabs.viewPager.getChildAt(1).findViewById(R.id.gridView_Products);
    // Laying out the grid gives it child views; without this, getChildCount would find no cells to
    // match.
    Lists.layout(products);
    for (int i = 0; i < products.getChildCount(); i++) {
      // Cells are matched on the text of their R.id.textView label, so a renamed label makes the
      // helper throw below.
      if (name.equals(((TextView) products.getChildAt(i).findViewById(R.id.textView)).getText().toString())) {
        products.getChildAt(i).performClick();
        // After the click the same grid shows the aisle's products, so it is idled and laid out
        // again before it is returned for clickProduct.
        ShadowLooper.idleMainLooper();
        Lists.layout(products);
        return products;
      }
    }
    throw new AssertionError("no aisle " + name);
  }

  /**
   * Taps the first cell whose label equals name, in whatever the grid shows at that moment. It
   * does no layout itself, so the caller must pass a grid that is already laid out, as aisle
   * returns it.
   */
  private static void clickProduct(GridView products, String name) {
    for (int i = 0; i < products.getChildCount(); i++) {
      if (name.equals(((TextView) products.getChildAt(i).findViewById(R.id.textView)).getText().toString())) {
        products.getChildAt(i).performClick();
        return;
      }
    }
    throw new AssertionError("no product " + name);
  }

  @Test public void addingTheSponsoredProductInBelgiumShowsTheSponsor() throws Exception {
    Lists.start(2);
    ShoppingList list = Lists.listWith("Courses");
    Tab_Fragments tabs = Lists.open(list);
    clickProduct(aisle(tabs, "Entretien"), "Piles");
    Intent toSponsor = shadowOf(tabs).getNextStartedActivity();
    assertEquals(Sponsor.class.getName(), toSponsor.getComponent().getClassName());
    // The item is added even though the sponsor screen is started; the zone 3 test checks the same
    // count with no screen started.
    assertEquals(1, list.listItemsToPurchase.size());

    Sponsor sponsor = Robolectric.buildActivity(Sponsor.class, toSponsor).setup().get();
    // Pressing the positive button is enough to finish the sponsor screen.
    sponsor.findViewById(R.id.bt_Positive).performClick();
    assertTrue(sponsor.isFinishing());
  }

  @Test public void sponsoredProductInFranceIsOnlyAdded() throws Exception {
    Lists.start(3);
    ShoppingList list = Lists.listWith("Courses");
    Tab_Fragments tabs = Lists.open(list);
    clickProduct(aisle(tabs, "Entretien"), "Piles");
    // In zone 3 no activity is started at all, so the sponsor step is skipped while the item is
    // still added.
    assertNull(shadowOf(tabs).getNextStartedActivity());
    assertEquals(1, list.listItemsToPurchase.size());
  }

  /** Pictures are fetched in the background while the tree shows; none is drawn here. */
  @Test public void openingTheShelvesDownloadsTheSponsoredPicturesOfTheZone() throws Exception {
    StandInServer.start(StandInServer.DEFAULT_PORT);
    try {
      Lists.start(2);
      Lists.open(Lists.listWith("Courses"));
      // Polls at most 100 times with 100 ms sleeps, about 10 seconds, until both pictures are
      // known; the server stays up only for this wait.
      for (int wait = 0; wait < 100 && (DynamicImagesManager.getDownloadedImage("boissons.jpg") == null
          || DynamicImagesManager.getDownloadedImage("entretien.jpg") == null); wait++) {
        Thread.sleep(100);
      }
    } finally {
      StandInServer.stop();
    }
    DynamicImagesManager.DownloadedImage everywhere = DynamicImagesManager.getDownloadedImage("boissons.jpg");
    assertEquals("Mon, 02 Nov 2026 09:00:00 GMT", everywhere.lastModified);
    assertTrue(new File(everywhere.imageUri.getPath()).length() > 0);
    DynamicImagesManager.DownloadedImage belgian = DynamicImagesManager.getDownloadedImage("entretien.jpg");
    assertEquals("Tue, 03 Nov 2026 09:00:00 GMT", belgian.lastModified);
    // fruits.jpg is not fetched for this zone, which is why only two stored pictures are expected
    // below.
    assertNull(DynamicImagesManager.getDownloadedImage("fruits.jpg"));
    // Lists.flush runs before the stored objects are counted; the count of 2 matches boissons.jpg
    // and entretien.jpg.
    Lists.flush();
    assertEquals(2, DynamicImagesDataAccess.getObjects().size());
  }
}
