/*
 * Fills a LeafletActivity in two steps: the shared base-class injector receives the screen-module
 * provider, then presenter2 gets a newly provided presenter.
 */
package com.renmenex.myshopi.leaflets.browse;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.renmenex.myshopi.leaflets.common.views.LeafletsFragmentMembersInjector;

public final class LeafletActivity_MembersInjector implements MembersInjector<LeafletActivity> {
  private final Provider<LeafletScreenModule> baseInjector;
  private final Provider<LeafletPresenter> presenterProvider;

  public LeafletActivity_MembersInjector(Provider<LeafletScreenModule> baseInjector, Provider<LeafletPresenter> presenterProvider) {  
    // These asserts run only with JVM assertions enabled; otherwise a null provider is stored and
    // fails later, at injection.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LeafletActivity> create(Provider<LeafletScreenModule> baseInjector, Provider<LeafletPresenter> presenterProvider) {  
      return new LeafletActivity_MembersInjector(baseInjector, presenterProvider);
  }

  @Override
  public void injectMembers(LeafletActivity instance) {  
    // A null activity is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    LeafletsFragmentMembersInjector.injectProvider(instance, baseInjector);
    // Getting the presenter also registers it with its view through attachView.
    instance.presenter2 = presenterProvider.get();
  }

}
