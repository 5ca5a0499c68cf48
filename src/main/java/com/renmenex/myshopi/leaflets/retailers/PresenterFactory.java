/*
 * Creates the retailers presenter for the injection graph. Each get pulls the repository and the
 * view from their providers, hands both to RetailersModule.providePresenter, and throws if the
 * module returns null.
 */
package com.renmenex.myshopi.leaflets.retailers;

import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PresenterFactory implements Factory<RetailersContract.Presenter> {
  private final RetailersModule module;

  private final Provider<LeafletApi> repositoryProvider;

  private final Provider<RetailersContract.View2> viewProvider;

  public PresenterFactory(
      RetailersModule module,
      Provider<LeafletApi> repositoryProvider,
      Provider<RetailersContract.View2> viewProvider) {
    // As in the other factories, these null checks take effect only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public RetailersContract.Presenter get() {
    return providePresenter();
  }

  public RetailersContract.Presenter providePresenter() {
    // Nothing is cached, so two get calls give two separate presenters, each with its own
    // subscriptions.
    return Preconditions.checkNotNull(
        module.providePresenter(repositoryProvider.get(), viewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The component uses this static method to build the factory; it does the same as the
   * constructor.
   */
  public static Factory<RetailersContract.Presenter> create(
      RetailersModule module,
      Provider<LeafletApi> repositoryProvider,
      Provider<RetailersContract.View2> viewProvider) {
    return new PresenterFactory(module, repositoryProvider, viewProvider);
  }
}
