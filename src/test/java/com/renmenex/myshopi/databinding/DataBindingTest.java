/*
 * Builds the shopping-lists screen and walks down its view tree. It checks that the outer menu
 * layout and the inner content layout both carry data-binding objects of the expected generated
 * classes, one nested inside the other.
 */
package com.renmenex.myshopi.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.ViewGroup;
import com.renmenex.myshopi.AppTestRunner;
import com.renmenex.myshopi.TestApp;
import com.renmenex.myshopi.shoppinglist.activities.ShoppingLists;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** A real screen's layouts reach their binding classes through the generated mapper. */
@RunWith(AppTestRunner.class)
public class DataBindingTest {

  @Test public void theMenuScreenIsBoundThroughTheMapper() {
    TestApp.inZone(3);
    ShoppingLists lists = Robolectric.buildActivity(ShoppingLists.class).setup().get();

    ViewGroup content = (ViewGroup) lists.findViewById(android.R.id.content);
    // The first child of android.R.id.content is the root view the activity set, so the binding
    // read from it belongs to the outer frame.
    ViewDataBinding frame = DataBindingUtil.getBinding(content.getChildAt(0));
    assertTrue(frame instanceof ActivityBaseMenuBinding);
    ActivityBaseMenuBinding menu = (ActivityBaseMenuBinding) frame;
    assertNotNull(menu.toolbarBinding.toolbar);

    ViewDataBinding inner = DataBindingUtil.getBinding(menu.contentFrame.getChildAt(0));
    assertTrue(inner instanceof ShoppingListsBinding);
    // The inner binding's root must sit directly inside contentFrame, which shows that the content
    // was inflated into that frame.
    assertSame(menu.contentFrame, ((ShoppingListsBinding) inner).getRoot().getParent());
  }
}
