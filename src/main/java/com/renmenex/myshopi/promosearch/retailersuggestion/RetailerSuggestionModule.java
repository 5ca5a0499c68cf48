/*
 * Holds the view and query string that the provide factories hand to the component;
 * RetailerSuggestionActivity passes the retailer ID as the query.
 */
package com.renmenex.myshopi.promosearch.retailersuggestion;

import com.renmenex.myshopi.promosearch.common.views.PromoSearchContract.PromoSearchView;

public class RetailerSuggestionModule {
    private final PromoSearchView view;
    private final String query;

    public RetailerSuggestionModule(PromoSearchView view, String query) {
        this.view = view;
        this.query = query;
    }

    PromoSearchView view() {
        return this.view;
    }

    String query() {
        return this.query;
    }
}
