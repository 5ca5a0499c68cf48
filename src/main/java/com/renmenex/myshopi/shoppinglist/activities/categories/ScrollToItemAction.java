/*
 * RxJava callback that casts each emitted value to ListItem and asks the fragment to refresh and
 * scroll to it. One is built per fragment through the static of factory.
 */
package com.renmenex.myshopi.shoppinglist.activities.categories;

import com.renmenex.myshopi.shoppinglist.models.ListItem;

import rx.functions.Action1;

final class ScrollToItemAction implements Action1 {

  @Override
  public void call(Object o) {
    this.fragment.scrollToItem((ListItem) o);
  }

  private final ShoppingListFragment fragment;

  private ScrollToItemAction(ShoppingListFragment fragment) {
    this.fragment = fragment;
  }

  static Action1 of(ShoppingListFragment fragment) {
    return new ScrollToItemAction(fragment);
  }
}
