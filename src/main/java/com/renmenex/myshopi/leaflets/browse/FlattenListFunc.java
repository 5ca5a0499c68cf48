/*
 * Shared stateless Func1 that turns one emitted List of Leaflet2 into an Observable of its
 * elements, so flatMap in loadLeaflets can merge every list into one stream; for example, [A, B]
 * becomes A, then B.
 */
package com.renmenex.myshopi.leaflets.browse;

import com.renmenex.myshopi.leaflets.common.models.Leaflet2;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

final class FlattenListFunc implements Func1 {
	private static final FlattenListFunc INSTANCE = new FlattenListFunc();
	
	private FlattenListFunc() { }
	
	public static Func1 getInstance() {
		return INSTANCE;
	}
	
	@Override
	@SuppressWarnings("unchecked")
    public Object call(Object listObject) {
		List<Leaflet2> list = (List<Leaflet2>) listObject;
		
		return Observable.from((Iterable<Leaflet2>) list);
	}
}
