/*
 * Factory whose get returns the view stored in the LeafletModule, the same object on every call,
 * and throws a NullPointerException if that view is null.
 */
package com.renmenex.myshopi.leaflets.browse;

import com.renmenex.myshopi.leaflets.common.views.LeafletContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LeafletModule_ProvideViewFactory implements Factory<LeafletContract.Presenter> {
  private final LeafletModule module;

  @Override
  public LeafletContract.Presenter get() {
    return provideView();
  }

  public LeafletModule_ProvideViewFactory(LeafletModule module) {  
    // Like the other asserts here, this runs only under JVM assertions; without them, a null
    // module fails on the first get.
    assert module != null;
    this.module = module;
  }

  public LeafletContract.Presenter provideView() {  
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LeafletContract.Presenter> create(LeafletModule module) {  
    return new LeafletModule_ProvideViewFactory(module);
  }
}
