/*
 * Builds the presenter from six providers and ShowBarcodeModule.providePresenter. The constructor
 * only stores the providers, so no dependency is resolved until get is called. The component wraps
 * this factory in DoubleCheck, so the presenter, together with its database read of the card, is
 * built once per component.
 */
package com.renmenex.myshopi.loyaltycards.showbarcode;

import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.callbacks2.AppCallbacks;
import com.renmenex.myshopi.database.dao2.CardDataAccess;
import com.renmenex.myshopi.loyaltycards.showbarcode.ShowBarcodeContract.Presenter;
import com.renmenex.myshopi.loyaltycards.showbarcode.ShowBarcodeContract.View2;
import com.renmenex.myshopi.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShowBarcodeModule_ProvidePresenterFactory
    implements Factory<Presenter> {
  private final ShowBarcodeModule module;

  private final Provider<View2> viewProvider;

  private final Provider<String> cardIdProvider;

  private final Provider<EventTracker> analyticsProvider;

  private final Provider<AppCallbacks> navigatorProvider;

  private final Provider<AppPreferences> imageProvider;

  private final Provider<CardDataAccess> repositoryProvider;

  public ShowBarcodeModule_ProvidePresenterFactory(
      ShowBarcodeModule module,
      Provider<View2> viewProvider,
      Provider<String> cardIdProvider,
      Provider<EventTracker> analyticsProvider,
      Provider<AppCallbacks> navigatorProvider,
      Provider<AppPreferences> imageProvider,
      Provider<CardDataAccess> repositoryProvider) {
    // These asserts check only when assertions are enabled; otherwise a null provider shows up
    // later as a NullPointerException inside get.
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert cardIdProvider != null;
    this.cardIdProvider = cardIdProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert imageProvider != null;
    this.imageProvider = imageProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Presenter get() {
    return providePresenter();
  }

  /**
   * Resolves the providers in argument order (view, card id, event tracker, app callbacks,
   * preferences, card data access) and throws NullPointerException if the module returns null.
   */
  public Presenter providePresenter() {
    return Preconditions.checkNotNull(
        module.providePresenter(
            viewProvider.get(),
            cardIdProvider.get(),
            analyticsProvider.get(),
            navigatorProvider.get(),
            imageProvider.get(),
            repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The component's entry point for this factory; it simply forwards all seven arguments to the
   * constructor.
   */
  public static Factory<Presenter> create(
      ShowBarcodeModule module,
      Provider<View2> viewProvider,
      Provider<String> cardIdProvider,
      Provider<EventTracker> analyticsProvider,
      Provider<AppCallbacks> navigatorProvider,
      Provider<AppPreferences> imageProvider,
      Provider<CardDataAccess> repositoryProvider) {
    return new ShowBarcodeModule_ProvidePresenterFactory(
        module,
        viewProvider,
        cardIdProvider,
        analyticsProvider,
        navigatorProvider,
        imageProvider,
        repositoryProvider);
  }
}
