/*
 * Dagger members injector that fills App's four dependency fields; App.initComponent triggers it
 * through the component right after creating it. Three fields receive instances at once, while
 * userComponentProvider receives a Lazy wrapper.
 */
package com.renmenex.myshopi.utils;

import com.renmenex.myshopi.callbacks.Callback;
import com.renmenex.myshopi.callbacks2.AppCallbacks;
import com.renmenex.myshopi.modules.sdk.SdkInitializer;
import com.renmenex.myshopi.preferences.AppPreferences;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class AppMembersInjector implements MembersInjector<App> {
  private final Provider<SdkInitializer> startupTasksProvider;

  private final Provider<AppCallbacks> userComponentProvider;

  private final Provider<Callback> sessionManagerProvider;

  private final Provider<AppPreferences> settingsProvider;

  public AppMembersInjector(Provider<SdkInitializer> startupTasksProvider, Provider<AppCallbacks> userComponentProvider, Provider<Callback> sessionManagerProvider, Provider<AppPreferences> settingsProvider) {  
    // These asserts run only when Java assertions are enabled.
    assert startupTasksProvider != null;
    this.startupTasksProvider = startupTasksProvider;
    assert userComponentProvider != null;
    this.userComponentProvider = userComponentProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<App> create(Provider<SdkInitializer> startupTasksProvider, Provider<AppCallbacks> userComponentProvider, Provider<Callback> sessionManagerProvider, Provider<AppPreferences> settingsProvider) {  
      return new AppMembersInjector(startupTasksProvider, userComponentProvider, sessionManagerProvider, settingsProvider);
  }

  @Override
  public void injectMembers(App instance) {  
    // A null target is rejected up front with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.startupTasks = startupTasksProvider.get();
    // DoubleCheck.lazy delays creating AppCallbacks until the first get() and returns that same
    // instance on later calls; App.onCreate calls get() only when the stored zone ID is not -1.
    instance.userComponentProvider = DoubleCheck.lazy(userComponentProvider);
    instance.sessionManager = sessionManagerProvider.get();
    instance.settings = settingsProvider.get();
  }
}
