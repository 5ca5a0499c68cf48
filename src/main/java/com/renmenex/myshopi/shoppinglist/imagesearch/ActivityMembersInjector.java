/*
 * Gives an ImageSearchActivity its search service. The component builds this injector around a
 * provider, and injectMembers takes one service from that provider and writes it into the
 * activity's searchService field.
 */
package com.renmenex.myshopi.shoppinglist.imagesearch;

public final class ActivityMembersInjector implements dagger.MembersInjector<ImageSearchActivity> {
    private final javax.inject.Provider<ImageSearchService> provider;


    public ActivityMembersInjector(javax.inject.Provider<ImageSearchService> provider) {

        assert provider != null;

        this.provider = provider;
    }

    public static dagger.MembersInjector<ImageSearchActivity> create(javax.inject.Provider<ImageSearchService> provider) {

        return new ActivityMembersInjector(provider);
    }

    @Override
    public void injectMembers(ImageSearchActivity instance) {

        // A null activity fails here, before the provider is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.searchService = provider.get();
    }
}
