/*
 * Builds a UniversalSearchPresenter in two steps. First the constructor receives the view, query,
 * search repository and leaflet API from their providers, then the members injector fills in the
 * remaining dependencies. Nothing is cached, so every get returns a new, fully injected presenter.
 */
package com.renmenex.myshopi.promosearch.universalsearch;

import com.renmenex.myshopi.landing.data.SearchRepository;
import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;
import com.renmenex.myshopi.promosearch.common.views.PromoSearchContract.PromoSearchView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class PresenterFactory implements Factory<UniversalSearchPresenter> {
  private final MembersInjector<UniversalSearchPresenter> presenterInjector;

  private final Provider<PromoSearchView> viewProvider;

  private final Provider<String> queryProvider;

  private final Provider<SearchRepository> landingProvider;

  private final Provider<LeafletApi> leafletsProvider;

  public PresenterFactory(
      MembersInjector<UniversalSearchPresenter> presenterInjector,
      Provider<PromoSearchView> viewProvider,
      Provider<String> queryProvider,
      Provider<SearchRepository> landingProvider,
      Provider<LeafletApi> leafletsProvider) {
    // These asserts only run with assertions enabled; otherwise a null provider surfaces only when
    // get dereferences it.
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert queryProvider != null;
    this.queryProvider = queryProvider;
    assert landingProvider != null;
    this.landingProvider = landingProvider;
    assert leafletsProvider != null;
    this.leafletsProvider = leafletsProvider;
  }

  @Override
  public UniversalSearchPresenter get() {
    return createPresenter();
  }

  /**
   * Construction comes before member injection, so the presenter constructor cannot rely on fields
   * the injector sets. The landing and leaflets providers are used here for constructor arguments
   * and are also held by the injector.
   */
  public UniversalSearchPresenter createPresenter() {
    return MembersInjectors.injectMembers(
        presenterInjector,
        new UniversalSearchPresenter(
            viewProvider.get(), queryProvider.get(), landingProvider.get(), leafletsProvider.get()));
  }

  public static Factory<UniversalSearchPresenter> create(
      MembersInjector<UniversalSearchPresenter> presenterInjector,
      Provider<PromoSearchView> viewProvider,
      Provider<String> queryProvider,
      Provider<SearchRepository> landingProvider,
      Provider<LeafletApi> leafletsProvider) {
    return new PresenterFactory(
        presenterInjector, viewProvider, queryProvider, landingProvider, leafletsProvider);
  }
}
