/*
 * Comparator for toSortedList in loadLeaflets: it casts both arguments to Leaflet2 and returns
 * presenter.compareLeaflets, so the sort order is whatever that method defines.
 */
package com.renmenex.myshopi.leaflets.browse;

import com.renmenex.myshopi.leaflets.common.models.Leaflet2;

import rx.functions.Func2;

final class MergeLeafletsFunc implements Func2 {
	private final LeafletPresenter presenter;

	private MergeLeafletsFunc(LeafletPresenter presenter) {
		this.presenter = presenter;
	}
	
	public static Func2 create(LeafletPresenter presenter) {
		return new MergeLeafletsFunc(presenter);
	}

	@Override
	public Object call(Object prevObject, Object leafletObject) {
		Leaflet2 prev = (Leaflet2) prevObject;
		Leaflet2 leaflet = (Leaflet2) leafletObject;
		
		return presenter.compareLeaflets(prev, leaflet);
	}
}
