/*
 * Declares the single injection entry point for RetailerSuggestionActivity.
 */
package com.renmenex.myshopi.promosearch.retailersuggestion;

public interface RetailerSuggestionComponent {
        void inject(RetailerSuggestionActivity activity);
}
