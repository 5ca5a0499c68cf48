/*
 * Factory that returns the card id stored in ShowBarcodeModule; the component wraps it in
 * DoubleCheck, so the module is asked at most once per component.
 */
package com.renmenex.myshopi.loyaltycards.showbarcode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShowBarcodeModule_ProvideCardIdFactory
    implements Factory<String> {
  private final ShowBarcodeModule module;

  public ShowBarcodeModule_ProvideCardIdFactory(ShowBarcodeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    return provideCardId();
  }

  /**
   * A null card id, for example when the dialog's argument is missing, throws NullPointerException
   * with the message below.
   */
  public String provideCardId() {
    return Preconditions.checkNotNull(
        module.provideCardId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(ShowBarcodeModule module) {
    return new ShowBarcodeModule_ProvideCardIdFactory(module);
  }
}
