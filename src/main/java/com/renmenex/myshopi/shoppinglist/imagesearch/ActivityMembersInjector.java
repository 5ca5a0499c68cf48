package com.renmenex.myshopi.shoppinglist.imagesearch;

/**
 * Sets searchService from the provider on each call; a null activity throws NullPointerException.
 */
public final class ActivityMembersInjector implements a.b_2<ImageSearchActivity> {
    private final javax.a.a_2<ImageSearchService> provider;


    public ActivityMembersInjector(javax.a.a_2<ImageSearchService> provider) {

        // Only checked when assertions are enabled.
        assert provider != null;

        this.provider = provider;
    }

    public static a.b_2<ImageSearchActivity> create(javax.a.a_2<ImageSearchService> provider) {

        return new ActivityMembersInjector(provider);
    }

    @Override
    public void a(ImageSearchActivity instance) {

        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.searchService = provider.b();
    }
}
