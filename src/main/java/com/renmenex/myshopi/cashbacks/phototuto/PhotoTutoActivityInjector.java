/*
 * Dagger members injector that fills the activity's presenter field with one
 * PhotoTutoPresenterImpl per injection, taken from the presenter provider.
 */
package com.renmenex.myshopi.cashbacks.phototuto;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoTutoActivityInjector implements MembersInjector<PhotoTutoActivity> {
  private final Provider<PhotoTutoPresenterImpl> presenterProvider;

  public PhotoTutoActivityInjector(Provider<PhotoTutoPresenterImpl> presenterProvider) {    
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PhotoTutoActivity> create(Provider<PhotoTutoPresenterImpl> presenterProvider) {
    return new PhotoTutoActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PhotoTutoActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider the component passes in makes a new presenter on each get, so a second
    // injection replaces the first presenter and its page.
    instance.presenter = presenterProvider.get();
  }
 
}
