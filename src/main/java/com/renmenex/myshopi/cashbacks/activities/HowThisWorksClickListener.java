/*
 * On click, calls onToolbarClicked on the HowThisWorks captured at creation with the clicked view;
 * it keeps only that one reference.
 */
package com.renmenex.myshopi.cashbacks.activities;

import android.view.View;

final class HowThisWorksClickListener implements View.OnClickListener {
  private final HowThisWorks target;

  private HowThisWorksClickListener(HowThisWorks target) {
    this.target = target;
  }

  public static View.OnClickListener create(HowThisWorks target) {
    return new HowThisWorksClickListener(target);
  }

  @Override
  public void onClick(View view) {
    target.onToolbarClicked(view);
  }
}
