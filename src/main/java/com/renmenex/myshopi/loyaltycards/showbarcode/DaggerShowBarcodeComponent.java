/*
 * Wires the barcode dialog's dependencies. The Builder takes a ShowBarcodeModule and an
 * AppComponent2, and build refuses to continue if either is missing. initialize then creates the
 * provider graph once. The view and card id come from the module, while the event tracker, app
 * callbacks, preferences and card data access are read from AppComponent2 through four small
 * adapter providers. All six feed the presenter factory. DoubleCheck caches the view, the card id
 * and the presenter, so each is made at most once per component. inject hands that presenter to a
 * dialog through the members injector.
 */
package com.renmenex.myshopi.loyaltycards.showbarcode;

import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.callbacks2.AppCallbacks;
import com.renmenex.myshopi.database.dao2.CardDataAccess;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.utils.AppComponent2;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;

public final class DaggerShowBarcodeComponent implements ShowBarcodeComponent {
  private Provider<ShowBarcodeContract.View2> viewProvider;

  private Provider<String> cardIdProvider;

  private Provider<EventTracker> analyticsProvider;

  private Provider<AppCallbacks> navigatorProvider;

  private Provider<AppPreferences> imageProvider;

  private Provider<CardDataAccess> repositoryProvider;

  private Provider<ShowBarcodeContract.Presenter> presenterProvider;

  private MembersInjector<ShowBarcodeDialog> dialogMembersInjector;

  /**
   * Only reachable from Builder.build, which has already checked that both inputs are set.
   */
  private DaggerShowBarcodeComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck makes the first get call the module and every later get return that same
    // instance.
    this.viewProvider = DoubleCheck.provider(ShowBarcodeModule_ProvideViewFactory.create(builder.module));

    this.cardIdProvider =
        DoubleCheck.provider(ShowBarcodeModule_ProvideCardIdFactory.create(builder.module));

    // The four app-level providers are not cached: each get asks appComponent again, so whether
    // the same object comes back is decided by AppComponent2.
    this.analyticsProvider = new AnalyticsProvider(builder.appComponent);

    this.navigatorProvider = new NavigatorProvider(builder.appComponent);

    this.imageProvider = new ImageProvider(builder.appComponent);

    this.repositoryProvider = new RepositoryProvider(builder.appComponent);

    // The presenter factory stores the provider objects themselves, so every provider above must
    // be assigned before this line; a null here would fail the factory's asserts or make its get
    // throw NullPointerException.
    this.presenterProvider =
        DoubleCheck.provider(
            ShowBarcodeModule_ProvidePresenterFactory.create(
                builder.module,
                viewProvider,
                cardIdProvider,
                analyticsProvider,
                navigatorProvider,
                imageProvider,
                repositoryProvider));

    // Because presenterProvider is cached, every dialog injected through this one component
    // receives the same presenter instance.
    this.dialogMembersInjector = ShowBarcodeDialogMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(ShowBarcodeDialog showBarcodeDialog) {
    dialogMembersInjector.injectMembers(showBarcodeDialog);
  }

  public static final class Builder {
    private ShowBarcodeModule module;

    private AppComponent2 appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the missing type if either setter was never called.
     */
    public ShowBarcodeComponent build() {
      if (module == null) {
        throw new IllegalStateException(ShowBarcodeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      return new DaggerShowBarcodeComponent(this);
    }

    /**
     * checkNotNull throws NullPointerException on null, so a null module is never stored.
     */
    public Builder module(ShowBarcodeModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each adapter forwards get to one AppComponent2 method and turns a null result into a
   * NullPointerException carrying the message below.
   */
  private static class AnalyticsProvider implements Provider<EventTracker> {
    private final AppComponent2 appComponent;

    AnalyticsProvider(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public EventTracker get() {
      return getAnalytics();
    }

    public EventTracker getAnalytics() {
      return Preconditions.checkNotNull(
          appComponent.eventTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class NavigatorProvider implements Provider<AppCallbacks> {
    private final AppComponent2 appComponent;

    NavigatorProvider(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppCallbacks get() {
      return getNavigator();
    }

    public AppCallbacks getNavigator() {
      return Preconditions.checkNotNull(
          appComponent.appCallbacks(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies AppPreferences from appComponent.settings(); it is passed to the presenter in the
   * imageLoader position.
   */
  private static class ImageProvider implements Provider<AppPreferences> {
    private final AppComponent2 appComponent;

    ImageProvider(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppPreferences get() {
      return getImage();
    }

    public AppPreferences getImage() {
      return Preconditions.checkNotNull(
          appComponent.settings(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the CardDataAccess that the presenter uses to load the card.
   */
  private static class RepositoryProvider implements Provider<CardDataAccess> {
    private final AppComponent2 appComponent;

    RepositoryProvider(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CardDataAccess get() {
      return getRepository();
    }

    public CardDataAccess getRepository() {
      return Preconditions.checkNotNull(
          appComponent.cardDataAccess(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
