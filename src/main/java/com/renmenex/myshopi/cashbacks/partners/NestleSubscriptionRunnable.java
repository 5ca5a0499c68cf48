/*
 * Wraps one subscription screen so that its field prefill can be passed wherever a Runnable is
 * accepted; create is the sole way to build one, since the constructor is private.
 */
package com.renmenex.myshopi.cashbacks.partners;

/**
 * Defers prefillFields on this subscription screen until run is invoked.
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
    subscription.prefillFields();
  }
}
