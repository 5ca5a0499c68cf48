package com.renmenex.myshopi.cashbacks.partners;

/**
 * Defers the static CheckAccountTask.checkAccount call for this subscription until run is invoked.
 */
final class NestleSubscriptionRunnable implements Runnable {
  private final Nestle_Subscription subscription;

  private NestleSubscriptionRunnable(Nestle_Subscription subscription) {
    this.subscription = subscription;
  }

  public static Runnable create(Nestle_Subscription subscription) {
    return new NestleSubscriptionRunnable(subscription);
  }

  @Override
  public void run() {
    Nestle_Subscription.CheckAccountTask.checkAccount(subscription);
  }
}
