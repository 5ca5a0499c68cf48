/*
 * Walks the signed-out share path: a fresh app with one saved list opens Tab_Fragments, whose
 * Share menu item must start Tutorial. The tutorial is stepped through four layouts by their
 * positive buttons, and the second step starts AuthenticationActivity. Sign-in is played by saving
 * a device token and email, then delivering RESULT_OK. The third layout must show that email, and
 * the last button must finish the tutorial with RESULT_OK.
 */
package com.renmenex.myshopi.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.AppTestRunner;
import com.renmenex.myshopi.account.authentication.AuthenticationActivity;
import com.renmenex.myshopi.database.dao2.PersonalInfoDataAccess;
import com.renmenex.myshopi.shoppinglist.activities.helpers.ShoppingActivity;
import com.renmenex.myshopi.shoppinglist.activities.helpers.Tab_Fragments;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import com.renmenex.myshopi.sync.activities.Tutorial;
import com.renmenex.myshopi.utils.App;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Signed out, a list's "Share" opens the synchronisation tutorial, which leads to sign-in and on. */
@RunWith(AppTestRunner.class)
public class TutorialTest {

  @Test public void shareWhileSignedOutLeadsThroughTheTutorialToSignIn() throws Exception {
    App app = Device.fresh();
    ShoppingList list = new ShoppingList("Courses", null);
    list.save();
    // The current list is a static field, set before the screen below is built.
    ShoppingActivity.currentShoppingList = list;
    Tab_Fragments screen = Robolectric.buildActivity(Tab_Fragments.class).setup().get();
    // Invalidating and then draining the main looper lets the options menu be rebuilt into the
    // toolbar before it is read.
    screen.invalidateOptionsMenu();
    ShadowLooper.idleMainLooper();
    Menu menu = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu();
    // The item is found by its title. share stays 0 if no title matches, and the last match wins
    // if several do.
    int share = 0;
    for (int i = 0; i < menu.size(); i++) {
      if (screen.getString(R.string.Share).equals(String.valueOf(menu.getItem(i).getTitle()))) {
        share = menu.getItem(i).getItemId();
      }
    }
    shadowOf(screen).clickMenuItem(share);
    Intent toTutorial = shadowOf(screen).getNextStartedActivity();
    assertEquals(Tutorial.class.getName(), toTutorial.getComponent().getClassName());

    Tutorial tutorial = Robolectric.buildActivity(Tutorial.class, toTutorial).setup().get();
    assertEquals(View.VISIBLE, tutorial.findViewById(R.id.layout_Tuto1).getVisibility());
    tutorial.findViewById(R.id.bt_Positive1).performClick();
    assertEquals(View.VISIBLE, tutorial.findViewById(R.id.layout_Tuto2).getVisibility());
    tutorial.findViewById(R.id.bt_Positive2).performClick();
    Intent signIn = shadowOf(tutorial).getNextStartedActivity();
    assertEquals(AuthenticationActivity.class.getName(), signIn.getComponent().getClassName());

    // the sign-in screen stores the account and answers OK
    PersonalInfoDataAccess info = app.getAppComponent().personalInfoDataAccess();
    // Saved before the result is delivered, so the tutorial's next step finds the account whose
    // email the third layout shows.
    info.saveInfo("deviceToken", "device-token-of-anne");
    info.saveInfo("email", "anne@example.com");
    shadowOf(tutorial).receiveResult(signIn, Activity.RESULT_OK, null);
    assertEquals(View.VISIBLE, tutorial.findViewById(R.id.layout_Tuto3).getVisibility());
    assertTrue(((TextView) tutorial.findViewById(R.id.textView3)).getText().toString().contains("anne@example.com"));
    tutorial.findViewById(R.id.bt_Positive3).performClick();
    assertEquals(View.VISIBLE, tutorial.findViewById(R.id.layout_Tuto4).getVisibility());
    tutorial.findViewById(R.id.bt_Positive4).performClick();
    assertEquals(Activity.RESULT_OK, shadowOf(tutorial).getResultCode());
    assertTrue(tutorial.isFinishing());
  }
}
