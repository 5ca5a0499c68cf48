/*
 * Pairs a display label with a SuggestionKind.Type2 value, which is kept in the public field
 * filter.
 */
package com.renmenex.myshopi.storelocator.model;

import com.renmenex.myshopi.storelocator.data.SuggestionKind;

public class LocatorItem {

    public SuggestionKind.Type2 filter;
    public String label;

    public LocatorItem(String label, SuggestionKind.Type2 kind) {
        this.label = label;
        this.filter = kind;
    }
}
