/*
 * Fills the retailerRepository field of a BrandRetailersFragment with a RetailerDao taken from the
 * provider given at construction. create and the constructor give the same result.
 */
package com.renmenex.myshopi.shoppinglist.activities;

import com.renmenex.myshopi.database.dao.RetailerDao;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BrandRetailersFragmentInjector implements MembersInjector<BrandRetailersFragment> {

    private final Provider<RetailerDao> retailerRepositoryProvider;

    public BrandRetailersFragmentInjector(Provider<RetailerDao> retailerRepositoryProvider) {
        // Checked only when Java assertions are enabled; otherwise a null provider fails later, in
        // injectMembers.
        assert retailerRepositoryProvider != null;
        this.retailerRepositoryProvider = retailerRepositoryProvider;
    }

    public static MembersInjector<BrandRetailersFragment> create(
            Provider<RetailerDao> retailerRepositoryProvider
    ) {
        return new BrandRetailersFragmentInjector(retailerRepositoryProvider);
    }

    @Override
    public void injectMembers(BrandRetailersFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // A fresh get() is made on each injection, and whether that returns a shared DAO depends
        // on the provider.
        instance.retailerRepository = retailerRepositoryProvider.get();
    }
}
