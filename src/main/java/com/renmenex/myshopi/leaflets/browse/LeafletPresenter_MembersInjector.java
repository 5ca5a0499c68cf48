/*
 * Finishes a newly built LeafletPresenter by running the base presenter injection and then
 * attachView, which sets the presenter on its view; a null instance throws a NullPointerException.
 */
package com.renmenex.myshopi.leaflets.browse;

import dagger.MembersInjector;

import com.renmenex.myshopi.leaflets.common.views.PresenterMembersInjector;

public final class LeafletPresenter_MembersInjector implements MembersInjector<LeafletPresenter> {

  public static MembersInjector<LeafletPresenter> create() {  
      return new LeafletPresenter_MembersInjector();
  }

  @Override
  public void injectMembers(LeafletPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected before attachView registers this presenter with its view.
    PresenterMembersInjector.injectPresenter(instance);
    instance.attachView();
  }

}
