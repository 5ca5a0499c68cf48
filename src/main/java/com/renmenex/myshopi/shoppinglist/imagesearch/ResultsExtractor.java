/*
 * Stateless map function that casts the search response and returns its result list, which
 * ListToObservable then splits into single emissions.
 */
package com.renmenex.myshopi.shoppinglist.imagesearch;

import com.renmenex.myshopi.shoppinglist.models.BingImageResult;

final class ResultsExtractor implements rx.functions.Func1 {

    private ResultsExtractor() {
    }

    private static final ResultsExtractor INSTANCE = new ResultsExtractor();

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {

        return ((BingImageResult) object).getResults();
    }
}
