/*
 * Dagger factory for SearchRepository. Each get() takes a SearchService from its provider, passes
 * it to AppModule.provideLandingRepository and returns the result; nothing is cached here.
 */
package com.renmenex.myshopi.utils;

import com.renmenex.myshopi.landing.data.SearchRepository;
import com.renmenex.myshopi.landing.data.SearchService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class LandingPresenterProvider implements Factory<SearchRepository> {
  private final AppModule module;

  private final Provider<SearchService> landingProvider;

  public LandingPresenterProvider(AppModule module, Provider<SearchService> landingProvider) {  
    assert module != null;
    this.module = module;
    assert landingProvider != null;
    this.landingProvider = landingProvider;
  }

  @Override
  public SearchRepository get() {  
    // A null from the module method becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideLandingRepository(landingProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchRepository> create(AppModule module, Provider<SearchService> landingProvider) {  
    return new LandingPresenterProvider(module, landingProvider);
  }
}
