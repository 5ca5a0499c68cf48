/*
 * On a view click, calls the static Club_Welcome.retryLoadLess with the Club_Welcome captured at
 * creation and the clicked view.
 */
package com.renmenex.myshopi.cashbacks.activities;

import android.view.View;

final class ClubWelcomeClickListener implements View.OnClickListener {
  private final Club_Welcome target;

  private ClubWelcomeClickListener(Club_Welcome target) {
    this.target = target;
  }

  public static View.OnClickListener create(Club_Welcome target) {
    return new ClubWelcomeClickListener(target);
  }

  @Override
  public void onClick(View view) {
    Club_Welcome.retryLoadLess(target, view);
  }
}
