/*
 * Forwards a checkbox's checked-state changes, with the button and its new state, to the
 * fragment's onSkipChanged, which inverts the flag before storing it. Built only through create.
 */
package com.renmenex.myshopi.cashbacks.phototuto;

final class PhotoTutoSkipChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
  private final PhotoTutoFragment fragment;

  private PhotoTutoSkipChangeListener(PhotoTutoFragment fragment) {
    this.fragment = fragment;
  }

  public static android.widget.CompoundButton.OnCheckedChangeListener create(PhotoTutoFragment fragment) {
    return new PhotoTutoSkipChangeListener(fragment);
  }

  @Override
  public void onCheckedChanged(android.widget.CompoundButton button, boolean isChecked) {
    fragment.onSkipChanged(button, isChecked);
  }
}
