/*
 * Drives the home-screen widget through Robolectric's widget manager. Two lists are created in
 * zone 3, and the widget is created and read by view id. The next-list button moves the widget
 * from the first list to the second. The add-item button yields a deep link, whose route through
 * SplashScreen is checked with LaunchIntent and TabFragmentsIntent.
 */
package com.renmenex.myshopi.shoppinglist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.AppTestRunner;
import com.renmenex.myshopi.deeplinking.LaunchIntent;
import com.renmenex.myshopi.shoppinglist.intents.TabFragmentsIntent;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import com.renmenex.myshopi.shoppinglist.widget.WidgetProvider;
import com.renmenex.myshopi.splashscreen.activities.SplashScreen;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

/** The home-screen widget: the current list and its items, the next list, adding an item. */
@RunWith(AppTestRunner.class)
public class WidgetTest {

  /**
   * Every test in this class starts from zone 3.
   */
  @Before public void firstRun() throws Exception {
    Lists.start(3);
  }

  /**
   * Reads the text of a TextView inside the widget's view; a cast error is thrown if the id
   * belongs to another kind of view.
   */
  private static String text(View widget, int id) {
    return ((TextView) widget.findViewById(id)).getText().toString();
  }

  @Test public void widgetShowsAListStepsToTheNextAndOpensItToAddItems() {
    ShoppingList courses = Lists.listWith("Courses", Lists.POMMES, Lists.LAIT);
    ShoppingList apero = Lists.listWith("Apéro");
    Application app = RuntimeEnvironment.getApplication();
    ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
    // The widget is created for R.layout.widget and first shows "Courses" with its two items.
    int id = widgets.createWidget(WidgetProvider.class, R.layout.widget);

    View widget = widgets.getViewFor(id);
    assertEquals("Courses", text(widget, R.id.textView_ListName));
    // Each item is a bullet line ending in a newline, in the order the items were passed to
    // listWith.
    assertEquals("• Pommes\n• Lait\n", text(widget, R.id.textView_Items));
    // With two lists, the next-list button is visible.
    assertEquals(View.VISIBLE, widget.findViewById(R.id.bt_NextList).getVisibility());

    widget.findViewById(R.id.bt_NextList).performClick();
    ShadowLooper.idleMainLooper();
    // The provider pushes its views by ComponentName, which Robolectric's widget manager ignores;
    // the host's own update broadcast shows them.
    app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, WidgetProvider.class)
        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
    ShadowLooper.idleMainLooper();
    // The widget is fetched again from the manager, so the checks read the views pushed by the
    // update broadcast.
    widget = widgets.getViewFor(id);
    assertEquals("Apéro", text(widget, R.id.textView_ListName));
    // A list with no items shows the text "No item" instead of bullet lines.
    assertEquals("No item", text(widget, R.id.textView_Items));

    widget.findViewById(R.id.bt_AddItem).performClick();
    Intent addItem = shadowOf(app).getNextStartedActivity();
    assertEquals("moncaddywidget://shoppingList/" + apero.guid, addItem.getDataString());
    // The deep link is aimed at SplashScreen explicitly, so that Robolectric can build that
    // activity from it.
    addItem.setClass(app, SplashScreen.class);
    SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, addItem).setup().get();
    // The splash's next started activity carries the widget launch; LaunchIntent reads from it
    // that the launch came from the widget and targets the tab screen.
    LaunchIntent launch = new LaunchIntent(shadowOf(splash).getNextStartedActivity());
    assertTrue(launch.isFromWidget());
    assertTrue(launch.isTabFragmentsTarget());
    // The list id carried to the tab screen is the guid from the widget's link, not the id of the
    // first list.
    assertEquals(apero.guid.toString(), new TabFragmentsIntent(launch.getDeepLinkIntent()).getShoppingListId());
  }
}
