/*
 * Turns a view click into a call to openConditions on the description object it holds, passing the
 * clicked view through; the private constructor leaves create as the only way to build one.
 */
package com.renmenex.myshopi.cashbacks.partners;

final class HelloBankClickListener implements android.view.View.OnClickListener {
  private final HelloBank_Description description;

  private HelloBankClickListener(HelloBank_Description description) {
    this.description = description;
  }

  public static android.view.View.OnClickListener create(HelloBank_Description description) {
    return new HelloBankClickListener(description);
  }

  @Override
  public void onClick(android.view.View view) {
    description.openConditions(view);
  }
}
