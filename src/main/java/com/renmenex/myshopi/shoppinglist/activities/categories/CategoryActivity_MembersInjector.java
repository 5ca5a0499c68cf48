/*
 * Fills three fields of an existing CategoryActivity from Dagger providers. The constructor or
 * create stores the providers, then injectMembers calls get() on each one and assigns the result.
 * Each injection calls get() again, so whether instances are shared depends on how each provider
 * is scoped.
 */
package com.renmenex.myshopi.shoppinglist.activities.categories;

import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.helpers.DataHelper;
import com.renmenex.myshopi.utils.BadgeCounter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CategoryActivity_MembersInjector
    implements MembersInjector<CategoryActivity> {
  private final Provider<DataHelper> helpersProvider;

  private final Provider<EventTracker> trackerProvider;

  private final Provider<BadgeCounter> utilsProvider;

  public CategoryActivity_MembersInjector(
      final Provider<DataHelper> helpersProvider,
      final Provider<EventTracker> trackerProvider,
      final Provider<BadgeCounter> utilsProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored as is.
    assert helpersProvider != null;
    this.helpersProvider = helpersProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<CategoryActivity> create(
      final Provider<DataHelper> helpersProvider,
      final Provider<EventTracker> trackerProvider,
      final Provider<BadgeCounter> utilsProvider) {
    return new CategoryActivity_MembersInjector(helpersProvider, trackerProvider,
        utilsProvider);
  }

  @Override
  public void injectMembers(final CategoryActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider names differ from the field names: the DataHelper goes to settings and the
    // BadgeCounter goes to dataProvider.
    instance.settings = helpersProvider.get();
    instance.tracker = trackerProvider.get();
    instance.dataProvider = utilsProvider.get();
  }
}
