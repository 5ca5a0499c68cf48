/*
 * Carries the search query to UniversalSearchActivity in one string extra; the copy constructor
 * lets the activity read it back from the intent it received.
 */
package com.renmenex.myshopi.promosearch.universalsearch;

import android.content.Context;
import android.content.Intent;

public class UniversalSearchIntent extends Intent {

    public UniversalSearchIntent(Context context, String searchQuery) {
        super(context, UniversalSearchActivity.class);
        putExtra("EXTRA_SEARCH_QUERY", searchQuery);
    }

    public UniversalSearchIntent(Intent intent) {
        super(intent);
    }

    public String getSearchQuery() {
        return getStringExtra("EXTRA_SEARCH_QUERY");
    }

}
