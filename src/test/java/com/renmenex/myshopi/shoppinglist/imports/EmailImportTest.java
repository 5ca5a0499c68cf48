/*
 * Covers importing a list shared by e-mail. sharedLink builds another user's list, renders its
 * share message with ListShareBuilder and takes the Android link out of it. SplashScreen routes
 * that link to Import_Email_Activity, which decodes the items, shows the user's lists and adds the
 * items to the chosen one, both in memory and in the listItems table.
 * Import_Email_Activity.parseEmail is also tested directly on a hand-built record. A malformed
 * link must end in the import-failed dialog. Fresh.caches runs before and after each test, and
 * every test runs in zone 3.
 */
package com.renmenex.myshopi.shoppinglist.imports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.AppTestRunner;
import com.renmenex.myshopi.TestApp;
import com.renmenex.myshopi.barcode.BarcodeScanTest;
import com.renmenex.myshopi.barcode.Fresh;
import com.renmenex.myshopi.shoppinglist.activities.helpers.BaseNetworkActivity;
import com.renmenex.myshopi.shoppinglist.activities.imports.Import_Email_Activity;
import com.renmenex.myshopi.shoppinglist.managers.CategoryManager;
import com.renmenex.myshopi.shoppinglist.models.Category;
import com.renmenex.myshopi.shoppinglist.models.ListItem;
import com.renmenex.myshopi.shoppinglist.models.QuantityAndNote;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import com.renmenex.myshopi.shoppinglist.support.ListShareBuilder;
import com.renmenex.myshopi.shoppinglist.support.ThreadHelper;
import com.renmenex.myshopi.splashscreen.activities.SplashScreen;
import java.time.Duration;
import java.util.ArrayList;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job: open an e-mailed list link and add its products to one of one's lists. */
@RunWith(AppTestRunner.class)
public class EmailImportTest {
  /**
   * Guid of the catalog category used by the first shared item; the import must resolve it back to
   * the same category.
   */
  private static final UUID MILK = UUID.fromString("b7a18ddf-e1a3-56c3-85cd-2d68e8bc7157");
  /**
   * Guid set as the parent of the personal cake category; the imported copy must keep it.
   */
  private static final UUID BAKERY = UUID.fromString("3e4da79c-60da-580c-9b5d-753179257669");

  @Before public void setUp() throws Exception {
    Fresh.caches();
    TestApp.inZone(3);
  }

  @After public void tearDown() throws Exception {
    Fresh.caches();
  }

