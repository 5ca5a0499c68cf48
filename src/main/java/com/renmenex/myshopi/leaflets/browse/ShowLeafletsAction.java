/*
 * Success callback for loadLeaflets: it casts the single sorted list to a List of Leaflet2 and
 * passes it to the view captured at creation, not to any view set later.
 */
package com.renmenex.myshopi.leaflets.browse;

import com.renmenex.myshopi.leaflets.common.models.Leaflet2;
import com.renmenex.myshopi.leaflets.common.views.LeafletContract;

import java.util.List;

import rx.functions.Action1;

final class ShowLeafletsAction implements Action1 {
	private final LeafletContract.Presenter view;

	private ShowLeafletsAction(LeafletContract.Presenter view) {
		this.view = view;
	}

	public static Action1 create(LeafletContract.Presenter view) {
		return new ShowLeafletsAction(view);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void call(Object listObject) {
		List<Leaflet2> list = (List<Leaflet2>) listObject;
		view.showLeaflets(list);
	}
}
