package com.renmenex.myshopi.shoppinglist.activities.categories;

import e.a.a_2;

import rx.functions.Action1;

/**
 * Stateless, so one instance serves every subscription. Each value must be a Throwable.
 */
final class LogErrorAction implements Action1 {

  private static final LogErrorAction INSTANCE = new LogErrorAction();

  @Override
  public void call(Object t) {
    a_2.a((Throwable) t);
  }

  static Action1 getInstance() {
    return INSTANCE;
  }

  private LogErrorAction() {}
}
