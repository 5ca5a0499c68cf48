/*
 * Checks the guided tour in two ways. One test reaches it from help and feedback through a
 * settings row, then pages through every page and leaves by the skip row. The other opens it
 * directly with a GuidedTourIntent and checks that skip is shown only on the final sign-in page.
 * Zone 3 is set before each test. The expected page count is worked out at run time from
 * DataHelper feature flags, so the test holds whichever features the zone enables.
 */
package com.renmenex.myshopi.guidedtour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.AppTestRunner;
import com.renmenex.myshopi.TestApp;
import com.renmenex.myshopi.account.authentication.AuthenticationFragment;
import com.renmenex.myshopi.help_and_feedback.HelpAndFeedbackActivity;
import com.renmenex.myshopi.helpers.DataHelper;
import com.renmenex.myshopi.settings.SettingsTest;
import com.renmenex.myshopi.utils.App;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The guided tour, from help and feedback: paged through to its last page, left by its skip button. */
@RunWith(AppTestRunner.class)
public class GuidedTourTest {

  @Before public void start() {
    TestApp.inZone(3);
  }

  @Test public void tourIsPagedThroughAndSkipped() {
    HelpAndFeedbackActivity help = Robolectric.buildActivity(HelpAndFeedbackActivity.class).setup().get();
    // Idling runs the help screen's posted work. SettingsTest.layout then lays the screen out so
    // that clickRow can find the guided tour row by its text.
    ShadowLooper.idleMainLooper();
    SettingsTest.layout(help);
    SettingsTest.clickRow(help.getWindow().getDecorView(), SettingsTest.text(R.string.help_and_feedback_guided_tour));
    Intent next = shadowOf(help).getNextStartedActivity();
    assertEquals(GuidedTourActivity.class.getName(), next.getComponent().getClassName());

    GuidedTourActivity tour = Robolectric.buildActivity(GuidedTourActivity.class, next).setup().get();
    ViewPager pager = (ViewPager) tour.findViewById(R.id.viewPager);
    DataHelper features = App.getInstance().getAppComponent().dataHelper();
    // Two pages are always counted, and each available feature adds one. For example, with
    // leaflets and promo on and loyalty cards off, the count is 2 + 1 + 1 + 0 = 4.
    int pages = 2 + (features.isLeafletAvailable() ? 1 : 0) + (features.canShowPromo() ? 1 : 0)
        + (features.isLoyaltyCardsAvailable() ? 1 : 0);
    // Opened from help, the tour has no sign-in page.
    assertEquals(pages, pager.getAdapter().getCount());
    for (int page = 0; page < pages; page++) {
      // Passing false skips the smooth scroll, so the page becomes current at once. Idling then
      // lets the pager create the page's fragment view.
      pager.setCurrentItem(page, false);
      ShadowLooper.idleMainLooper();
      Fragment shown = ((GuidedTourPagerAdapter) pager.getAdapter()).getItem(page);
      assertTrue(shown instanceof GuidedTourFragment);
      assertNotNull("page " + page + " is drawn", shown.getView());
    }
    // Whatever the page count, the last page must show the guided_tour_page_5 text, and its skip
    // row must finish the tour.
    View lastPage = ((GuidedTourPagerAdapter) pager.getAdapter()).getItem(pages - 1).getView();
    assertTrue(SettingsTest.texts(lastPage).contains(SettingsTest.text(R.string.guided_tour_page_5)));
    assertFalse(tour.isFinishing());
    SettingsTest.clickRow(lastPage, SettingsTest.text(R.string.guided_tour_skip));
    assertTrue(tour.isFinishing());
  }

  /** Opened without the extra (a first start), the tour ends on sign-in, and only there can it be skipped. */
  @Test public void tourEndsOnSignInWithItsSkipOnlyThere() {
    GuidedTourActivity tour = Robolectric.buildActivity(GuidedTourActivity.class,
        new GuidedTourIntent(RuntimeEnvironment.getApplication())).setup().get();
    ViewPager pager = (ViewPager) tour.findViewById(R.id.viewPager);
    // The last index comes from the adapter, so this test does not depend on which feature pages
    // the zone adds.
    int last = pager.getAdapter().getCount() - 1;
    assertTrue(((GuidedTourPagerAdapter) pager.getAdapter()).getItem(last) instanceof AuthenticationFragment);
    View skip = tour.findViewById(R.id.skipTextView);
    pager.setCurrentItem(last - 1, false);
    // The looper is idled after each page change so that posted page-change work has run before
    // the skip view's visibility is read.
    ShadowLooper.idleMainLooper();
    assertEquals(View.GONE, skip.getVisibility());
    pager.setCurrentItem(last, false);
    ShadowLooper.idleMainLooper();
    assertEquals(View.VISIBLE, skip.getVisibility());
    skip.performClick();
    assertTrue(tour.isFinishing());
  }
}
