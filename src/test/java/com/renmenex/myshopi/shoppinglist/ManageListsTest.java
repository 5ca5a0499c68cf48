/*
 * Tests the screens that create, reorder, rename, delete and pick lists, plus the help pager. Each
 * test starts from Lists.start(3) with empty caches. Stored lists are checked through
 * ListDataAccess.getLists after Lists.flush has waited for the writes, with names reducing them to
 * an ordered list of names. Two helpers serve the help test: shownPage finds the pager child laid
 * out at the current page's offset, and keptScale evaluates a ball's fill-after animation at its
 * end to read the scale the ball keeps.
 */
package com.renmenex.myshopi.shoppinglist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Matrix;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.GridView;
import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.AppTestRunner;
import com.mobeta.android.dslv.DragSortListView;
import com.renmenex.myshopi.common.activities.ListSelection;
import com.renmenex.myshopi.shoppinglist.activities.Create_List;
import com.renmenex.myshopi.shoppinglist.activities.Edit_ShoppingList;
import com.renmenex.myshopi.shoppinglist.activities.ShoppingLists;
import com.renmenex.myshopi.shoppinglist.dataaccess.ListDataAccess;
import com.renmenex.myshopi.shoppinglist.models.Retailer;
import com.renmenex.myshopi.shoppinglist.models.ShoppingList;
import com.renmenex.myshopi.shoppinglist.settings.Help;
import com.renmenex.myshopi.utils.App;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Manage lists: create by retailer or by name, rename, reorder, delete, pick. */
@RunWith(AppTestRunner.class)
public class ManageListsTest {

  @Before public void firstRun() throws Exception {
    Lists.start(3);
  }

  @Test public void createListByRetailerShowsItOnShoppingLists() {
    ShoppingLists home = Robolectric.buildActivity(ShoppingLists.class).setup().get();
    ShadowLooper.idleMainLooper();
    // The add_list menu item is expected to start Create_List.
    shadowOf(home).clickMenuItem(R.id.add_list);
    Intent toCreate = shadowOf(home).getNextStartedActivity();
    assertEquals(Create_List.class.getName(), toCreate.getComponent().getClassName());

    Create_List create = Robolectric.buildActivity(Create_List.class, toCreate).setup().get();
    ShadowLooper.idleMainLooper();
    GridView brands = (GridView) create.findViewById(R.id.gridView_BrandRetailers);
    assertEquals(2, brands.getCount());
    Lists.layout(brands);
    // The grid holds two brand retailers; clicking the first makes a list named after that
    // retailer and finishes the screen.
    brands.getChildAt(0).performClick();
    assertTrue(create.isFinishing());
    Lists.flush();

    List<ShoppingList> saved = ListDataAccess.getLists();
    assertEquals(1, saved.size());
    assertEquals("Hyper Central", saved.get(0).name);
    assertEquals("Hyper Central", saved.get(0).retailer.getName());

    // A new ShoppingLists is built because the first one was set up before the list existed; its
    // grid should now show that one list.
    home = Robolectric.buildActivity(ShoppingLists.class).setup().get();
    ShadowLooper.idleMainLooper();
    GridView grid = (GridView) home.findViewById(R.id.shoppingListsGridView);
    assertEquals(1, grid.getCount());
  }

  @Test public void createByNameReorderRenameAndDeleteLists() throws Exception {
    Create_List create = Robolectric.buildActivity(Create_List.class).setup().get();
    ViewPager pages = (ViewPager) create.findViewById(R.id.viewPager);
    // Page 2 of Create_List holds the free-name field.
    pages.setCurrentItem(2);
    ShadowLooper.idleMainLooper();
    View other = pages.getChildAt(2);
    ((EditText) other.findViewById(R.id.editText)).setText("  ");
    // A name of only spaces is refused and the screen stays open, while a real name finishes it.
    other.findViewById(R.id.bt_Positive).performClick();
    assertFalse(create.isFinishing());
    ((EditText) other.findViewById(R.id.editText)).setText("Apéro");
    other.findViewById(R.id.bt_Positive).performClick();
    assertTrue(create.isFinishing());
    // These two lists are made after Apéro, so the stored order reads Apéro, Courses, Bricolage.
    Lists.listWith("Courses");
    Lists.listWith("Bricolage");
    assertEquals(List.of("Apéro", "Courses", "Bricolage"), names(ListDataAccess.getLists()));

    ShoppingLists home = Robolectric.buildActivity(ShoppingLists.class).setup().get();
    GridView grid = (GridView) home.findViewById(R.id.shoppingListsGridView);
    Lists.layout(grid);
    // A long click on a tile switches the home screen to the drag-sort edit list.
    grid.getChildAt(0).performLongClick();
    DragSortListView edit = (DragSortListView) home.findViewById(R.id.listView_EditMode);
    assertEquals(View.VISIBLE, edit.getVisibility());
    // Moving item 0 to position 2 sends Apéro from first to third place; finishing edit mode and
    // flushing store the order Courses, Bricolage, Apéro.
    edit.moveItem(0, 2);
    shadowOf(home).clickMenuItem(R.id.finish_edit_mode);
    Lists.flush();
    assertEquals(List.of("Courses", "Bricolage", "Apéro"), names(ListDataAccess.getLists()));

    // Edit mode is entered again; row 1 now holds Bricolage, whose edit icon opens
    // Edit_ShoppingList, where it is renamed Jardin.
    grid.getChildAt(0).performLongClick();
    Lists.layout(edit);
    edit.getChildAt(1).findViewById(R.id.imageView_Edit).performClick();
    Intent toEdit = shadowOf(home).getNextStartedActivity();
    assertEquals(Edit_ShoppingList.class.getName(), toEdit.getComponent().getClassName());
    Edit_ShoppingList rename = Robolectric.buildActivity(Edit_ShoppingList.class, toEdit).setup().get();
    ((EditText) rename.findViewById(R.id.editText)).setText("Jardin");
    rename.findViewById(R.id.bt_Positive).performClick();
    assertTrue(rename.isFinishing());

    // Row 0 is Courses; confirming the dialog deletes it, which leaves Jardin and Apéro.
    edit.getChildAt(0).findViewById(R.id.imageView_Delete).performClick();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    Lists.flush();
    assertEquals(List.of("Jardin", "Apéro"), names(ListDataAccess.getLists()));
  }