  @Test public void anEmailedListIsImportedIntoAChosenList() throws Exception {
    String link = sharedLink();
    ShoppingList mine = Fresh.list("Samedi");

    SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
    Intent toImport = shadowOf(splash).getNextStartedActivity();
    assertEquals(Import_Email_Activity.class.getName(), toImport.getComponent().getClassName());
    // The splash forwards the link to the import screen with the import_external action.
    assertEquals("import_external", toImport.getAction());

    Import_Email_Activity screen = Robolectric.buildActivity(Import_Email_Activity.class, toImport).setup().visible().get();
    // Polls up to 100 times, 20 ms each, while the loading dialog is showing; afterwards the title
    // counts the two decoded items with the plural resource.
    for (int i = 0; i < 100 && ShadowDialog.getLatestDialog().isShowing(); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
    assertEquals(screen.getResources().getQuantityString(R.plurals.importXNewElementsIn, 2, 2), screen.getSupportActionBar().getTitle().toString());

    ListView lists = (ListView) screen.findViewById(R.id.listView);
    // rowOf lays the view out first, so the user's list "Samedi" has a row to click.
    View row = rowOf(lists, "Samedi");
    row.performClick();
    AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals(screen.getString(R.string.importFinished), title(done));

    // The items keep the shared order: the catalog item first, then the personal cake.
    assertEquals(2, mine.listItemsToPurchase.size());
    ListItem milk = mine.listItemsToPurchase.get(0);
    assertEquals(MILK, milk.category.guid);
    assertEquals(2f, milk.getQuantityAndNote().getQuantity(), 0f);
    // The note "demi-écrémé & bio" comes back with its ampersand turned into a space, which leaves
    // three spaces between the words.
    assertEquals("demi-écrémé   bio", milk.getQuantityAndNote().getNote());
    ListItem cake = mine.listItemsToPurchase.get(1);
    assertEquals("Gâteau basque", cake.category.getName());
    // The cake keeps its personal name and its BAKERY parent guid.
    assertEquals(BAKERY, cake.category.getParent().guid);
    // The executor is shut down before the table is queried; the count must then find both
    // imported rows under this list's guid.
    ThreadHelper.shutdownExecutor();
    assertEquals(2, BarcodeScanTest.count("SELECT * FROM listItems WHERE shoppingList_guid = '" + mine.guid + "'"));

    done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // Confirming the finished dialog opens the chosen list through the same moncaddywidget deep
    // link the widget uses, and closes the import screen.
    assertEquals("moncaddywidget://shoppingList/" + mine.guid, shadowOf(screen).getNextStartedActivity().getDataString());
    assertTrue(screen.isFinishing());
  }

  @Test public void aListRecordDecodesBuiltInAndPersonalCategoriesAndSkipsUnknownOnes() throws Exception {
    Category apples = CategoryManager.getByGuid(UUID.fromString("e06fba5a-d345-5a70-abfc-33b811278772"));
    // Records are joined by "@&" and fields by "!&". The first record, of kind 0, names the apples
    // guid with quantity 3.5 and note golden; the 2 and 1 that follow give unit 2 and purchased.
    // The second, of kind 0 with an unknown random guid, is dropped, which leaves two items. The
    // third, of kind 1, holds a personal category as guid, name and parent guid joined by ";&".
    String record = "0!&" + apples.guid + "!&3.5!&golden!&2!&1"
        + "@&0!&" + UUID.randomUUID() + "!&1!&!&0!&0"
        + "@&1!&" + UUID.randomUUID() + ";&Confiture maison;&" + UUID.randomUUID() + "!&1!&!&0!&0";
    // The record is URL-encoded first, as it arrives in a link.
    ArrayList<ListItem> items = Import_Email_Activity.parseEmail(java.net.URLEncoder.encode(record, "UTF-8"));
    assertEquals(2, items.size());
    assertEquals(apples, items.get(0).category);
    assertEquals(3.5f, items.get(0).getQuantityAndNote().getQuantity(), 0f);
    assertEquals("golden", items.get(0).getQuantityAndNote().getNote());
    assertEquals(2, items.get(0).getQuantityAndNote().getUnitId());
    assertTrue(items.get(0).isPurchased());
    assertEquals("Confiture maison", items.get(1).category.getName());
    // The personal category's random parent guid matches no known category, so the category is
    // attached under Category.OTHER_ID.
    assertEquals(Category.OTHER_ID, items.get(1).category.getParent().guid);
    // Parsing the same record again gives an equal category for the personal item.
    assertEquals(items.get(1).category, Import_Email_Activity.parseEmail(java.net.URLEncoder.encode(record, "UTF-8")).get(1).category);
  }

  @Test public void aBrokenRecordEndsInAFailedImport() throws Exception {
    // The path decodes to "x!&oops", a record whose fields cannot be read.
    Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://import.moncaddy.local/x!%26oops"));
    SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, link).setup().get();
    Import_Email_Activity screen = Robolectric.buildActivity(Import_Email_Activity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    AlertDialog failed = null;
    // Polls up to 100 times, 20 ms each and idling the looper, until the latest dialog is an
    // AlertDialog.
    for (int i = 0; i < 100 && failed == null; i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
      if (ShadowDialog.getLatestDialog() instanceof AlertDialog) {
        failed = (AlertDialog) ShadowDialog.getLatestDialog();
      }
    }
    assertEquals(screen.getString(R.string.importFailed), title(failed));
    failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // Dismissing the failure dialog finishes the import screen.
    assertTrue(screen.isFinishing());
  }

  /** The Android link of the e-mail another user's list is shared in. */
  private static String sharedLink() {
    // The shared list holds a catalog item whose note contains "&", and a personal category under
    // BAKERY.
    ShoppingList theirs = new ShoppingList("Courses de Paul", null);
    theirs.listItemsToPurchase.add(new ListItem(UUID.randomUUID(), CategoryManager.getByGuid(MILK),
        new QuantityAndNote("demi-écrémé & bio", 2f, 4), false, null, theirs));
    Category cake = new Category(UUID.randomUUID(), "Gâteau basque", "Gâteau basque", "0", BAKERY, new ArrayList<>(),
        new String[] {"gateau", "basque"}, 99999, true, "000000000000", true, false, null);
    theirs.listItemsToPurchase.add(new ListItem(UUID.randomUUID(), cake, new QuantityAndNote("", 1f, 0), false, null, theirs));
    BaseNetworkActivity.currentShoppingList = theirs;
    String message = ListShareBuilder.buildShareMessage(theirs, RuntimeEnvironment.getApplication());
    // Returns the first http link found inside <a> tags; the test fails here if the message has
    // none.
    Matcher android = Pattern.compile("<a>(http://[^<]*)</a>").matcher(message);
    assertTrue(android.find());
    return android.group(1);
  }

  private static String title(AlertDialog dialog) {
    // Reads the dialog's title text from the appcompat alertTitle view.
    return ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString();
  }

  /**
   * Measures and lays out the ListView at 1080 by 1920 so that it creates row views, then returns
   * the row whose R.id.textView equals name, or throws.
   */
  private static View rowOf(ListView lists, String name) {
    lists.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    lists.layout(0, 0, 1080, 1920);
    for (int i = 0; i < lists.getChildCount(); i++) {
      TextView text = (TextView) lists.getChildAt(i).findViewById(R.id.textView);
      if (name.equals(text.getText().toString())) {
        return lists.getChildAt(i);
      }
    }
    throw new AssertionError("no list " + name);
  }
}
