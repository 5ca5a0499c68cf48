/*
 * A DefaultLeafletAdapter built around the given view, with no behaviour of its own.
 */
package com.renmenex.myshopi.leaflets.browse;

import com.renmenex.myshopi.leaflets.common.views.DefaultLeafletAdapter;
import com.renmenex.myshopi.leaflets.common.views.LeafletContract;

public class LeafletScreenModule extends DefaultLeafletAdapter {

	public LeafletScreenModule(LeafletContract.Presenter view) {
		super(view);
	}
}
