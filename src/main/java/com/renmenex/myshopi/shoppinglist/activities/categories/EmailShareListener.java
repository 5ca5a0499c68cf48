/*
 * Turns a dialog button click into a call to the fragment's onEmailShareChosen, with the same
 * dialog and button index. Instances come only from the static of factory.
 */
package com.renmenex.myshopi.shoppinglist.activities.categories;

import android.content.DialogInterface;

final class EmailShareListener implements DialogInterface.OnClickListener {

  private final ShoppingListFragment fragment;

  private EmailShareListener(ShoppingListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    this.fragment.onEmailShareChosen(dialog, which);
  }

  public static DialogInterface.OnClickListener of(ShoppingListFragment fragment) {
    return new EmailShareListener(fragment);
  }
}
