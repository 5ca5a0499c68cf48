/*
 * Typed Intent that starts InteractiveViewerActivity and carries its leaflet and page number as
 * extras. The activity wraps the intent it received in the copy constructor to read them back.
 */
package com.renmenex.myshopi.leaflets.leafletviewer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.renmenex.myshopi.leaflets.common.models.InteractiveLeaflet;

@SuppressLint("ParcelCreator")
public class InteractiveViewerIntent extends Intent {

	public InteractiveViewerIntent(Context packageContext) {
		super(packageContext, InteractiveViewerActivity.class);
	}


	public InteractiveViewerIntent(Intent o) {
		super(o);
	}


	public void setLeaflet(InteractiveLeaflet leaflet) {
		// Stored as a Serializable extra under the key getLeaflet reads.
		putExtra("interactiveLeaflet", leaflet);
	}

	public InteractiveLeaflet getLeaflet() {
		return (InteractiveLeaflet) getSerializableExtra("interactiveLeaflet");
	}

	public void setPageNumber(int pageNumber) {
		putExtra("pageNumber", pageNumber);
	}

	public int getPageNumber() {
		// Returns 1, the first page, when no page number was set.
		return getIntExtra("pageNumber", 1);
	}

}
