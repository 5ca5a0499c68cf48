/*
 * Runnable that holds a ViewerActivity and a page number, and calls goToPage with that page when
 * run. Instances come only from create, because the constructor is private.
 */
package com.renmenex.myshopi.leaflets.leafletviewer;

final class ViewerPageRunnable implements Runnable {
  private final ViewerActivity activity;
  private final int page;

  private ViewerPageRunnable(ViewerActivity activity,
      int page) {
    this.activity = activity;
    this.page = page;
  }

  public static Runnable create(ViewerActivity activity,
      int page) {
    return new ViewerPageRunnable(activity, page);
  }

  @Override public void run() {
    activity.goToPage(page);
  }
}
