/*
 * Stateless RxJava zip function shared as one instance; it receives the four search results in zip
 * order and delegates to UniversalSearchPresenter.combineResults.
 */
package com.renmenex.myshopi.promosearch.universalsearch;

import java.util.List;

import com.renmenex.myshopi.leaflets.common.models.Leaflet2;
import com.renmenex.myshopi.leaflets.common.models.LeafletRetailer;
import com.renmenex.myshopi.promosearch.common.api.LeafletsResponse;
import com.renmenex.myshopi.promosearch.common.api.ProductsResponse;

import rx.functions.Func4;

final class ResultCombiner implements Func4 {

    private static final ResultCombiner instance = new ResultCombiner();

    private ResultCombiner() {
    }

    public static Func4 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o1, Object o2, Object o3, Object o4) {
        // The casts depend on the source order in the Observable.zip call: products, leaflet
        // pages, retailers, then all leaflets. Swapping sources of different types would throw
        // ClassCastException here.
        return UniversalSearchPresenter.combineResults((ProductsResponse) o1,
                                                       (LeafletsResponse) o2,
                                                       (List<LeafletRetailer>) o3,
                                                       (List<Leaflet2>) o4);
    }

}
