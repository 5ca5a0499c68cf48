/*
 * Drives the barcode dialog for one card. The constructor loads the card by id once, and both
 * session methods reuse it. onSessionStart, called from the dialog's onStart, records an analytics
 * event and shows a success message. onSessionEnd, called from onResume, sends the card image,
 * name and barcode text to the view, and when a barcode format is set it also shows the warning
 * text and a generated barcode bitmap.
 */
package com.renmenex.myshopi.loyaltycards.showbarcode;

import android.graphics.Bitmap;

import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.callbacks2.AppCallbacks;
import com.renmenex.myshopi.database.dao2.CardDataAccess;
import com.renmenex.myshopi.helpers.BitmapUtils;
import com.renmenex.myshopi.loyaltycards.common.models.Card;
import com.renmenex.myshopi.loyaltycards.showbarcode.ShowBarcodeContract.Presenter;
import com.renmenex.myshopi.loyaltycards.showbarcode.ShowBarcodeContract.View2;
import com.renmenex.myshopi.preferences.AppPreferences;

public class ShowBarcodePresenter implements Presenter {
  private final View2 view;
  private final Card card;
  private final EventTracker analyticsTracker;
  private final AppCallbacks navigator;
  private final AppPreferences imageLoader;

  public ShowBarcodePresenter(
      final View2 view,
      final String cardId,
      final EventTracker analyticsTracker,
      final AppCallbacks navigator,
      final AppPreferences imageLoader,
      final CardDataAccess cardDataAccess) {
    this.view = view;
    // The card is read once, at construction; both session methods dereference it and assume the
    // lookup found a card.
    this.card = cardDataAccess.getCardById(cardId);
    this.analyticsTracker = analyticsTracker;
    this.navigator = navigator;
    this.imageLoader = imageLoader;
  }

  @Override
  public void onSessionStart() {
    trackShow();
  }

  @Override
  public void onSessionEnd() {
    showCardView();
  }

  private void showCardView() {
    view.showCard(card);
    view.showCardName(card.getDisplayName());
    view.showBarcodeText(card.getBarcode());
    // Without a format neither the warning text nor a barcode image is shown, only the image, name
    // and text.
    if (card.getFormat() != null) {
      view.showPlaceholder();
      final Bitmap bitmap =
          BitmapUtils.encodeBarcode(card.getDisplayBarcode(), card.getFormat(), 250, 150);
      view.showBarcode(bitmap);
    }
  }


  private void trackShow() {
    final String retailerName;
    // Picks the analytics label in this order: the first retailer of the linked loyalty card if it
    // has one, then the lowercased display name, then "NA". For example, a card whose loyalty card
    // has no retailers and whose display name is "Gold Club" gives "gold club"; only that branch
    // lowercases.
    if (card.getLoyaltyCard() != null && card.getLoyaltyCard().getRetailers().size() > 0) {
      retailerName = card.getLoyaltyCard().retailers.get(0).getName();
    } else if (card.getDisplayName() != null) {
      retailerName = card.getDisplayName().toLowerCase();
    } else {
      retailerName = "NA";
    }
    // The label reaches trackEvent together with the fixed "LoyaltyCard" and "Show" strings;
    // showSuccess then gets the display name as it is, even when it is null.
    analyticsTracker.trackEvent("LoyaltyCard", "Show", retailerName);
    navigator.showSuccess(card.getDisplayName());
  }

}
