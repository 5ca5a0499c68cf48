/*
 * Turns a dialog button click into a call to the static
 * Club_Subscription.LoadAccountTask.retryLoadAccount. It passes the task captured at creation
 * together with the dialog and the button code, so each task needs its own listener.
 */
package com.renmenex.myshopi.cashbacks.activities;

import android.content.DialogInterface;

final class ClubSubscriptionDialogClickListener implements DialogInterface.OnClickListener {
  private final Club_Subscription.LoadAccountTask handler;

  private ClubSubscriptionDialogClickListener(Club_Subscription.LoadAccountTask handler) {
    this.handler = handler;
  }

  public static DialogInterface.OnClickListener create(Club_Subscription.LoadAccountTask handler) {
    return new ClubSubscriptionDialogClickListener(handler);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    Club_Subscription.LoadAccountTask.retryLoadAccount(handler, dialog, which);
  }
}
