/*
 * Supplies the view contract stored in FavoritesModule, so every get() returns that same instance.
 */
package com.renmenex.myshopi.leaflets.favorites;

import com.renmenex.myshopi.leaflets.common.views.LeafletContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterFactory implements Factory<LeafletContract.Presenter> {
  private final FavoritesModule module;

  public PresenterFactory(FavoritesModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public LeafletContract.Presenter get() {  
    // For LeafletsOffersFragment this is the fragment itself. A module built with null constructs
    // fine but fails here with NullPointerException on first use.
    return Preconditions.checkNotNull(
        module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LeafletContract.Presenter> create(FavoritesModule module) {  
    return new PresenterFactory(module);
  }
}
