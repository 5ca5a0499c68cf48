package com.renmenex.myshopi.cashbacks.partners;

/**
 * Dialog click handler that passes the dialog and the pressed button index to the owning
 * CheckAccountTask's finishActivity.
 */
final class NestleSubscriptionDialogListener implements android.content.DialogInterface.OnClickListener {
  private final Nestle_Subscription.CheckAccountTask owner;

  private NestleSubscriptionDialogListener(Nestle_Subscription.CheckAccountTask owner) {
    this.owner = owner;
  }

  public static android.content.DialogInterface.OnClickListener create(Nestle_Subscription.CheckAccountTask owner) {
    return new NestleSubscriptionDialogListener(owner);
  }

  @Override
  public void onClick(android.content.DialogInterface dialog, int which) {
    owner.finishActivity(dialog, which);
  }
}
