package com.renmenex.myshopi.shoppinglist.activities;

import com.renmenex.myshopi.database.dao.RetailerDao;

/**
 * Sets the fragment's component field from the provider. The assert only runs when assertions are
 * enabled.
 */
public final class NoBrandRetailersFragment_MembersInjector implements a.b_2<NoBrandRetailersFragment> {
  private final javax.a.a_2<RetailerDao> provider;

  public NoBrandRetailersFragment_MembersInjector(javax.a.a_2<RetailerDao> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  public static a.b_2<NoBrandRetailersFragment> create(javax.a.a_2<RetailerDao> provider) {  
      return new NoBrandRetailersFragment_MembersInjector(provider);
  }

  @Override
  public void a(NoBrandRetailersFragment instance) {  
    // A null instance is rejected explicitly rather than failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.component = provider.b();
  }  
}
