/*
 * Turns a view click into onPositiveClicked on the description screen it wraps, passing the
 * clicked view; create is the only way to build one, since the constructor is private.
 */
package com.renmenex.myshopi.cashbacks.partners;

final class NestleDescription1ClickListener implements android.view.View.OnClickListener {
  private final Nestle_Description1 description;

  private NestleDescription1ClickListener(Nestle_Description1 description) {
    this.description = description;
  }

  public static android.view.View.OnClickListener create(Nestle_Description1 description) {
    return new NestleDescription1ClickListener(description);
  }

  @Override
  public void onClick(android.view.View view) {
    description.onPositiveClicked(view);
  }
}
