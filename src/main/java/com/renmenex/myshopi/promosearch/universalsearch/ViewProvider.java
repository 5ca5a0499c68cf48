/*
 * Supplies the view held by UniversalSearchModule. The component wraps this in DoubleCheck, so the
 * module is read once, and a null view fails with NullPointerException when the presenter is
 * built.
 */
package com.renmenex.myshopi.promosearch.universalsearch;

import com.renmenex.myshopi.promosearch.common.views.PromoSearchContract.PromoSearchView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class ViewProvider implements Factory<PromoSearchView> {
  private final UniversalSearchModule module;

  public ViewProvider(UniversalSearchModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PromoSearchView get() {
    return getView();
  }

  public PromoSearchView getView() {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PromoSearchView> create(UniversalSearchModule module) {
    return new ViewProvider(module);
  }
}
