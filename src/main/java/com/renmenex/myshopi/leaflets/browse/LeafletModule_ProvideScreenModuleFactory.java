/*
 * Factory that, on every get, asks the view provider for the view and passes it to
 * LeafletModule.provideScreenModule, so each call yields a new LeafletScreenModule.
 */
package com.renmenex.myshopi.leaflets.browse;

import com.renmenex.myshopi.leaflets.common.views.LeafletContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LeafletModule_ProvideScreenModuleFactory implements Factory<LeafletScreenModule> {
  private final LeafletModule module;
  private final Provider<LeafletContract.Presenter> view;

  @Override
  public LeafletScreenModule get() {
    return provideScreenModule();
  }

  public LeafletModule_ProvideScreenModuleFactory(LeafletModule module, Provider<LeafletContract.Presenter> view) {  
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert view != null;
    this.view = view;
  }

  public LeafletScreenModule provideScreenModule() {  
    // A null from the module method throws a NullPointerException with this message instead of
    // being injected.
    return Preconditions.checkNotNull(module.provideScreenModule(view.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LeafletScreenModule> create(LeafletModule module, Provider<LeafletContract.Presenter> view) {  
    return new LeafletModule_ProvideScreenModuleFactory(module, view);
  }
}
