/*
 * Forwards each click to onPositiveClicked on the description screen given at creation, along with
 * the clicked view; instances come only from create, as the constructor is private.
 */
package com.renmenex.myshopi.cashbacks.partners;

final class NestleDescription2ClickListener implements android.view.View.OnClickListener {
  private final Nestle_Description2 description;

  private NestleDescription2ClickListener(Nestle_Description2 description) {
    this.description = description;
  }

  public static android.view.View.OnClickListener create(Nestle_Description2 description) {
    return new NestleDescription2ClickListener(description);
  }

  @Override
  public void onClick(android.view.View view) {
    description.onPositiveClicked(view);
  }
}
