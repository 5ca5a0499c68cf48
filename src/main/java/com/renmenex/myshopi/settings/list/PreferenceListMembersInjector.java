/*
 * On every injectMembers call, sets an activity's presenter field from the given provider, so each
 * injection asks the provider anew. A null activity always throws NullPointerException, while a
 * null provider is caught only when assertions are enabled.
 */
package com.renmenex.myshopi.settings.list;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreferenceListMembersInjector
    implements MembersInjector<PreferenceListActivity> {
  private final Provider<PreferenceListContract.Presenter> presenterProvider;

  public PreferenceListMembersInjector(
      Provider<PreferenceListContract.Presenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PreferenceListActivity> create(
      Provider<PreferenceListContract.Presenter> presenterProvider) {
    return new PreferenceListMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PreferenceListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