  @Test public void pickAListWithTheRecommendedRetailerOffered() throws Exception {
    ShoppingList courses = Lists.listWith("Courses");
    Lists.listWith("Apéro");
    // The first brand retailer supplies both the title and the recommended retailer id passed to
    // ListSelection.
    Retailer hyper = App.getInstance().getAppComponent().retailerDao().getBrandRetailers().get(0);
    Intent pick = new Intent(RuntimeEnvironment.getApplication(), ListSelection.class)
        .putExtra("extraTitle", hyper.getName()).putExtra("extraRecommendedRetailerID", hyper.getID());
    ListSelection selection = Robolectric.buildActivity(ListSelection.class, pick).setup().get();
    ListView rows = (ListView) selection.findViewById(R.id.listView);
    Lists.layout(rows);
    int last = rows.getChildCount() - 1;
    // The last row is expected to start with the recommended retailer's name, and row 3 to be
    // Courses.
    assertTrue(((TextView) rows.getChildAt(last).findViewById(R.id.textView)).getText().toString().startsWith(hyper.getName()));
    assertEquals("Courses", ((TextView) rows.getChildAt(3).findViewById(R.id.textView)).getText().toString());
    rows.getChildAt(3).performClick();
    assertTrue(selection.isFinishing());
    // Picking a row finishes ListSelection with the chosen list's guid in resultListGuid.
    assertEquals(courses.guid.toString(), shadowOf(selection).getResultIntent().getStringExtra("resultListGuid"));
  }

  private static List<String> names(List<ShoppingList> lists) {
    // Keeps the input order, so the assertions compare order as well as names.
    List<String> names = new ArrayList<>();
    for (ShoppingList list : lists) names.add(list.name);
    return names;
  }

  /** The page the pager shows (pages stand side by side, one pager's width each). */
  private static View shownPage(ViewPager pager) {
    Lists.layout(pager);
    for (int i = 0; i < pager.getChildCount(); i++) {
      // ViewPager places page n at a left edge of n × width; with a width of 1080 and current item
      // 1, the shown child is the one at 1080.
      if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
        return pager.getChildAt(i);
      }
    }
    throw new AssertionError("no page shown");
  }

  /** The scale a ball keeps once its animation has run (a ball that keeps none is at 1). */
  private static float keptScale(View ball) {
    Animation animation = ball.getAnimation();
    // Without fillAfter, a view returns to its own size when the animation ends, so its kept scale
    // is 1.
    if (animation == null || !animation.getFillAfter()) return 1f;
    Transformation end = new Transformation();
    // Starting at time 0 and asking for the transformation at the duration gives the end state,
    // whatever the real start time was.
    animation.setStartTime(0);
    animation.getTransformation(animation.getDuration(), end);
    float[] values = new float[9];
    end.getMatrix().getValues(values);
    // MSCALE_X holds the horizontal scale of the 3×3 matrix; a ball grown to 1.5 reads 1.5 here.
    return values[Matrix.MSCALE_X];
  }

  @Test public void helpFromTheMenuShowsItsPagesWithTheirBallsAndArrows() {
    ShoppingLists home = Robolectric.buildActivity(ShoppingLists.class).setup().get();
    shadowOf(home).clickMenuItem(R.id.help);
    Help help = Robolectric.buildActivity(Help.class, shadowOf(home).getNextStartedActivity()).setup().get();
    ViewPager pager = (ViewPager) help.findViewById(R.id.viewPager);
    LinearLayout balls = (LinearLayout) help.findViewById(R.id.linearLayout_Balls);
    // There is one ball per help page, and the last ball's text is the page count.
    assertEquals(pager.getAdapter().getCount(), balls.getChildCount());
    assertEquals(String.valueOf(balls.getChildCount()), ((TextView) balls.getChildAt(balls.getChildCount() - 1)).getText().toString());

    View first = shownPage(pager);
    // The first page hides its left arrow; its right arrow moves the pager to page 1.
    assertEquals(View.INVISIBLE, first.findViewById(R.id.bt_Left).getVisibility());
    assertTrue(((ImageView) first.findViewById(R.id.imageView)).getDrawable() != null);
    first.findViewById(R.id.bt_Right).performClick();
    assertEquals(1, pager.getCurrentItem());
    for (int i = 0; i < balls.getChildCount(); i++) {
      // The current page's ball must keep a larger scale than every other ball.
      if (i != 1) assertTrue(keptScale(balls.getChildAt(1)) > keptScale(balls.getChildAt(i)));
    }
    View second = shownPage(pager);
    // A child other than the first shows that the pager really moved; its left arrow brings it
    // back to page 0.
    assertTrue(second != first);
    second.findViewById(R.id.bt_Left).performClick();
    assertEquals(0, pager.getCurrentItem());
  }
}
