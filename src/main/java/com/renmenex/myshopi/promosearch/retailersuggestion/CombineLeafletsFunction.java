/*
 * Stateless shared Func2 that adapts RetailerSuggestionPresenter.combine for use with
 * Observable.zip.
 */
package com.renmenex.myshopi.promosearch.retailersuggestion;

import com.renmenex.myshopi.leaflets.common.models.LeafletRetailer;
import com.renmenex.myshopi.promosearch.common.api.ProductItem;

import java.util.List;

import rx.functions.Func2;

final class CombineLeafletsFunction implements Func2 {
  private static final CombineLeafletsFunction INSTANCE = new CombineLeafletsFunction();

  private CombineLeafletsFunction() {
  }

  public static Func2 instance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object o1, Object o2) {
    // The casts follow the zip argument order in loadContent, products first and retailer second;
    // swapping them there would throw ClassCastException.
    return RetailerSuggestionPresenter.combine((List<ProductItem>)o1, (LeafletRetailer)o2);
  }
}
