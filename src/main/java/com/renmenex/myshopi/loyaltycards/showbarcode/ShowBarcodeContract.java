/*
 * Pairs the barcode screen's presenter, which only receives lifecycle calls, with the view calls
 * that show the card image, name, barcode text, barcode bitmap and warning text.
 */
package com.renmenex.myshopi.loyaltycards.showbarcode;

import android.graphics.Bitmap;

import com.renmenex.myshopi.loyaltycards.common.models.Card;
import com.renmenex.myshopi.utils.LifecycleListener;
import com.renmenex.myshopi.utils.ResultCallback2;

public class ShowBarcodeContract {

  interface Presenter extends LifecycleListener {
  }

  public interface View2 extends ResultCallback2<Presenter> {

    void showCard(Card card);

    void showBarcodeText(String barCode);

    void showCardName(String name);

    void showPlaceholder();

    void showBarcode(Bitmap bitmap);
  }
}
