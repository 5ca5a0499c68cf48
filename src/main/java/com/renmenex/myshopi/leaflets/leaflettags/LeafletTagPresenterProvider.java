/*
 * Builds a new presenter on each get. It resolves the repository from the app component and the
 * screen from the module, then passes both to the module's providePresenter. A null result throws
 * NullPointerException with the given message.
 */
package com.renmenex.myshopi.leaflets.leaflettags;

import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LeafletTagPresenterProvider implements Factory<LeafletTagContract.LeafletTagPresenter> {
  private final LeafletTagModule module;

  private final Provider<LeafletApi> repositoryProvider;

  private final Provider<LeafletTagContract.LeafletTagsScreen> viewProvider;

  public LeafletTagPresenterProvider(
      LeafletTagModule module,
      Provider<LeafletApi> repositoryProvider,
      Provider<LeafletTagContract.LeafletTagsScreen> viewProvider) {
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public LeafletTagContract.LeafletTagPresenter get() {
    // Both arguments are resolved again on every call, so each presenter gets whatever repository
    // the app component returns at that moment.
    return Preconditions.checkNotNull(
        module.providePresenter(repositoryProvider.get(), viewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LeafletTagContract.LeafletTagPresenter> create(
      LeafletTagModule module,
      Provider<LeafletApi> repositoryProvider,
      Provider<LeafletTagContract.LeafletTagsScreen> viewProvider) {
    return new LeafletTagPresenterProvider(module, repositoryProvider, viewProvider);
  }
}
