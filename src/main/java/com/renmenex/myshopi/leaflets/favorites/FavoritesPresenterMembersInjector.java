/*
 * Runs after a FavoritesPresenter is constructed. It rejects null, lets the shared
 * PresenterMembersInjector fill in the presenter's inherited members, and then attaches the
 * presenter to its view.
 */
package com.renmenex.myshopi.leaflets.favorites;

import com.renmenex.myshopi.leaflets.common.views.PresenterMembersInjector;

import dagger.MembersInjector;

public final class FavoritesPresenterMembersInjector implements MembersInjector<FavoritesPresenter> {
  public FavoritesPresenterMembersInjector() {  
  }

  public static MembersInjector<FavoritesPresenter> create() {  
    return new FavoritesPresenterMembersInjector();
  }

  @Override
  public void injectMembers(FavoritesPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    PresenterMembersInjector.injectPresenter(instance);
    instance.attachView();
  }
}
