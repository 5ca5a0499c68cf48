/*
 * Dagger factory that builds a new PhotoTutoPresenterImpl on each get, using the view, preferences
 * and page providers, and runs the members injector on it before returning it.
 */
package com.renmenex.myshopi.cashbacks.phototuto;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import com.renmenex.myshopi.preferences.AppPreferences;

public final class PhotoTutoPresenterProvider implements Factory<PhotoTutoPresenterImpl> {
  private final Provider<Integer> pageProvider;

  private final Provider<AppPreferences> userProvider;

  private final Provider<PhotoTutoContract.Presenter> viewProvider;

  /**
   * Runs on each presenter this factory creates; the component passes in the one made by
   * PhotoTutoInjector.create.
   */
  private final MembersInjector<PhotoTutoPresenterImpl> presenterInjector;

  public PhotoTutoPresenterProvider(MembersInjector<PhotoTutoPresenterImpl> presenterInjector, Provider<PhotoTutoContract.Presenter> viewProvider, Provider<AppPreferences> userProvider, Provider<Integer> pageProvider) {    
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert pageProvider != null;
    this.pageProvider = pageProvider;
  }

  @Override
  public PhotoTutoPresenterImpl get() {  
    // The page is unboxed with intValue, so the page provider must not return null.
    // MembersInjectors.injectMembers returns the same instance it injected, and nothing is cached,
    // so repeated calls give separate presenters with independent page counters.
    return MembersInjectors.injectMembers(presenterInjector, new PhotoTutoPresenterImpl(viewProvider.get(), userProvider.get(), pageProvider.get().intValue()));
  }

  public static Factory<PhotoTutoPresenterImpl> create(MembersInjector<PhotoTutoPresenterImpl> presenterInjector, Provider<PhotoTutoContract.Presenter> viewProvider, Provider<AppPreferences> userProvider, Provider<Integer> pageProvider) {
    return new PhotoTutoPresenterProvider(presenterInjector, viewProvider, userProvider, pageProvider);
  }
}
