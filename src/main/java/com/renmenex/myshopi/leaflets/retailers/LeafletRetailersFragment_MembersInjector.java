/*
 * Fills the three package-visible fields of a LeafletRetailersFragment from their providers. The
 * component builds this injector once and calls injectMembers from its inject method.
 */
package com.renmenex.myshopi.leaflets.retailers;

import com.renmenex.myshopi.utils.PreferencesHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LeafletRetailersFragment_MembersInjector implements MembersInjector<LeafletRetailersFragment> {
  private final Provider<RetailersContract.Presenter> presenterProvider;
  private final Provider<LeafletRetailersController> controllerProvider;
  private final Provider<PreferencesHelper> helperProvider;

  /**
   * The asserts take effect only when assertions are enabled. With them off, a null provider shows
   * up as a NullPointerException in injectMembers.
   */
  public LeafletRetailersFragment_MembersInjector(
      Provider<RetailersContract.Presenter> presenterProvider,
      Provider<LeafletRetailersController> controllerProvider,
      Provider<PreferencesHelper> helperProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert controllerProvider != null;
    this.controllerProvider = controllerProvider;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<LeafletRetailersFragment> create(
      Provider<RetailersContract.Presenter> presenterProvider,
      Provider<LeafletRetailersController> controllerProvider,
      Provider<PreferencesHelper> helperProvider) {
    return new LeafletRetailersFragment_MembersInjector(
        presenterProvider, controllerProvider, helperProvider);
  }

  @Override
  public void injectMembers(LeafletRetailersFragment instance) {
    // A null fragment is rejected before any provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks every provider again, in the order presenter, controller, helper. With the
    // factories used here, every injection therefore gets a new presenter and controller.
    instance.presenter = presenterProvider.get();
    instance.controller = controllerProvider.get();
    instance.helper = helperProvider.get();
  }
}
