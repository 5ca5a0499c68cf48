/*
 * Dagger members injector for ListSelection: create wraps a RetailerDao provider, and each
 * injectMembers call writes the provider's value into the instance's retailerRepository field,
 * rejecting a null instance.
 */
package com.renmenex.myshopi.common.activities;

import com.renmenex.myshopi.database.dao.RetailerDao;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ListSelectionMembersInjector implements MembersInjector<ListSelection> {
  private final Provider<RetailerDao> selectionProvider;

  public ListSelectionMembersInjector(Provider<RetailerDao> selectionProvider) {  
    // This assert is checked only when the JVM runs with assertions enabled.
    assert selectionProvider != null;
    this.selectionProvider = selectionProvider;
  }

  public static MembersInjector<ListSelection> create(
      Provider<RetailerDao> selectionProvider) {  
    return new ListSelectionMembersInjector(selectionProvider);
  }

  @Override
  public void injectMembers(ListSelection instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on each injection; whether the DAO is shared depends on the provider's
    // binding.
    instance.retailerRepository = selectionProvider.get();
  }

}
