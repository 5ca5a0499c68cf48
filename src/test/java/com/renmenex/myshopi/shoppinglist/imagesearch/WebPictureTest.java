/*
 * Covers picking a list picture from a web image search, against the local server started before
 * each test. The list editor offers an internet choice in its picker dialog. That choice starts
 * ImageSearchActivity for a result, with the list name as the keyword. Once thumbnails are bound,
 * a click downloads the picture and returns its file URI, which the editor saves on the list. The
 * second test checks the messages shown when a search finds nothing and when the server is down.
 * Fresh.caches runs before and after each test.
 */
package com.renmenex.myshopi.shoppinglist.imagesearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.AppTestRunner;
import com.renmenex.myshopi.TestApp;
import com.renmenex.myshopi.barcode.Fresh;
import com.renmenex.myshopi.shoppinglist.activities.Edit_ShoppingList;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import java.io.File;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import server.StandInServer;

/** Job: find a picture for a list on the web, pick it, keep it. */
@RunWith(AppTestRunner.class)
public class WebPictureTest {
  /**
   * The list created by setUp in zone 3 and edited by the first test.
   */
  private ShoppingList list;

  @Before public void setUp() throws Exception {
    StandInServer.start(StandInServer.DEFAULT_PORT);
    Fresh.caches();
    TestApp.inZone(3);
    list = Fresh.list("Pique-nique");
  }

  @After public void tearDown() throws Exception {
    StandInServer.stop();
    Fresh.caches();
  }

  @Test public void aPictureFoundOnTheWebIsPickedForTheList() throws Exception {
    // The editor finds the list by its guid string, passed in the shopListGuid extra.
    Edit_ShoppingList edit = Robolectric.buildActivity(Edit_ShoppingList.class,
        new Intent().putExtra("shopListGuid", list.guid.toString())).setup().get();
    edit.findViewById(R.id.imageView_pickImage).performClick();
    // choose picks the dialog entry by its displayed text, here the internet-photo proposal.
    choose(edit.getString(R.string.proposalInternetPhoto));
    ShadowActivity.IntentForResult search = shadowOf(edit).getNextStartedActivityForResult();
    assertEquals(ImageSearchActivity.class.getName(), search.intent.getComponent().getClassName());
    assertEquals("Pique-nique", search.intent.getStringExtra("keyword"));

    ImageSearchActivity screen = Robolectric.buildActivity(ImageSearchActivity.class, search.intent).setup().visible().get();
    GridView grid = (GridView) screen.findViewById(R.id.gridView);
    // Polls up to 250 times, sleeping 20 ms and advancing the main looper 20 ms each round, about
    // 5 seconds, until the grid has two cells and the first has a click listener.
    for (int i = 0; i < 250 && !(grid.getChildCount() == 2 && grid.getChildAt(0).hasOnClickListeners()); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
    assertEquals(2, grid.getAdapter().getCount());
    // Grid items are the thumbnail URLs as strings; the first one ends with the picnic-basket
    // thumbnail path at width 120.
    assertTrue(((String) grid.getAdapter().getItem(0)).endsWith("/th/picnic-basket.png?w=120"));
    grid.getChildAt(0).performClick();
    // Sleeping alone, without idling the looper, for up to 100 rounds of 20 ms, is enough for the
    // screen to finish after the click.
    for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
      Thread.sleep(20);
    }
    assertTrue(screen.isFinishing());
    Intent picked = shadowOf(screen).getResultIntent();
    assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    // The result carries the keyword back as the new category name, and the picture as a file URI
    // whose file is not empty.
    assertEquals("Pique-nique", picked.getStringExtra("searchOnWebNewCategoryName"));
    String image = picked.getStringExtra("searchOnWebImageUri");
    assertTrue(new File(android.net.Uri.parse(image).getPath()).length() > 0);

    // Hands the result to the editor as onActivityResult would; the positive button then saves the
    // picked image on the list.
    shadowOf(edit).receiveResult(search.intent, Activity.RESULT_OK, picked);
    edit.findViewById(R.id.bt_Positive).performClick();
    assertEquals(image, list.getImage());
  }

  @Test public void aSearchWithoutResultsOrWithoutTheServerSaysSo() throws Exception {
    ImageSearchActivity screen = Robolectric.buildActivity(ImageSearchActivity.class,
        new Intent().putExtra("keyword", "tournevis")).setup().visible().get();
    TextView empty = (TextView) screen.findViewById(R.id.textView_Empty);
    GridView grid = (GridView) screen.findViewById(R.id.gridView);
    // The search for "tournevis" finds nothing, so the grid stays empty and the empty view shows
    // the noImage message.
    waitForDialogToClose();
    assertEquals(0, grid.getAdapter().getCount());
    assertEquals(screen.getString(R.string.noImage), empty.getText().toString());

    // With the server stopped, a new search shows noActiveConnection in the same empty view.
    StandInServer.stop();
    ((TextView) screen.findViewById(R.id.editText)).setText("pain");
    screen.findViewById(R.id.bt_Search).performClick();
    waitForDialogToClose();
    assertEquals(screen.getString(R.string.noActiveConnection), empty.getText().toString());
  }

  /**
   * Waits while the latest dialog is showing, for at most 250 rounds of a 20 ms sleep plus 20 ms
   * of looper time. It returns at once when no dialog was ever shown.
   */
  private static void waitForDialogToClose() throws InterruptedException {
    for (int i = 0; i < 250 && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
  }

  /**
   * Clicks the entry of the latest AlertDialog whose adapter text equals choice, then idles the
   * looper so the click's work runs. It throws if no entry matches.
   */
  private static void choose(String choice) {
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    ListView items = dialog.getListView();
    for (int i = 0; i < items.getAdapter().getCount(); i++) {
      if (choice.equals(items.getAdapter().getItem(i).toString())) {
        items.performItemClick(null, i, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return;
      }
    }
    throw new AssertionError("no choice " + choice);
  }
}
