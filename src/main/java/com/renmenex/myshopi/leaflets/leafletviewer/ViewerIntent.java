/*
 * Typed Intent that starts ViewerActivity with a Serializable leaflet and a page number counted
 * from 1. The receiver wraps the intent it got to read both extras.
 */
package com.renmenex.myshopi.leaflets.leafletviewer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.renmenex.myshopi.leaflets.common.models.Leaflet;

@SuppressLint("ParcelCreator")
public class ViewerIntent extends Intent {
  public ViewerIntent(Context packageContext) {
    super(packageContext, ViewerActivity.class);
  }

  public ViewerIntent(Intent o) {
    super(o);
  }

  public void setLeaflet(Leaflet leaflet) {
    putExtra("leaflet", leaflet);
  }

  public Leaflet getLeaflet() {
    return (Leaflet) getSerializableExtra("leaflet");
  }

  public void setPageNumber(int pageNumber) {
    putExtra("pageNumber", pageNumber);
  }

  public int getPageNumber() {
    // Defaults to 1; the viewer subtracts one to get the zero-based pager position.
    return getIntExtra("pageNumber", 1);
  }
}
