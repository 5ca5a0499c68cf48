/*
 * Fills the retailerRepository field of a Create_List activity with a RetailerDao from the
 * provider given at construction. It follows the same pattern as the fragment's injector, with a
 * null instance rejected up front.
 */
package com.renmenex.myshopi.shoppinglist.activities;

import com.renmenex.myshopi.database.dao.RetailerDao;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CreateListInjector implements MembersInjector<Create_List> {

    private final Provider<RetailerDao> retailerRepositoryProvider;

    public CreateListInjector(Provider<RetailerDao> retailerRepositoryProvider) {
        assert retailerRepositoryProvider != null;
        this.retailerRepositoryProvider = retailerRepositoryProvider;
    }

    public static MembersInjector<Create_List> create(
            Provider<RetailerDao> retailerRepositoryProvider) {
        return new CreateListInjector(retailerRepositoryProvider);
    }

    @Override
    public void injectMembers(Create_List instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked once per injected instance; an assert-disabled build reaches this
        // line even with a null provider.
        instance.retailerRepository = retailerRepositoryProvider.get();
    }
}
