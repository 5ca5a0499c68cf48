/*
 * Shared, stateless RxJava error callback that casts each emitted value to Throwable and logs it
 * through Timber at error level.
 */
package com.renmenex.myshopi.shoppinglist.activities.categories;


import rx.functions.Action1;
import timber.log.Timber;

final class LogErrorAction implements Action1 {

  private static final LogErrorAction INSTANCE = new LogErrorAction();

  @Override
  public void call(Object t) {
    Timber.e((Throwable) t);
  }

  static Action1 getInstance() {
    return INSTANCE;
  }

  private LogErrorAction() {}
}
