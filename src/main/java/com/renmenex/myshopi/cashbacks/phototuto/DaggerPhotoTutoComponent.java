/*
 * Wires the photo tutorial screen with Dagger. A Builder collects a PhotoTutoPresenterModule and
 * an AppComponent2, and initialize then chains providers so that injecting a PhotoTutoActivity
 * builds a PhotoTutoPresenterImpl and stores it in the activity. The presenter gets the module's
 * view and page plus the AppPreferences from AppComponent2. No provider here caches its result, so
 * every inject call produces a new presenter.
 */
package com.renmenex.myshopi.cashbacks.phototuto;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.utils.AppComponent2;

public final class DaggerPhotoTutoComponent implements PhotoTutoComponent {
  private Provider<PhotoTutoPresenterImpl> presenterProvider;

  private Provider<Integer> pageProvider;

  private Provider<AppPreferences> userProvider;

  private Provider<PhotoTutoContract.Presenter> viewProvider;

  private MembersInjector<PhotoTutoPresenterImpl> presenterInjector;

  private MembersInjector<PhotoTutoActivity> activityInjector;

  private DaggerPhotoTutoComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider must exist before the one built from it. The view, preferences
   * and page providers therefore come before presenterProvider, and presenterProvider comes before
   * activityInjector.
   */
  private void initialize(final Builder builder) {
    this.presenterInjector = PhotoTutoInjector.create();
    this.viewProvider = PhotoTutoViewProvider.create(builder.presenterModule);
    this.userProvider = new UserProvider(builder.utilsComponent);
    this.pageProvider = PhotoTutoPageProvider.create(builder.presenterModule);
    this.presenterProvider = PhotoTutoPresenterProvider.create(presenterInjector ,viewProvider, userProvider, pageProvider);
    this.activityInjector = PhotoTutoActivityInjector.create(presenterProvider);
  }

  @Override
  public void inject(PhotoTutoActivity activity) {
    activityInjector.injectMembers(activity);
  }

  public static final class Builder {
    private PhotoTutoPresenterModule presenterModule;

    private AppComponent2 utilsComponent;

    private Builder() {      
    }

    /**
     * Both inputs are required, and the module is checked first; build throws
     * IllegalStateException naming whichever input is missing.
     */
    public PhotoTutoComponent build() {
      if (presenterModule == null) {
        throw new IllegalStateException(PhotoTutoPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (utilsComponent == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      return new DaggerPhotoTutoComponent(this);
    }

    /**
     * Preconditions.checkNotNull rejects null here, so the checks in build only catch a setter
     * that was never called.
     */
    public Builder setPresenterModule(PhotoTutoPresenterModule presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }

    public Builder setUtilsComponent(AppComponent2 utilsComponent) {
      this.utilsComponent = Preconditions.checkNotNull(utilsComponent);
      return this;
    }
  }

  private static class UserProvider implements Provider<AppPreferences> {
    private final AppComponent2 utilsComponent;

    @Override
    public AppPreferences get() {  
      // Reads settings from the app component on every get and refuses a null result with a
      // NullPointerException.
      return Preconditions.checkNotNull(utilsComponent.settings(), "Cannot return null from a non-@Nullable component method");
    }

    UserProvider(AppComponent2 utilsComponent) {    
      this.utilsComponent = utilsComponent;
    }
  }
}
