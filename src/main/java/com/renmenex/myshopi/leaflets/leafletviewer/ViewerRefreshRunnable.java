/*
 * Runnable that holds a ViewerActivity and calls its refresh method when run. Instances come only
 * from create, because the constructor is private.
 */
package com.renmenex.myshopi.leaflets.leafletviewer;

final class ViewerRefreshRunnable implements Runnable {
  private final ViewerActivity activity;

  private ViewerRefreshRunnable(ViewerActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(ViewerActivity activity) {
    return new ViewerRefreshRunnable(activity);
  }

  @Override public void run() {
    activity.refresh();
  }
}
