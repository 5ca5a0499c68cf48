/*
 * Injection entry point for ShowBarcodeDialog, implemented by DaggerShowBarcodeComponent.
 */
package com.renmenex.myshopi.loyaltycards.showbarcode;

public interface ShowBarcodeComponent {

  void inject(ShowBarcodeDialog dialog);
}
