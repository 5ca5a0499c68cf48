/*
 * Holds the view and card id handed over by the dialog and builds the presenter. The generated
 * factories call these three methods. providePresenter receives its view and card id back as
 * arguments from the providers instead of reading its own fields.
 */
package com.renmenex.myshopi.loyaltycards.showbarcode;

import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.callbacks2.AppCallbacks;
import com.renmenex.myshopi.database.dao2.CardDataAccess;
import com.renmenex.myshopi.loyaltycards.showbarcode.ShowBarcodeContract.Presenter;
import com.renmenex.myshopi.loyaltycards.showbarcode.ShowBarcodeContract.View2;
import com.renmenex.myshopi.preferences.AppPreferences;

public class ShowBarcodeModule {

  private final View2 view;

  private final String cardId;

  public ShowBarcodeModule(View2 view, String cardId) {
    // Either value may be null here; the generated factories turn a null return into a
    // NullPointerException.
    this.view = view;
    this.cardId = cardId;
  }

  View2 provideView() {
    return view;
  }

  /**
   * Builds a new presenter on every call; the single-instance behaviour comes from the component's
   * DoubleCheck wrapper.
   */
  Presenter providePresenter(
      View2 view,
      String cardId,
      EventTracker analyticsTracker,
      AppCallbacks navigator,
      AppPreferences imageLoader,
      CardDataAccess cardDataAccess) {
    return new ShowBarcodePresenter(
        view, cardId, analyticsTracker, navigator, imageLoader, cardDataAccess);
  }

  String provideCardId() {
    return cardId;
  }
}
