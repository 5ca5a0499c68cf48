/*
 * Wraps the launch intent for RetailerSuggestionActivity, storing a RetailerSuggestion as a
 * serializable extra and reading it back from a copied intent.
 */
package com.renmenex.myshopi.promosearch.retailersuggestion;

import android.content.Context;
import android.content.Intent;

import com.renmenex.myshopi.promosearch.common.api.SuggestionsResponse;

public class RetailerSuggestionIntent extends Intent {
    private static final String EXTRA_RETAILER_SUGGESTION = "EXTRA_RETAILER_SUGGESTION";

    public RetailerSuggestionIntent(Context context, SuggestionsResponse.RetailerSuggestion suggestion) {
        super(context, RetailerSuggestionActivity.class);
        putExtra(EXTRA_RETAILER_SUGGESTION, suggestion);
    }

    public RetailerSuggestionIntent(Intent o) {
        super(o);
    }

    public SuggestionsResponse.RetailerSuggestion getRetailerSuggestion() {
        // Returns null when the extra is missing, and RetailerSuggestionActivity then finishes.
        return (SuggestionsResponse.RetailerSuggestion) getSerializableExtra(EXTRA_RETAILER_SUGGESTION);
    }
}
