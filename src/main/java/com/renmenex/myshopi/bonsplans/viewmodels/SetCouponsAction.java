/*
 * RxJava onNext callback for the printable-coupons stream. It stores each emitted list in the held
 * DealsListViewModel, replacing the previous one, and does not notify the view.
 */
package com.renmenex.myshopi.bonsplans.viewmodels;

import rx.functions.Action1;

import com.renmenex.myshopi.printablecoupons.models.PrintableCoupon;

import java.util.List;

final class SetCouponsAction implements Action1 {
  private final DealsListViewModel viewModel;

  private SetCouponsAction(DealsListViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Action1 create(DealsListViewModel viewModel) {
    return new SetCouponsAction(viewModel);
  }

  @Override
  public void call(Object coupons) {
    // The raw Action1 receives a plain Object, so this unchecked cast assumes the stream emits
    // lists of PrintableCoupon.
    viewModel.setCoupons((List<PrintableCoupon>) coupons);
  }
}
