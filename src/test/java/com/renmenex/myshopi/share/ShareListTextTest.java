/*
 * Tests sharing a list as text. A list with two items is saved and made current, its screen is
 * opened, and then the toolbar's send item is clicked. The dialog's positive button leads to an
 * SMS intent and its negative button to an e-mail chooser; both texts are checked for the item
 * names.
 */
package com.renmenex.myshopi.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.AppTestRunner;
import com.renmenex.myshopi.shoppinglist.activities.helpers.ShoppingActivity;
import com.renmenex.myshopi.shoppinglist.activities.helpers.Tab_Fragments;
import com.renmenex.myshopi.shoppinglist.managers.CategoryManager;
import com.renmenex.myshopi.shoppinglist.models.ListItem;
import com.renmenex.myshopi.shoppinglist.models.QuantityAndNote;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import com.renmenex.myshopi.sync.Device;
import java.util.UUID;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The list's menu sends the list as text, by SMS or by e-mail. */
@RunWith(AppTestRunner.class)
public class ShareListTextTest {

  /** The list's menu (the screen's toolbar), its "send by SMS or e-mail" item, then the dialog's choice. */
  private static void share(Tab_Fragments screen, int button) {
    // The menu is rebuilt and the looper idled so the toolbar holds the current items before they
    // are searched.
    screen.invalidateOptionsMenu();
    ShadowLooper.idleMainLooper();
    Menu menu = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu();
    MenuItem send = null;
    // The item is found by its title; if several items share the title, the last one wins.
    for (int i = 0; i < menu.size(); i++) {
      if (screen.getString(R.string.sendBySmsEmail).equals(String.valueOf(menu.getItem(i).getTitle()))) {
        send = menu.getItem(i);
      }
    }
    shadowOf(screen).clickMenuItem(send.getItemId());
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    ShadowLooper.idleMainLooper();
  }

  @Test public void listGoesOutBySmsAndByEmail() throws Exception {
    Device.fresh();
    // The device reports telephony.
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
    ShoppingList list = new ShoppingList("Courses", null);
    list.save();
    // The first item carries a quantity and note; the second is added with no extras.
    list.addToList(new ListItem(CategoryManager.getByGuid(UUID.fromString("e06fba5a-d345-5a70-abfc-33b811278772")),
        new QuantityAndNote("golden", 2f, 2), false, null, list));
    list.addToList(new ListItem(CategoryManager.getByGuid(UUID.fromString("f5d6342a-5add-5860-89a1-bf370d9168de"))));
    ShoppingActivity.currentShoppingList = list;
    Tab_Fragments screen = Robolectric.buildActivity(Tab_Fragments.class).setup().get();

    share(screen, DialogInterface.BUTTON_POSITIVE);
    // The positive choice produced an SMS view intent whose body is in the "sms_body" extra.
    Intent sms = shadowOf(screen).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, sms.getAction());
    String text = sms.getStringExtra("sms_body");
    assertTrue(text, text.contains("Pommes") && text.contains("Pain"));

    share(screen, DialogInterface.BUTTON_NEGATIVE);
    Intent chooser = shadowOf(screen).getNextStartedActivity();
    // The e-mail goes out through a chooser, which wraps the real intent in EXTRA_INTENT.
    Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SENDTO, mail.getAction());
    assertEquals("mailto", mail.getData().getScheme());
    // The subject quotes the list name: "Courses" appears as \"Courses\".
    assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("\"Courses\""));
    String body = mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
    assertTrue(body, body.contains("- Pommes (") && body.contains("- Pain"));
    // The body includes the plural text for 2 products, one for each item added.
    assertTrue(body, body.contains(screen.getResources().getQuantityString(R.plurals.importXProductsIn, 2, 2)));
  }
}
