/*
 * Dagger injector that sets RetailerSuggestionActivity.presenter, calling its provider once per
 * injectMembers. With this component's unscoped presenter provider, each call builds a new
 * presenter.
 */
package com.renmenex.myshopi.promosearch.retailersuggestion;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RetailerSuggestionActivity_MembersInjector implements MembersInjector<RetailerSuggestionActivity> {
  private final Provider<RetailerSuggestionPresenter> presenterProvider;

  public RetailerSuggestionActivity_MembersInjector(Provider<RetailerSuggestionPresenter> presenterProvider) {
      assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RetailerSuggestionActivity> create(Provider<RetailerSuggestionPresenter> presenterProvider) {
      return new RetailerSuggestionActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RetailerSuggestionActivity instance) {
    // A null activity raises NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
