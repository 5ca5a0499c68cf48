/*
 * Bottom-sheet dialog that shows a loyalty card's image, name and barcode. newInstance stores the
 * card id in the arguments, and onCreate reads it back and builds a component that injects the
 * presenter before any later callback uses it. setupDialog sets window brightness to full,
 * inflates the binding, keeps the sheet from closing on outside taps and, on tablets, fixes the
 * width after the first layout. onStart expands the sheet and starts the presenter's session;
 * onResume calls onSessionEnd, which in ShowBarcodePresenter fills the view through the View2
 * methods below.
 */
package com.renmenex.myshopi.loyaltycards.showbarcode;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.databinding.ShowBarcodeBinding;
import com.renmenex.myshopi.helpers.DeviceHelper;
import com.renmenex.myshopi.loyaltycards.common.models.Card;
import com.renmenex.myshopi.loyaltycards.showbarcode.ShowBarcodeContract.Presenter;
import com.renmenex.myshopi.loyaltycards.showbarcode.ShowBarcodeContract.View2;
import com.renmenex.myshopi.shoppinglist.support.ImageLoader;
import com.renmenex.myshopi.utils.App;

public class ShowBarcodeDialog extends BottomSheetDialogFragment implements View2 {
  private ShowBarcodeBinding binding;

  /**
   * Package-private so ShowBarcodeDialogMembersInjector, in the same package, can assign it.
   */
  Presenter presenter;

  /**
   * Set in setupDialog and read in onStart, so setupDialog must have run before onStart.
   */
  private BottomSheetBehavior behavior;

  public static ShowBarcodeDialog newInstance(final String cardId) {
    final ShowBarcodeDialog showBarcodeDialog = new ShowBarcodeDialog();
    // Sized for the single card id entry.
    final Bundle arguments = new Bundle(1);
    arguments.putString("ARG_CARD_ID", cardId);
    showBarcodeDialog.setArguments(arguments);
    return showBarcodeDialog;
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final Bundle arguments = getArguments();
    // getArguments returns null when the fragment was not made through newInstance, and a missing
    // id is rejected later by the card id factory during inject.
    final String cardId = arguments.getString("ARG_CARD_ID");
    // Creating the presenter here also loads the card from the database, because
    // ShowBarcodePresenter's constructor calls getCardById.
    DaggerShowBarcodeComponent.builder()
        .appComponent(App.getInstance().getAppComponent())
        .module(new ShowBarcodeModule(this, cardId))
        .build()
        .inject(this);
  }

  @Override
  public void setupDialog(final Dialog dialog, final int style) {
    super.setupDialog(dialog, style);
    final Window window = dialog.getWindow();
    final WindowManager.LayoutParams attributes = window.getAttributes();
    attributes.screenBrightness = 1F; // This will set the brightness to top
    window.setAttributes(attributes);

    final LayoutInflater layoutInflater =
        (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    binding = ShowBarcodeBinding.inflate(layoutInflater);
    final View view = binding.getRoot();
    dialog.setContentView(view);
    dialog.setCanceledOnTouchOutside(false);
    // BottomSheetBehavior.from throws IllegalArgumentException unless the view's parent carries
    // that behavior; here the parent is the bottom sheet container that the design dialog wraps
    // the content view in.
    behavior = BottomSheetBehavior.from((View) view.getParent());
    // On tablets the width is applied once the first layout pass has run; the listener removes
    // itself first, so it fires only once.
    if (DeviceHelper.isTablet(getResources())) {
      view.getViewTreeObserver()
          .addOnGlobalLayoutListener(
              new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                  // removeOnGlobalLayoutListener exists from API 16; older versions only have the
                  // deprecated removeGlobalOnLayoutListener.
                  if (Build.VERSION.SDK_INT >= 16) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                  } else {
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                  }

                  final int width =
                      getContext().getResources().getDimensionPixelSize(R.dimen.bottom_sheet_width);
                  // Width comes from the bottom_sheet_width dimension, and the height wraps the
                  // content.
                  window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
                }
              });
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // onResume runs after onStart, so the analytics event is tracked before the card is drawn, and
    // the card is drawn again on each resume.
    presenter.onSessionEnd();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Expands the sheet fully instead of leaving it at the collapsed height.
    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    presenter.onSessionStart();
  }

  @Override
  public void onResult(final Presenter presenter) {
  }

  @Override
  public int getTheme() {
    return R.style.BottomSheetDialog;
  }

  @Override
  public void showCard(final Card card) {
    // All View2 methods use binding, so they work only after setupDialog has inflated it.
    ImageLoader.loadCardImage(card, binding.loyaltyCardImageView, getContext());
  }

  @Override
  public void showBarcodeText(final String barCode) {
    binding.barcodeText.setText(barCode);
  }

  @Override
  public void showCardName(final String name) {
    binding.cardName.setText(name);
  }

  @Override
  public void showPlaceholder() {
    // Only ever made visible here; nothing in this class hides it again.
    binding.warningText.setVisibility(View.VISIBLE);
  }

  @Override
  public void showBarcode(final Bitmap bitmap) {
    binding.barcodeImageView.setImageBitmap(bitmap);
    // The barcode image becomes visible only once a bitmap is set.
    binding.barcodeImageView.setVisibility(View.VISIBLE);
  }
}
