/*
 * Rx mapping function bound to one LeafletApi. Each emitted item is cast to LeafletRetailer and
 * passed to addFavoriteRetailer, whose return value becomes the mapped output. An item of any
 * other type fails the cast.
 */
package com.renmenex.myshopi.landing.areas;

import com.renmenex.myshopi.leaflets.common.functions.LeafletApi;
import com.renmenex.myshopi.leaflets.common.models.LeafletRetailer;

import rx.functions.Func1;

final class LeafletRetailerMapper implements Func1 {
  private final LeafletApi source;

  private LeafletRetailerMapper(LeafletApi source) {
    this.source = source;
  }

  public static Func1 create(LeafletApi source) {
    return new LeafletRetailerMapper(source);
  }

  @Override
  public Object call(Object p1) {
    return source.addFavoriteRetailer((LeafletRetailer) p1);
  }
}
