/*
 * Holds the view and query given at creation and hands them to ViewProvider and QueryProvider.
 * Either may be null here, but those providers reject null.
 */
package com.renmenex.myshopi.promosearch.universalsearch;

import com.renmenex.myshopi.promosearch.common.views.PromoSearchContract;

public class UniversalSearchModule {

    private final PromoSearchContract.PromoSearchView view;
    private final String query;

    public UniversalSearchModule(PromoSearchContract.PromoSearchView view, String query) {
        this.view = view;
        this.query = query;
    }

    PromoSearchContract.PromoSearchView getView() {
        return view;
    }

    String getQuery() {
        return query;
    }

}
