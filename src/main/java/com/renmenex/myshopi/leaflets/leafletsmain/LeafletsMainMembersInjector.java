/*
 * Sets the presenter and leafletsRepository fields of a LeafletsMainActivity, calling each
 * provider once per injection. The activity must be injected before it uses either field, which
 * onCreate does right after super.onCreate.
 */
package com.renmenex.myshopi.leaflets.leafletsmain;

import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeafletsMainMembersInjector implements MembersInjector<LeafletsMainActivity> {
  private final Provider<LeafletsMainContract.Presenter> presenterProvider;

  private final Provider<LeafletApi> commonProvider;

  public LeafletsMainMembersInjector(
      Provider<LeafletsMainContract.Presenter> presenterProvider,
      Provider<LeafletApi> commonProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert commonProvider != null;
    this.commonProvider = commonProvider;
  }

  public static MembersInjector<LeafletsMainActivity> create(
      Provider<LeafletsMainContract.Presenter> presenterProvider,
      Provider<LeafletApi> commonProvider) {
    return new LeafletsMainMembersInjector(presenterProvider, commonProvider);
  }

  @Override
  public void injectMembers(LeafletsMainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If the API provider throws, the presenter is already assigned and leafletsRepository stays
    // unset.
    instance.presenter = presenterProvider.get();
    instance.leafletsRepository = commonProvider.get();
  }
}
