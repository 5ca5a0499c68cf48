/*
 * Dagger members injector that fills the presenter's retailerRepository and resources fields,
 * fetching a fresh value from each provider on every injectMembers call.
 */
package com.renmenex.myshopi.promosearch.interactiveproductdetail;

import com.renmenex.myshopi.database.dao.RetailerDao;
import com.renmenex.myshopi.utils.PreferencesHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class InteractiveProductDetailPresenter_MembersInjector implements MembersInjector<InteractiveProductDetailPresenter> {
  private final Provider<RetailerDao> retailerRepositoryProvider;

  private final Provider<PreferencesHelper> resourcesProvider;

  public InteractiveProductDetailPresenter_MembersInjector(Provider<RetailerDao> retailerRepositoryProvider, Provider<PreferencesHelper> resourcesProvider) {
      // These asserts run only when assertions are enabled; otherwise a null provider surfaces
      // later, at get().
      assert retailerRepositoryProvider != null;
    this.retailerRepositoryProvider = retailerRepositoryProvider;
      assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  public static MembersInjector<InteractiveProductDetailPresenter> create(Provider<RetailerDao> retailerRepositoryProvider, Provider<PreferencesHelper> resourcesProvider) {
      return new InteractiveProductDetailPresenter_MembersInjector(retailerRepositoryProvider, resourcesProvider);
  }

  @Override
  public void injectMembers(InteractiveProductDetailPresenter instance) {
    // A null target fails fast with NullPointerException instead of leaving the fields unset.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retailerRepository = retailerRepositoryProvider.get();
    instance.resources = resourcesProvider.get();
  }
}
