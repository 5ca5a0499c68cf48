/*
 * Dagger factory that supplies the module's PromoSearchView and fails with NullPointerException
 * when the module holds null.
 */
package com.renmenex.myshopi.promosearch.retailersuggestion;

import com.renmenex.myshopi.promosearch.common.views.PromoSearchContract.PromoSearchView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetailerSuggestionModule_ProvideViewFactory implements Factory<PromoSearchView> {
  private final RetailerSuggestionModule module;

  /**
   * The assert guards the module only when assertions are enabled; otherwise a null module fails
   * at get.
   */
  public RetailerSuggestionModule_ProvideViewFactory(RetailerSuggestionModule module) {
      assert module != null;
    this.module = module;
  }

  @Override
  public PromoSearchView get() {
    return Preconditions.checkNotNull(module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PromoSearchView> create(RetailerSuggestionModule module) {
    return new RetailerSuggestionModule_ProvideViewFactory(module);
  }
}
