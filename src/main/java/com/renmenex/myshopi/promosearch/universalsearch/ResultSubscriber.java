/*
 * Adapts an RxJava next callback to the presenter by casting each emitted object to the
 * leaflets-and-products pair that combineResults builds, then passing it to showResults.
 */
package com.renmenex.myshopi.promosearch.universalsearch;

import android.support.v4.util.Pair;

import com.renmenex.myshopi.leaflets.common.models.Leaflet2;
import com.renmenex.myshopi.promosearch.common.api.ProductItem;

import java.util.List;

import rx.functions.Action1;

final class ResultSubscriber implements Action1 {

    private final UniversalSearchPresenter presenter;

    private ResultSubscriber(UniversalSearchPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(UniversalSearchPresenter presenter) {
        return new ResultSubscriber(presenter);
    }

    @Override
    public void call(Object o) {
        // The generic cast is unchecked; only the Pair type itself is verified at runtime.
        presenter.showResults((Pair<List<Leaflet2>, List<ProductItem>>) o);
    }

}
