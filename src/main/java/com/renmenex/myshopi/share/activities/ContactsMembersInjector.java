/*
 * Dagger members injector for Contacts. It keeps two providers, and on each injectMembers call it
 * takes one value from each and assigns them to the analytics and userPrefs fields of the given
 * instance.
 */
package com.renmenex.myshopi.share.activities;

import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.database.dao2.PersonalInfoDataAccess;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ContactsMembersInjector implements MembersInjector<Contacts> {

  private final Provider<EventTracker> dependencyProvider;

  private final Provider<PersonalInfoDataAccess> preferencesProvider;

  public ContactsMembersInjector(
      Provider<EventTracker> dependencyProvider,
      Provider<PersonalInfoDataAccess> preferencesProvider) {
    // These asserts run only when the runtime enables assertions; otherwise a null provider goes
    // unnoticed until injectMembers calls get on it and throws a NullPointerException.
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<Contacts> create(
      Provider<EventTracker> dependencyProvider,
      Provider<PersonalInfoDataAccess> preferencesProvider) {
    return new ContactsMembersInjector(dependencyProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(Contacts instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called again for each injection, so whether instances are shared depends on how
    // each provider is scoped.
    instance.analytics = dependencyProvider.get();
    instance.userPrefs = preferencesProvider.get();
  }
}
