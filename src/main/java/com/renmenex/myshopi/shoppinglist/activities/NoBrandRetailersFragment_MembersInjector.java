/*
 * Sets a NoBrandRetailersFragment's RetailerDao field from one Provider, calling get on every
 * injectMembers call; a null fragment throws NullPointerException, and the constructor's null
 * check is an assert that runs only when assertions are enabled.
 */
package com.renmenex.myshopi.shoppinglist.activities;

import com.renmenex.myshopi.database.dao.RetailerDao;

public final class NoBrandRetailersFragment_MembersInjector implements dagger.MembersInjector<NoBrandRetailersFragment> {
  private final javax.inject.Provider<RetailerDao> provider;

  public NoBrandRetailersFragment_MembersInjector(javax.inject.Provider<RetailerDao> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  public static dagger.MembersInjector<NoBrandRetailersFragment> create(javax.inject.Provider<RetailerDao> provider) {  
      return new NoBrandRetailersFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(NoBrandRetailersFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.component = provider.get();
  }  
}
