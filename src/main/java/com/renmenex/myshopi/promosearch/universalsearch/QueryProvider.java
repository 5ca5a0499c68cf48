/*
 * Supplies the search query stored in UniversalSearchModule. A null query fails with
 * NullPointerException when the presenter is built, for example when the launching intent carried
 * no query extra.
 */
package com.renmenex.myshopi.promosearch.universalsearch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class QueryProvider implements Factory<String> {
  private final UniversalSearchModule module;

  public QueryProvider(UniversalSearchModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    return getQuery();
  }

  public String getQuery() {
    return Preconditions.checkNotNull(module.getQuery(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(UniversalSearchModule module) {
    return new QueryProvider(module);
  }
}
