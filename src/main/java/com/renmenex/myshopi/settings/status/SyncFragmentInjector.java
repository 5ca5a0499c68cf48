/*
 * Fills the presenter and info fields of a SyncFragment from two providers. SyncComponent creates
 * one in initialize and calls injectMembers on each inject, and every call takes new values from
 * both providers.
 */
package com.renmenex.myshopi.settings.status;

import com.renmenex.myshopi.database.dao.ParameterDao;
import com.renmenex.myshopi.settings.status.SyncContract.SyncPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SyncFragmentInjector implements MembersInjector<SyncFragment> {
  private final Provider<SyncPresenter> presenterProvider;

  private final Provider<ParameterDao> infoProvider;

  public SyncFragmentInjector(
      Provider<SyncPresenter> presenterProvider, Provider<ParameterDao> infoProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert infoProvider != null;
    this.infoProvider = infoProvider;
  }

  public static MembersInjector<SyncFragment> create(
      Provider<SyncPresenter> presenterProvider, Provider<ParameterDao> infoProvider) {
    return new SyncFragmentInjector(presenterProvider, infoProvider);
  }

  @Override
  public void injectMembers(SyncFragment instance) {
    // Rejects a null target before any provider is asked, so no presenter is built for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is requested before the ParameterDao, so a failure in the presenter chain
    // leaves info unset.
    instance.presenter = presenterProvider.get();
    instance.info = infoProvider.get();
  }
}
