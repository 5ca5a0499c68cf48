/*
 * Builds a presenter on each get. It takes fresh values from the view and tracker providers and
 * passes them to LeafletsMainModule.providePresenter, so every call yields a new instance. A null
 * from the module throws NullPointerException instead of being injected.
 */
package com.renmenex.myshopi.leaflets.leafletsmain;

import com.renmenex.myshopi.analytics.EventTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterProvider implements Factory<LeafletsMainContract.Presenter> {
  private final LeafletsMainModule module;

  private final Provider<LeafletsMainContract.View> viewProvider;

  private final Provider<EventTracker> trackerProvider;

  public PresenterProvider(LeafletsMainModule module,
      Provider<LeafletsMainContract.View> viewProvider, Provider<EventTracker> trackerProvider) {
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public LeafletsMainContract.Presenter get() {
    // Java evaluates arguments left to right, so the view is fetched before the tracker, and a
    // tracker failure surfaces after the view lookup.
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get(), trackerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LeafletsMainContract.Presenter> create(LeafletsMainModule module,
      Provider<LeafletsMainContract.View> viewProvider, Provider<EventTracker> trackerProvider) {
    return new PresenterProvider(module, viewProvider, trackerProvider);
  }
}
