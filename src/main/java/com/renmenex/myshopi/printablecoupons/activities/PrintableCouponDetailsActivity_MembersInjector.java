/*
 * Dagger members injector that fills the eventTracker field of a PrintableCouponDetailsActivity
 * from an EventTracker provider. create wraps the provider. injectMembers must run on a non-null
 * activity before the activity reads eventTracker, and it asks the provider for a value on each
 * call.
 */
package com.renmenex.myshopi.printablecoupons.activities;

import com.renmenex.myshopi.analytics.EventTracker;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PrintableCouponDetailsActivity_MembersInjector
    implements MembersInjector<PrintableCouponDetailsActivity> {
  private final Provider<EventTracker> apiClientProvider;

  public PrintableCouponDetailsActivity_MembersInjector(Provider<EventTracker> apiClientProvider) {
    // The assert fires only when assertions are enabled; otherwise a null provider shows up later,
    // as a NullPointerException in injectMembers.
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
  }

  public static MembersInjector<PrintableCouponDetailsActivity> create(
      Provider<EventTracker> apiClientProvider) {
    return new PrintableCouponDetailsActivity_MembersInjector(apiClientProvider);
  }

  @Override
  public void injectMembers(PrintableCouponDetailsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field assignment needs eventTracker to be visible in this package, so that field
    // cannot be private.
    instance.eventTracker = apiClientProvider.get();
  }
}
