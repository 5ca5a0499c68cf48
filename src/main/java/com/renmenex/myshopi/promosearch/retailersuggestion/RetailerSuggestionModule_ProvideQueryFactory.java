/*
 * Dagger factory that supplies the module's query string and throws NullPointerException if it is
 * null. The component wraps it in DoubleCheck, so get runs at most once per component.
 */
package com.renmenex.myshopi.promosearch.retailersuggestion;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetailerSuggestionModule_ProvideQueryFactory implements Factory<String> {
  private final RetailerSuggestionModule module;

  public RetailerSuggestionModule_ProvideQueryFactory(RetailerSuggestionModule module) {
      assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(module.query(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(RetailerSuggestionModule module) {
    return new RetailerSuggestionModule_ProvideQueryFactory(module);
  }
}
