/*
 * Builds a LeafletRetailersController on demand for the injection graph. Each get call asks the
 * view provider for the view, passes it to RetailersModule.provideController and rejects a null
 * result.
 */
package com.renmenex.myshopi.leaflets.retailers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ControllerFactory implements Factory<LeafletRetailersController> {
  private final RetailersModule module;

  private final Provider<RetailersContract.View2> viewProvider;

  public ControllerFactory(
      RetailersModule module, Provider<RetailersContract.View2> viewProvider) {
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public LeafletRetailersController get() {
    return provideController();
  }

  public LeafletRetailersController provideController() {
    // A null from the module throws a NullPointerException with this message here, so a null never
    // reaches the fragment's controller field.
    return Preconditions.checkNotNull(
        module.provideController(viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LeafletRetailersController> create(
      RetailersModule module, Provider<RetailersContract.View2> viewProvider) {
    return new ControllerFactory(module, viewProvider);
  }
}
