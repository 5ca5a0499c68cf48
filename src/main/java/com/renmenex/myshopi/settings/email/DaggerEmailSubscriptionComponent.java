/*
 * Dependency graph for the email subscription screen. It is built through its Builder from an
 * EmailSubscriptionModule and an AppComponent2. Three providers read the settings helper,
 * ParameterDao and AppPreferences from the app component. These providers and the module's view
 * feed a presenter factory, and inject then sets the fragment's presenter from that factory. None
 * of the providers cache, so each get call asks its source again, and the presenter factory builds
 * a new presenter each time.
 */
package com.renmenex.myshopi.settings.email;

import com.renmenex.myshopi.database.dao.ParameterDao;
import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.utils.AppComponent2;
import com.renmenex.myshopi.utils.PreferencesHelper;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class DaggerEmailSubscriptionComponent implements EmailSubscriptionComponent {
  private Provider<PreferencesHelper> settingsProvider;

  private Provider<ParameterDao> apiProvider;

  private Provider<AppPreferences> storageProvider;

  private Provider<EmailSubscriptionContract.View2> viewProvider;

  private Provider<EmailSubscriptionContract.Presenter> presenterProvider;

  private MembersInjector<EmailSubscriptionFragment> emailPreferencesFragmentMembersInjector;

  /**
   * The assert runs only when JVM assertions are enabled; build has already rejected missing
   * parts.
   */
  private DaggerEmailSubscriptionComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters here: the three app-component providers and the view provider must exist before
   * PresenterFactory.create receives them, and the injector needs the finished presenter provider.
   */
  private void initialize(final Builder builder) {  
    this.settingsProvider = new SettingsProvider(builder.appComponent);
    this.apiProvider = new ApiProvider(builder.appComponent);
    this.storageProvider = new StorageProvider(builder.appComponent);
    this.viewProvider = ViewFactory.create(builder.module);
    this.presenterProvider =
        PresenterFactory.create(
            builder.module, settingsProvider, apiProvider, storageProvider, viewProvider);
    this.emailPreferencesFragmentMembersInjector =
        PresenterMembersInjector.create(presenterProvider);
  }

  /**
   * Each call assigns a newly created presenter to the fragment.
   */
  @Override
  public void inject(EmailSubscriptionFragment emailPreferencesFragment) {
    emailPreferencesFragmentMembersInjector.injectMembers(emailPreferencesFragment);
  }

  public static final class Builder {
    private EmailSubscriptionModule module;

    private AppComponent2 appComponent;

    private Builder() {  
    }

    /**
     * Both setModule and setAppComponent must be called first, or build throws
     * IllegalStateException naming the missing part.
     */
    public EmailSubscriptionComponent build() {
      if (module == null) {
        throw new IllegalStateException(EmailSubscriptionModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      return new DaggerEmailSubscriptionComponent(this);
    }

    /**
     * Passing null fails at once inside checkNotNull, rather than later at build.
     */
    public Builder setModule(EmailSubscriptionModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(final AppComponent2 component) {
      this.appComponent = Preconditions.checkNotNull(component);
      return this;
    }
  }

  /**
   * Calls appComponent.preferencesHelper on every get and throws if that returns null.
   */
  private static class SettingsProvider implements Provider<PreferencesHelper> {
    private final AppComponent2 appComponent;

    SettingsProvider(AppComponent2 appComponent) {  
      this.appComponent = appComponent;
    }

    @Override
    public PreferencesHelper get() {  
      return Preconditions.checkNotNull(
          appComponent.preferencesHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern as SettingsProvider, reading parameterDao from the app component.
   */
  private static class ApiProvider implements Provider<ParameterDao> {
    private final AppComponent2 appComponent;

    ApiProvider(AppComponent2 appComponent) {  
      this.appComponent = appComponent;
    }

    @Override
    public ParameterDao get() {  
      return Preconditions.checkNotNull(
          appComponent.parameterDao(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern, reading the settings AppPreferences from the app component.
   */
  private static class StorageProvider implements Provider<AppPreferences> {
    private final AppComponent2 appComponent;

    StorageProvider(AppComponent2 appComponent) {  
      this.appComponent = appComponent;
    }

    @Override
    public AppPreferences get() {  
      return Preconditions.checkNotNull(
          appComponent.settings(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
