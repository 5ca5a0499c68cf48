/*
 * Forwards keyboard editor actions from a TextView to onEmailEditorAction on the owning screen and
 * returns its boolean unchanged; under the OnEditorActionListener contract, true marks the action
 * as consumed. Built only through create.
 */
package com.renmenex.myshopi.cashbacks.partners;

final class NestleSubscriptionWithCreateEditorListener implements android.widget.TextView.OnEditorActionListener {
  private final Nestle_Subscription_WithCreate owner;

  private NestleSubscriptionWithCreateEditorListener(Nestle_Subscription_WithCreate owner) {
    this.owner = owner;
  }

  public static android.widget.TextView.OnEditorActionListener create(Nestle_Subscription_WithCreate owner) {
    return new NestleSubscriptionWithCreateEditorListener(owner);
  }

  @Override
  public boolean onEditorAction(android.widget.TextView view, int actionId, android.view.KeyEvent event) {
    return owner.onEmailEditorAction(view, actionId, event);
  }
}
