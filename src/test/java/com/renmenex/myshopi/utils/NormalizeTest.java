/*
 * Checks the product search in zone 3. Cafe typed without its accent must find Café as an existing
 * product, and a phrase with no match must come back first as a new category named by the typed
 * text.
 */
package com.renmenex.myshopi.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renmenex.myshopi.AppTestRunner;
import com.renmenex.myshopi.TestApp;
import com.renmenex.myshopi.shoppinglist.activities.helpers.CategorySearch;
import com.renmenex.myshopi.shoppinglist.models.Category;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;

/** StringUtils.normalize: the product search matches typed words without their accents. */
@RunWith(AppTestRunner.class)
public class NormalizeTest {

  @Test public void aProductIsFoundWithoutItsAccentsAndAnUnknownOneIsOfferedAsNew() {
    TestApp.inZone(3);

    // get(0) assumes at least one result; an empty list throws IndexOutOfBoundsException instead
    // of failing an assertion.
    ArrayList<Category> found = CategorySearch.searchCategories("Cafe");
    assertEquals("Café", found.get(0).getLongName());
    assertFalse(found.get(0).isNew);

    ArrayList<Category> unknown = CategorySearch.searchCategories("Pommes vertes");
    assertTrue(unknown.get(0).isNew);
    assertEquals("Pommes vertes", unknown.get(0).getLongName());
  }
}
