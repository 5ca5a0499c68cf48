/*
 * Builds the favourites leaflet adapter on demand: each get() takes the current view contract from
 * the presenter provider and passes it to the module's provideAdapter. It refuses a null result,
 * and caches nothing, so every call yields whatever the module returns.
 */
package com.renmenex.myshopi.leaflets.favorites;

import com.renmenex.myshopi.leaflets.common.views.LeafletContract;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdapterFactory implements Factory<FavoritesLeafletAdapter> {
  private final FavoritesModule module;
  private final Provider<LeafletContract.Presenter> presenterProvider;

  public AdapterFactory(FavoritesModule module, Provider<LeafletContract.Presenter> presenterProvider) {  
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public FavoritesLeafletAdapter get() {  
    // A null from the module throws NullPointerException with this message instead of reaching the
    // fragment.
    return Preconditions.checkNotNull(
        module.provideAdapter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FavoritesLeafletAdapter> create(FavoritesModule module, Provider<LeafletContract.Presenter> presenterProvider) {  
    return new AdapterFactory(module, presenterProvider);
  }
}
