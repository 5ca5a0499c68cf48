/*
 * Factory that returns the View2 stored in ShowBarcodeModule and throws NullPointerException if it
 * is null; the component wraps it in DoubleCheck, so the module is asked once.
 */
package com.renmenex.myshopi.loyaltycards.showbarcode;

import com.renmenex.myshopi.loyaltycards.showbarcode.ShowBarcodeContract.View2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShowBarcodeModule_ProvideViewFactory
    implements Factory<View2> {
  private final ShowBarcodeModule module;

  public ShowBarcodeModule_ProvideViewFactory(ShowBarcodeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public View2 get() {
    return provideView();
  }

  /**
   * The view is the dialog itself, since ShowBarcodeDialog passes this into the module.
   */
  public View2 provideView() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<View2> create(ShowBarcodeModule module) {
    return new ShowBarcodeModule_ProvideViewFactory(module);
  }
}
