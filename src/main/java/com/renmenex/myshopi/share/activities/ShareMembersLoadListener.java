/*
 * RxJava callback that reacts to each change notification by calling Shares.onMembersChanged,
 * which reloads the member list.
 */
package com.renmenex.myshopi.share.activities;

import rx.functions.Action1;

final class ShareMembersLoadListener implements Action1 {
  private final Shares shares;

  private ShareMembersLoadListener(Shares shares) {
    this.shares = shares;
  }

  public static Action1 create(Shares shares) {
    return new ShareMembersLoadListener(shares);
  }

  @Override
  public void call(Object o) {
    // The emitted value is cast to Void and ignored; only the arrival of the signal matters.
    shares.onMembersChanged((Void) o);
  }
}
